/*
 * Shows a coupon image dialog for a lucky-draw task in two states: before receipt, with a front
 * image and a button image, and after receipt, with a success image. The constructor takes the
 * three image URLs and the scene, activity and task ids from an ImgTaskDTOBean.
 * refreshCouponListState switches to the success state, and each tap goes through one onClick that
 * records a tracking click and hands the bean to NewLuckyListener. Codes "02", "03" and "04" each
 * serve both an exposure and the click of a matching view.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.bean.ImgTaskDTOBean;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;

public class NewLuckyCouponImgView extends MarketingBaseView implements View.OnClickListener {
    private Context mContext;
    private NewLuckyListener luckyListener;
    private ImgTaskDTOBean imgTaskDTOBean;
    private ImageView mReceiveFrontImg;
    private ImageView mReceiveFrontBnImg;
    private ImageView mReceiveAfterSucessImg;

    private String mSceneId;
    private String mActivityId;
    private String mTaskId;
    private String couponactivityID;

    public NewLuckyCouponImgView(@NonNull Context context, NewLuckyListener luckyListener,
                                 ImgTaskDTOBean imgTaskDTOBean) {
        super(context);
        mContext = context;
        this.luckyListener = luckyListener;
        this.imgTaskDTOBean = imgTaskDTOBean;
        initView();
        initData(imgTaskDTOBean);
    }

    /**
     * Taps on all four clickable views go to this class's onClick; the success image starts hidden
     * until a receive succeeds.
     */
    private void initView() {
        inflate(mContext, R.layout.dialog_marketing_coupon_img_layout, this);
        View closeView = findViewById(R.id.marketing_cancel_img);
        View contentRootView = findViewById(R.id.marketing_content_layout);
        mReceiveAfterSucessImg = (ImageView) findViewById(R.id.marketing_content_receive_after_sucess_img);
        mReceiveFrontImg = (ImageView) findViewById(R.id.marketing_content_receive_front_img);
        mReceiveFrontBnImg = (ImageView) findViewById(R.id.marketing_content_receive_front_bn_img);
        closeView.setOnClickListener(this);
        mReceiveAfterSucessImg.setOnClickListener(this);
        mReceiveFrontBnImg.setOnClickListener(this);
        mReceiveFrontImg.setOnClickListener(this);
        mReceiveAfterSucessImg.setVisibility(GONE);
        DimensioUiUtils.init720pDimens(mContext, contentRootView, 652.0f,
                752.0f);
    }

    /**
     * A null bean loads no images and leaves the three ids null, so later tracking calls pass null
     * ids.
     */
    private void initData(ImgTaskDTOBean imgTaskDTOBean) {
        if (imgTaskDTOBean != null) {
            String backgroundImg = imgTaskDTOBean.getAfterImg();
            String frontImg = imgTaskDTOBean.getBeforeImg();
            String frontBnImg = imgTaskDTOBean.getButtonImg();
            mSceneId = imgTaskDTOBean.getSceneId();
            mActivityId = imgTaskDTOBean.getActId();
            mTaskId = imgTaskDTOBean.getTaskId();
            downloadImg(frontImg, mReceiveFrontImg);
            downloadImg(frontBnImg, mReceiveFrontBnImg);
            downloadImg(backgroundImg, mReceiveAfterSucessImg);
        }
    }

    /**
     * Skips an empty URL or a missing view, which leaves that image blank.
     */
    private void downloadImg(String imgUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imgUrl) && imageView != null) {
            Meteor.with(mContext).loadImage(imgUrl, imageView);
        }
    }

    @Override
    public void refreshCouponListState(boolean isReceiveSuc) {
        if (isReceiveSuc) {
            mReceiveAfterSucessImg.setVisibility(VISIBLE);
            mReceiveFrontImg.setVisibility(GONE);
            mReceiveFrontBnImg.setVisibility(GONE);
            SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "04", "", "");
        }
    }

    @Override
    public void onDialogShow() {
        // Sends exposures under codes "03" and "02", the same codes the close tap and the receive
        // taps use in onClick.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02", "", "");
    }


    @Override
    public void onClick(View v) {
        // With no listener, taps do nothing, not even tracking.
        if (luckyListener != null) {
            int id = v.getId();
            if (id == R.id.marketing_cancel_img) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
                luckyListener.onClose(imgTaskDTOBean);
            } else if (id == R.id.marketing_content_receive_after_sucess_img) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "04", "", "");
                luckyListener.onGoUseClick(imgTaskDTOBean);
            } else if (id == R.id.marketing_content_receive_front_img
                    || id == R.id.marketing_content_receive_front_bn_img) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "02", "", "");
                luckyListener.onReceiveClick(imgTaskDTOBean);
            }
        }
    }
}
