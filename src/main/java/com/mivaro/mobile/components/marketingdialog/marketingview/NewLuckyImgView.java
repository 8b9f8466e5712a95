/*
 * Shows a single clickable marketing image in a dialog, taking its image URL, target URL and
 * tracking ids from either an ApscoreDTOBean (click URL and ad source) or an ImgBasicInfoBean (wap
 * link and image URL). Any other bean type, or null, leaves the image empty and the ids null. A
 * content click reports code "01" with the target URL and calls onGoUseClick; a close click
 * reports "03" and calls onClose, both passing the constructor's bean.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.bean.ApscoreDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBaseBean;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;

public class NewLuckyImgView extends MarketingBaseView implements View.OnClickListener {

    private ImageView mContentImgView;
    private ImageView mCancelIconView;
    private Context mContext;
    private NewLuckyListener luckyListener;
    private String mSceneId;
    private String mActivityId;
    /**
     * Nothing in this class assigns it, so every tracking call sends "".
     */
    private String mTaskId = "";
    private MarketingDialogBaseBean baseBean;
    private String targetUrl;

    /**
     * mContext is set before initView because initView's sizing uses it, and initView runs before
     * initData so loadImg finds mContentImgView already looked up.
     */
    public NewLuckyImgView(@NonNull Context context, NewLuckyListener newLuckyListener, MarketingDialogBaseBean baseBean) {
        super(context);
        luckyListener = newLuckyListener;
        mContext = context;
        this.baseBean = baseBean;
        initView(context);
        initData(baseBean);
    }


    private void initData(MarketingDialogBaseBean baseBean) {
        // instanceof is false for null, so a null bean reaches neither update method.
        if (baseBean instanceof ApscoreDTOBean) {
            adImgViewUpdate((ApscoreDTOBean) baseBean);
        } else if (baseBean instanceof ImgBasicInfoBean) {
            marketingImgViewUpdate((ImgBasicInfoBean) baseBean);
        }
    }

    private void adImgViewUpdate(ApscoreDTOBean apscoreDTOBean) {
        if (apscoreDTOBean == null) {
            return;
        }
        // Kept for the "01" exposure and click events, which send it with the event.
        targetUrl = apscoreDTOBean.getClickUrl();
        mSceneId = apscoreDTOBean.getSceneId();
        mActivityId = apscoreDTOBean.getActId();
        String adSrc = apscoreDTOBean.getAdSrc();
        loadImg(adSrc);
    }

    private void marketingImgViewUpdate(ImgBasicInfoBean imgBasicInfoBean) {
        if (imgBasicInfoBean == null) {
            return;
        }
        targetUrl = imgBasicInfoBean.getWapShowLink();
        mSceneId = imgBasicInfoBean.getSceneId();
        mActivityId = imgBasicInfoBean.getActId();
        String imgUrl = imgBasicInfoBean.getImgUrl();
        loadImg(imgUrl);
    }

    /**
     * Meteor loads the image straight into the view, so no callback is needed here.
     */
    private void loadImg(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl) || mContentImgView == null) {
            return;
        }
        Meteor.with(mContext).loadImage(imgUrl, mContentImgView);
    }

    private void initView(Context context) {
        inflate(context, R.layout.dialog_marketing_img_one_layout, this);
        mContentImgView = findViewById(R.id.marketing_content_img);
        mCancelIconView = findViewById(R.id.marketing_cancel_img);
        mContentImgView.setOnClickListener(this);
        mCancelIconView.setOnClickListener(this);

        // The content image uses the same 652x752 size in 720p design units as the tall
        // coupon-list layout.
        DimensioUiUtils.init720pDimens(mContext, mContentImgView, 652f, 752f);
        DimensioUiUtils.init720pDimens(mContext, mCancelIconView, 48f, 48f);
    }

    @Override
    public void onDialogShow() {
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        // Unlike the coupon list, the "01" exposure also sends the target URL.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "01", targetUrl, "");
    }

    @Override
    public void onClick(View v) {
        if (luckyListener == null) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.marketing_cancel_img) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
            luckyListener.onClose(baseBean);
        } else if (viewId == R.id.marketing_content_img) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "01", targetUrl, "");
            // Whichever bean type supplied the data, the listener gets it back unchanged.
            luckyListener.onGoUseClick(baseBean);
        }
    }

}
