package com.mivaro.proprietary.common.view;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.common.config.SuningUrl;

import java.util.UUID;

/**
 * 功能：登录的图片验证码。每次刷新生成新的 uuid 并加载该 uuid 的验证码图片；登录时与输入的
 * 验证码一起提交 uuid。
 */
public class PicVerfifyCodeView {

    private final SimpleDraweeView mImageView;
    private String mUuid = "";

    public PicVerfifyCodeView(SimpleDraweeView imageView) {
        mImageView = imageView;
    }

    public void refreshCheckImg() {
        mUuid = UUID.randomUUID().toString();
        mImageView.setImageURI(Uri.parse(SuningUrl.getInstance().mPicVerifyCodeUrl).buildUpon()
                .appendQueryParameter("uuid", mUuid).build());
    }

    public String getUuid() {
        return mUuid;
    }
}
