/*
 * Shows one image dialog. The bean's background URL is loaded into a content image through Meteor.
 * Taps on that image or on the cancel icon are forwarded to the NewLuckyListener, and each is
 * reported through SnpmUtils, the content tap together with the bean's link URL.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.bean.WitImgBean;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;

/**
 * 新人礼包第七类型弹框 图片带跳转
 */
public class NewLuckyWit7View extends MarketingBaseView implements View.OnClickListener{

    private Context mContext;
    private WitImgBean baseBean;
    private ImageView mContentImgView;
    private ImageView mCancelIconView;
    private NewLuckyListener luckyListener;
    private String mActivityId;
    private String mTaskId;
    private String mSceneId;
    private String targetUrl;//跳转地址

    /**
     * mContext must be set before initView, which passes it to DimensioUiUtils.
     */
    public NewLuckyWit7View(@NonNull Context context, NewLuckyListener luckyListener, WitImgBean witBean) {
        super(context);
        this.luckyListener = luckyListener;
        mContext = context;
        baseBean = witBean;
        initView(context);
        initData(witBean);
    }

    private void initData(WitImgBean witBean) {
        // With a null bean nothing loads and the link and ids stay null, but the views still exist
        // and taps still reach the listener.
        if(witBean == null) {
            return;
        }
        targetUrl = witBean.getHrefUrl();
        mSceneId = witBean.getSceneId();
        mActivityId = witBean.getActCode();
        String bgImg = witBean.getBgImg();
        loadImg(bgImg);
    }

    //图片不为空则下载图片
    private void loadImg(String bgImg) {
        // Skips the load when the URL is null or empty, or when the image view was not found.
        if(!TextUtils.isEmpty(bgImg) && mContentImgView != null) {
            Meteor.with(mContext).loadImage(bgImg, mContentImgView);
        }
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.dialog_marketing_img_wit_layout, this);
        mContentImgView = findViewById(R.id.marketing_content_img);
        mCancelIconView = findViewById(R.id.marketing_cancel_img);
        DimensioUiUtils.init720pDimens(mContext, mContentImgView, 633.6F, 689.28F);
        DimensioUiUtils.init720pDimens(mContext, mCancelIconView, 48, 48);
        mContentImgView.setOnClickListener(this);
        mCancelIconView.setOnClickListener(this);
    }

    @Override
    public void onDialogShow() {
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03","","");
        // Code 01 is sent with targetUrl, as the content-image click also is, so a shown link can
        // be matched to a tapped one. Code 03 matches the cancel click.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "01",targetUrl,"");
    }



    @Override
    public void onClick(View v) {
        // Without a listener, a tap is neither reported nor forwarded; otherwise each branch
        // reports before calling the listener.
        if(luckyListener == null) {
            return;
        }
        int i = v.getId();
        if(i == R.id.marketing_cancel_img) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03","","");
            luckyListener.onClose(baseBean);
        }else if(i == R.id.marketing_content_img) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "01",targetUrl,"");
            luckyListener.onGoUseClick(baseBean);
        }
    }
}
