/*
 * Shows an image-only offer dialog with a store badge: the constructor inflates and sizes the
 * layout, then loads one full image chosen by the model's time type and fills the badge from the
 * same model. Tapping the image forwards to the listener's onGoUseClick and records event "01"
 * with the model's app link, while the close button records "03" and calls onClose. The dialog has
 * no receive step, so refreshCouponListState does nothing.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.bean.JLFCouponModel;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.utils.DimensioUiUtils;

/**
 * Description 嘉乐福 图片弹窗（带门店标识）
 */

public class NewLuckyJLFImageView extends MarketingBaseView implements View.OnClickListener {

    private NewLuckyListener luckyListener;
    private Context mContext;
    private String mSceneId;
    private String mActivityId;
    private String mTaskId;
    private JLFCouponModel mJlfModel;
    private ImageView mImageView;
    private View cancelView;
    /**
     * Taken from the model's app link and passed as the extra argument of the "01" exposure and
     * click events.
     */
    private String targetUrl;
    //门店标识
    private View mStoreNameLay;
    private TextView mStoreNameTv;
    private View mStoreNameAddress;

    /**
     * initView must run before initData, because initData loads into the image view that initView
     * looks up.
     */
    public NewLuckyJLFImageView(@NonNull Context context, NewLuckyListener luckyListener, JLFCouponModel data) {
        super(context);
        this.luckyListener = luckyListener;
        mContext = context;
        mJlfModel = data;
        initView(context);
        initData(data);
    }

    public void initView(Context context) {
        inflate(context, R.layout.dialog_marketing_jialefu_image_layout, this);
        cancelView = findViewById(R.id.jialefu_cancel_img);
        mImageView = (ImageView) findViewById(R.id.home_jlf_iv);
        View topLay = findViewById(R.id.home_jlf_top_view);
        // The top area and the image are given fixed design-size pairs; this only works after
        // inflate has attached the layout.
        DimensioUiUtils.init720pDimens(mContext, topLay, 337, 186);
        DimensioUiUtils.init720pDimens(mContext, mImageView, 634, 690);
        mStoreNameTv = (TextView) findViewById(R.id.home_jlf_store_name_tv);
        mStoreNameLay = findViewById(R.id.home_jlf_store_name_lay);
        mStoreNameAddress = findViewById(R.id.home_jlf_store_name_address);

        DimensioUiUtils.init720pDimens(mContext, mStoreNameLay, 337, 35);
        DimensioUiUtils.init720pDimens(mContext, mStoreNameAddress, 23, 23);

        cancelView.setOnClickListener(this);
        mImageView.setOnClickListener(this);
    }

    private void initData(JLFCouponModel data) {
        targetUrl = data.getAppLink();
        mSceneId = data.getSceneId();
        mActivityId = data.getActId();
        mTaskId = data.getTaskId();
        // Time type "1" loads the half-day image and "0" loads the one-hour image; any other
        // value, or an empty URL for the matching type, loads nothing into the image view.
        if (!TextUtils.isEmpty(data.getTimeType()) && "1".equals(data.getTimeType()) && !TextUtils.isEmpty(data.getHalfDaysImg())) {
            loadImageOrClose(mImageView, data.getHalfDaysImg());
        } else if (!TextUtils.isEmpty(data.getTimeType()) && "0".equals(data.getTimeType()) && !TextUtils.isEmpty(data.getOneHourImg())) {
            loadImageOrClose(mImageView, data.getOneHourImg());
        }
        showDialogAfterDownloadBg();
    }

    /**
     * 刷新门店标识
     *
     */
    private void showDialogAfterDownloadBg() {
        updateStoreNameView(mJlfModel, mStoreNameLay, mStoreNameTv, mStoreNameAddress);
    }

    /**
     * Same store badge logic as the coupon dialog: a null or empty name becomes "", and data map
     * key "2" switches the badge background to the address background image.
     */
    public void updateStoreNameView(JLFCouponModel mDialogParam, View mStoreNameLay, TextView mStoreNameTv, View mStoreNameAddress) {
        if (mStoreNameTv != null) {
            String tempText = mDialogParam.getStoreName();
            mStoreNameTv.setText(TextUtils.isEmpty(tempText) ? "" : tempText);
            mStoreNameTv.setVisibility(VISIBLE);
        }
        loadImage(mStoreNameAddress, mDialogParam.getGpsIcon());//门店的地址标识图片

        String picUrl = mDialogParam.getStoreNameImg();//门店名称所在的背景图片
        if ("2".equals(mDialogParam.getDataMapKey())) {
            picUrl = mDialogParam.getAddressBgImg();
        }
        loadImage(mStoreNameLay, picUrl);

        if (mStoreNameLay != null) {
            mStoreNameLay.setVisibility(VISIBLE);
        }
    }

    /**
     * No receive step exists in this dialog, so the result is ignored.
     */
    @Override
    public void refreshCouponListState(boolean isCouponSuccess) {
    }


    /**
     * Records exposure for close ("03") and for the image tap ("01") with the target link.
     */
    @Override
    public void onDialogShow() {
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");//关闭
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "01", targetUrl, "");//使用
    }

    /**
     * Clicks are ignored when there is no listener. Unlike the coupon dialog, each click event is
     * recorded before the listener is called.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (null != luckyListener) {
            if (id == R.id.jialefu_cancel_img) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
                luckyListener.onClose(mJlfModel);
            } else if (id == R.id.home_jlf_iv) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "01", targetUrl, "");//跳转
                luckyListener.onGoUseClick(mJlfModel);
            }
        }
    }
}
