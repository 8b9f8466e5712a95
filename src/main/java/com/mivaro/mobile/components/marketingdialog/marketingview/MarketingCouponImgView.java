/*
 * Shows a coupon popup built from three remote images: a front image and a button image shown
 * before the coupon is claimed, and an after image kept hidden until a successful claim. The
 * constructor inflates the layout, copies the scene, activity, task and coupon activity ids from
 * the ImgTaskDTOBean, and starts the image loads. Those ids tag every later SnpmUtils exposure and
 * click call. Clicks reach the listener only when it is an IMarketingCouponListener, and
 * refreshCouponListState(true) swaps the two pre-claim images for the after image.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.IMarketingCouponListener;
import com.mivaro.mobile.components.marketingdialog.IMarketingListener;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.bean.ImgTaskDTOBean;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;

/**
 * Description : Module 营销视图
 */
public class MarketingCouponImgView extends MarketingBaseView implements View.OnClickListener {


    /**
     * Before a claim the front and button images are visible; after a successful claim only the
     * after-success image is.
     */
    private ImageView mReceiveAfterSucessImg, mReceiveFrontImg, mReceiveFrontBnImg;

    /**
     * Stays null when the listener passed in is not an IMarketingCouponListener, and onClick then
     * ignores every click.
     */
    private IMarketingCouponListener mIMarketingCouponListener;

    private Context mContext;
    private String mSceneId;
    private String mActivityId;
    private String mTaskId;
    private String couponactivityID;

    public MarketingCouponImgView(@NonNull Context context, IMarketingListener listener, ImgTaskDTOBean imgTaskDTOBean) {
        super(context);
        // Must be set before initView and initData, because both read mContext.
        this.mContext = context;
        // The instanceof test is false for null, so a null listener also leaves the field null.
        if (listener instanceof IMarketingCouponListener) {
            mIMarketingCouponListener = (IMarketingCouponListener) listener;
        }
        // initView has to run first, because initData loads images into the views it looks up.
        initView();
        initData(imgTaskDTOBean);
    }

    private void initView() {
        // Inflates into this view itself, so the findViewById calls below resolve against the
        // inflated layout.
        View.inflate(mContext, R.layout.dialog_marketing_coupon_img_layout, this);
        View cancleImg = findViewById(R.id.marketing_cancel_img);
        View contentLayout = findViewById(R.id.marketing_content_layout);
        mReceiveAfterSucessImg = (ImageView) findViewById(R.id.marketing_content_receive_after_sucess_img);
        mReceiveFrontImg = (ImageView) findViewById(R.id.marketing_content_receive_front_img);
        mReceiveFrontBnImg = (ImageView) findViewById(R.id.marketing_content_receive_front_bn_img);

        cancleImg.setOnClickListener(this);
        mReceiveAfterSucessImg.setOnClickListener(this);
        mReceiveFrontBnImg.setOnClickListener(this);
        mReceiveFrontImg.setOnClickListener(this);
        // Stays hidden until refreshCouponListState(true), though initData still loads its image
        // up front.
        mReceiveAfterSucessImg.setVisibility(GONE);
        // Passes 652 by 752 to DimensioUiUtils for the content layout.
        DimensioUiUtils.init720pDimens(mContext, contentLayout, 652, 752);
    }

    private void initData(ImgTaskDTOBean imgTaskDTOBean) {
        // With a null bean no image loads and every id stays null, so the tracking calls receive
        // null ids.
        if (imgTaskDTOBean != null) {
            String afterImg = imgTaskDTOBean.getAfterImg();
            String beforeImg = imgTaskDTOBean.getBeforeImg();
            String buttonImg = imgTaskDTOBean.getButtonImg();
            mSceneId = imgTaskDTOBean.getSceneId();
            mActivityId = imgTaskDTOBean.getActivityId();
            mTaskId = imgTaskDTOBean.getTaskId();
            couponactivityID = imgTaskDTOBean.getCouponactivityID();

            downloadImg(beforeImg, mReceiveFrontImg);
            downloadImg(buttonImg, mReceiveFrontBnImg);
            downloadImg(afterImg, mReceiveAfterSucessImg);
        }
    }

    private void downloadImg(String imgUrl, ImageView imageView) {
        // An empty URL or a missing view skips the load and leaves the view without an image.
        if (TextUtils.isEmpty(imgUrl) || imageView == null) {
            return;
        }
        Meteor.with(mContext).loadImage(imgUrl, imageView);
    }

    /**
     * 领取优惠券成功，刷新状态
     */
    @Override
    public void refreshCouponListState(boolean isSucess) {
        // A false result changes nothing and leaves the claim images in place, so the user can
        // click again.
        if (isSucess) {
            mReceiveAfterSucessImg.setVisibility(VISIBLE);
            mReceiveFrontImg.setVisibility(GONE);
            mReceiveFrontBnImg.setVisibility(GONE);
            SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "04", "", "");
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is fixed in the constructor, so a non-coupon listener disables all three
        // click paths, including cancel.
        if (mIMarketingCouponListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.marketing_cancel_img) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
            mIMarketingCouponListener.onCancel();
        } else if (id == R.id.marketing_content_receive_after_sucess_img) {
            //领取成功
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "04", "", "");
            mIMarketingCouponListener.onGoUseClick();
        } else if (id == R.id.marketing_content_receive_front_img
                || id == R.id.marketing_content_receive_front_bn_img) {
            //待领取
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "02", "", couponactivityID);
            // The front image and its button both start the same claim, and their click call
            // carries couponactivityID.
            mIMarketingCouponListener.onReceiveClick();
        }
    }

    /**
     * （当前活动 弹窗）曝光
     */
    @Override
    public void onDialogShow() {
        // Two exposures are reported; the second carries couponactivityID, matching the claim
        // click.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02", "", couponactivityID);
    }

}
