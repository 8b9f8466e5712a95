/*
 * Shows a popup of one clickable image with a cancel icon. It is fed either by an ApscoreDTOBean
 * (ad image and click URL) or by an ImgBasicInfoBean (image URL and wap show link). initData picks
 * the path by bean type, and both paths set the target URL and the scene and activity ids before
 * loading the image. Clicks reach the listener only when it is an IMarketingImgListener, and the
 * content click passes the target URL to its tracking call.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.IMarketingImgListener;
import com.mivaro.mobile.components.marketingdialog.IMarketingListener;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.bean.ApscoreDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBaseBean;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;

/**
 * Description : 营销图片视图
 */
public class MarketingImgView extends MarketingBaseView implements View.OnClickListener {


    private ImageView mContentImgView;
    private ImageView mCancelIconView;

    /**
     * Null when the listener is not an IMarketingImgListener, and onClick then ignores every
     * click.
     */
    private IMarketingImgListener mMarketingListener;
    private Context mContext;

    private String targetUrl;
    private String mSceneId;
    private String mActivityId;
    /**
     * Nothing here assigns it beyond "", so every tracking call from this view passes an empty
     * task id.
     */
    private String mTaskId = "";

    public MarketingImgView(@NonNull Context context, IMarketingListener listener, MarketingDialogBaseBean dialogBaseBean) {
        super(context);
        if (listener instanceof IMarketingImgListener) {
            mMarketingListener = (IMarketingImgListener) listener;
        }
        // Must be set before initView, which reads mContext for DimensioUiUtils.
        this.mContext = context;
        // initView runs first because loadImg needs mContentImgView.
        initView(context);
        initData(dialogBaseBean);
    }

    private void initData(MarketingDialogBaseBean dialogBaseBean) {
        // Any other bean type, or null, leaves the URL and ids null and loads no image.
        if (dialogBaseBean instanceof ApscoreDTOBean) {
            adImgViewUpdate((ApscoreDTOBean) dialogBaseBean);
        } else if (dialogBaseBean instanceof ImgBasicInfoBean) {
            marketingImgViewUpdate((ImgBasicInfoBean) dialogBaseBean);
        }
    }

    private void adImgViewUpdate(ApscoreDTOBean apscoreDTOBean) {
        if (apscoreDTOBean == null) {
            return;
        }
        // The ad path takes its target from the click URL, while the image path uses the wap show
        // link.
        targetUrl = apscoreDTOBean.getClickUrl();
        mSceneId = apscoreDTOBean.getSceneId();
        mActivityId = apscoreDTOBean.getActivityId();
        //加载图片
        loadImg(apscoreDTOBean.getAdSrc());
    }

    private void marketingImgViewUpdate(ImgBasicInfoBean imgBasicInfoBean) {
        if (imgBasicInfoBean == null) {
            return;
        }
        targetUrl = imgBasicInfoBean.getWapShowLink();
        mSceneId = imgBasicInfoBean.getSceneId();
        mActivityId = imgBasicInfoBean.getActivityId();
        //加载图片
        loadImg(imgBasicInfoBean.getImgUrl());
    }

    private void loadImg(String imgUrl) {
        // An empty URL skips the load and leaves the content image blank but still clickable.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (mContentImgView == null) {
            return;
        }

        Meteor.with(mContext).loadImage(imgUrl, mContentImgView);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.dialog_marketing_img_one_layout, this);
        mContentImgView = (ImageView) findViewById(R.id.marketing_content_img);
        mCancelIconView = (ImageView) findViewById(R.id.marketing_cancel_img);
        mContentImgView.setOnClickListener(this);
        mCancelIconView.setOnClickListener(this);

        // The content image gets 652 by 752 and the cancel icon 48 by 48 through DimensioUiUtils.
        DimensioUiUtils.init720pDimens(mContext, mContentImgView, 652, 752);
        DimensioUiUtils.init720pDimens(mContext, mCancelIconView, 48, 48);
    }


    /**
     * （当前活动 弹窗）曝光
     */
    @Override
    public void onDialogShow() {
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        // Two exposures are reported; the second uses the same code as the content click.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "01", "", "");
    }

    @Override
    public void onClick(View v) {
        if (mMarketingListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.marketing_cancel_img) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
            mMarketingListener.onCancel();
        } else if (id == R.id.marketing_content_img) {
            // Only the tracking call receives targetUrl; onImgClick itself is called with no
            // arguments.
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "01", targetUrl, "");
            mMarketingListener.onImgClick();
        }
    }
}
