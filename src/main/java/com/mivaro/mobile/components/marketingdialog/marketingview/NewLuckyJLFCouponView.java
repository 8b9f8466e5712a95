/*
 * Shows a coupon offer dialog built from one JLFCouponModel: the constructor inflates and sizes
 * the layout, then fills the background, store badge, coupon face and buttons from the model.
 * initData picks the dialog background by time type and then calls showDialogAfterDownloadBg,
 * which ends in the not-yet-received state with only the get button visible. When the host reports
 * a successful receive through refreshCouponListState(true), the view switches to the received
 * state, which shows the use button and the received stamp. Clicks on close, get and use are
 * forwarded to NewLuckyListener, each recorded with its own event code ("03", "02", "04"), and the
 * same codes are used for exposure.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.NewPersonUtil;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.bean.JLFCouponModel;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * Description  : 嘉乐福 代金券弹窗
 */

public class NewLuckyJLFCouponView extends MarketingBaseView implements View.OnClickListener {

    private NewLuckyListener luckyListener;
    private Context mContext;
    private String mSceneId;
    private String mTaskId;
    private String mActivityId;
    private JLFCouponModel mJlfModel;
    private View mRlDialogContainer;
    private ImageView mIvToUseCoupon;
    private ImageView mIvToGetCoupon;
    private View mCouponLayoutContainer;
    private ImageView mIvHaveGotCoupon;
    private TextView mTvJialefuCouponPrice;
    private TextView mTvJialefuCouponDesc;
    private TextView mTvCouponEndDate;
    private TextView mTvJialefuCouponViceName;
    private ImageView jialefu_cancel_img;
    //门店标识
    private View mStoreNameLay;
    private TextView mStoreNameTv;
    private View mStoreNameAddress;
    private boolean mIsHaveGot = false;

    /**
     * initView must run before initData, because initData and the methods it calls write into the
     * views that initView looks up.
     */
    public NewLuckyJLFCouponView(@NonNull Context context, NewLuckyListener luckyListener, JLFCouponModel model) {
        super(context);
        this.luckyListener = luckyListener;
        mContext = context;
        mJlfModel = model;
        initView(context);
        initData(model);
    }

    public void initView(Context context) {
        inflate(context, R.layout.dialog_marketing_jialefu_coupon_layout, this);
        mRlDialogContainer = findViewById(R.id.rl_dialog_container);//弹窗背景
        mIvToUseCoupon = (ImageView) findViewById(R.id.iv_to_use_coupon);//立即使用（领取成功的背景）
        mIvToGetCoupon = (ImageView) findViewById(R.id.iv_to_get_coupon);//立即领取（领取前背景）
        mCouponLayoutContainer = findViewById(R.id.coupon_layout_container);
        mIvHaveGotCoupon = (ImageView) findViewById(R.id.iv_have_get_coupon);//已领取无可使用背景
        mTvJialefuCouponPrice = (TextView) findViewById(R.id.tv_jialefu_coupon_price);//面额
        mTvJialefuCouponDesc = (TextView) findViewById(R.id.tv_jialefu_coupon_desc);//描述
        mTvCouponEndDate = (TextView) findViewById(R.id.tv_coupon_end_date);//时间
        mTvJialefuCouponViceName = (TextView) findViewById(R.id.tv_jialefu_vice_name);//品类名称
        jialefu_cancel_img = (ImageView) findViewById(R.id.jialefu_cancel_img);//叉
        mStoreNameTv = (TextView) findViewById(R.id.home_jlf_store_name_tv);
        mStoreNameLay = findViewById(R.id.home_jlf_store_name_lay);
        mStoreNameAddress = findViewById(R.id.home_jlf_store_name_address);

        // Each view is given a fixed pair of design sizes through DimensioUiUtils; these lookups
        // and sizing calls only work after inflate has attached the layout to this view.
        DimensioUiUtils.init720pDimens(mContext, mStoreNameLay, 337, 35);
        DimensioUiUtils.init720pDimens(mContext, mStoreNameAddress, 23, 23);
        View leftLayout = findViewById(R.id.ll_container_left_coupon);
        DimensioUiUtils.init720pDimens(mContext, leftLayout, 178, 144);

        DimensioUiUtils.init720pDimens(mContext, mRlDialogContainer, 634, 689);
        DimensioUiUtils.init720pDimens(mContext, mIvToGetCoupon, 288, 73);
        DimensioUiUtils.init720pDimens(mContext, mIvToUseCoupon, 288, 73);
        DimensioUiUtils.init720pDimens(mContext, mCouponLayoutContainer, 557, 144);
        DimensioUiUtils.init720pDimens(mContext, mIvHaveGotCoupon, 120, 106);

        View view_margin_bottom_size = findViewById(R.id.view_margin_bottom_size);//底部空的size
        View view_margin_top_size = findViewById(R.id.view_margin_top_size);//顶部空的size
        DimensioUiUtils.init720pDimens(mContext, view_margin_top_size, 174, 174);
        DimensioUiUtils.init720pDimens(mContext, view_margin_bottom_size, 58, 58);

        // Only these three views get a listener, and onClick tells them apart by id.
        mIvToUseCoupon.setOnClickListener(this);
        mIvToGetCoupon.setOnClickListener(this);
        jialefu_cancel_img.setOnClickListener(this);
    }

    private void initData(JLFCouponModel data) {
        mSceneId = data.getSceneId();
        mTaskId = data.getTaskId();
        mActivityId = data.getActId();
        // Time type "1" uses the half-day background and "0" the one-hour background; any other
        // value, or an empty image URL, leaves the container background as inflated. For example,
        // type "1" with an empty half-day image loads nothing, because "1" never matches the "0"
        // branch.
        if (!TextUtils.isEmpty(data.getTimeType()) && "1".equals(data.getTimeType()) && !TextUtils.isEmpty(data.getHalfDasyBgImg())) {
            loadImageOrClose(mRlDialogContainer, data.getHalfDasyBgImg());
        } else if (!TextUtils.isEmpty(data.getTimeType()) && "0".equals(data.getTimeType()) && !TextUtils.isEmpty(data.getOneHourBgImg())) {
            loadImageOrClose(mRlDialogContainer, data.getOneHourBgImg());
        }
        // Runs whether or not a background was chosen above.
        showDialogAfterDownloadBg();
    }

    /**
     * 刷新门店标识、券信息及按钮状态
     *
     */
    private void showDialogAfterDownloadBg() {
        updateStoreNameView(mJlfModel, mStoreNameLay, mStoreNameTv, mStoreNameAddress);
        // Without a coupon background image the container is made transparent.
        if (!TextUtils.isEmpty(mJlfModel.getCouponBgImg())) {
            loadImage(mCouponLayoutContainer, mJlfModel.getCouponBgImg());
        } else {
            mCouponLayoutContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        if (!TextUtils.isEmpty(mJlfModel.getTaskName())) {
            mTvJialefuCouponDesc.setText(mJlfModel.getTaskName());
        } else {
            // INVISIBLE rather than GONE keeps the slot's space, so the rest of the coupon layout
            // does not shift.
            mTvJialefuCouponDesc.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mJlfModel.getBeforeButImg())) {
            mIvToGetCoupon.setVisibility(VISIBLE);
            loadImage(mIvToGetCoupon, mJlfModel.getBeforeButImg());
        } else {
            mIvToGetCoupon.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mJlfModel.getAfterButImg())) {
            loadImage(mIvToUseCoupon, mJlfModel.getAfterButImg());
        } else {
            mIvToUseCoupon.setVisibility(View.INVISIBLE);
        }
        // With no coupon model, the price, category name and end date keep their inflated state.
        if (mJlfModel.getCouponModel() != null) {
            if (!TextUtils.isEmpty(mJlfModel.getCouponModel().amount)) {
                // The currency unit string from resources is stripped before formatting; if the
                // amount is only that unit, the result is empty and displayPrdPrice hides the
                // price.
                displayPrdPrice(mTvJialefuCouponPrice, mJlfModel.getCouponModel().amount.replace(getContext().getString(R.string.marketing_dialog_person_yuan), ""));//面额
            } else {
                mTvJialefuCouponPrice.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(mJlfModel.getCouponModel().viceName)) {
                mTvJialefuCouponViceName.setText(mJlfModel.getCouponModel().viceName);//品类名称
            } else {
                mTvJialefuCouponViceName.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(mJlfModel.getCouponModel().endDate)) {
                mTvCouponEndDate.setVisibility(VISIBLE);
                // endDate is parsed to a long and formatted as a date, then shown after the
                // end-time prefix string.
                String endTime = NewPersonUtil.getYearMouthDayCn(NewPersonUtil.getParseLong(mJlfModel.getCouponModel().endDate));//有效截止时间的处理
                mTvCouponEndDate.setText(getContext().getString(R.string.marketing_dialog_new_lucky_end_time) + endTime);
            } else {
                mTvCouponEndDate.setVisibility(View.INVISIBLE);
            }
        }
        // Runs last, so for the two buttons it replaces the visibility set above: the get button
        // ends VISIBLE and the use button INVISIBLE.
        setCouponIsGet(false);
    }

    /**
     * 设置是否领取状态
     * @param isGet
     */
    private void setCouponIsGet(boolean isGet) {
        // Switches the buttons and the received stamp between the before-receive and after-receive
        // states.
        mIsHaveGot = isGet;
        if (isGet) {
            mIvToGetCoupon.setVisibility(View.INVISIBLE);
            // The use button appears only when the model has a done URL.
            if (!TextUtils.isEmpty(mJlfModel.getDoneUrl())) {
                mIvToUseCoupon.setVisibility(View.VISIBLE);
            } else {
                mIvToUseCoupon.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(mJlfModel.getHaveReceiveImg())) {
                mIvHaveGotCoupon.setVisibility(View.VISIBLE);
                loadImage(mIvHaveGotCoupon, mJlfModel.getHaveReceiveImg());
            } else {
                mIvHaveGotCoupon.setVisibility(View.INVISIBLE);
            }
        } else {
            // In the before state the received stamp is GONE, while the use button stays INVISIBLE
            // and keeps its space.
            mIvHaveGotCoupon.setVisibility(View.GONE);
            mIvToUseCoupon.setVisibility(View.INVISIBLE);
            mIvToGetCoupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the price resource with the dealt price, then sets only the first character of the
     * result (span 0 to 1) to 20sp. AbsoluteSizeSpan takes pixels here, hence the sp2px
     * conversion. An empty amount hides the view instead.
     */
    private void displayPrdPrice(TextView tvTxt, String rufen) {
        if (TextUtils.isEmpty(rufen)) {
            tvTxt.setVisibility(View.INVISIBLE);
            return;
        }
        String productPrice = mContext.getString(R.string.marketing_dialog_new_lucky_price, NewPersonUtil.dealPrice(rufen));
        int textSize = DimenUtils.sp2px(mContext, 20);
        SpannableString spanString = new SpannableString(productPrice);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
        spanString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTxt.setText(spanString);
        tvTxt.setVisibility(View.VISIBLE);
    }

    /**
     * The parameters shadow the fields of the same names. A null text view is skipped, and a null
     * or empty store name becomes "". When the data map key is "2", the badge background comes
     * from the address background image instead of the store name image.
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
     * Only success changes anything, so a failed receive leaves the get button showing. Success
     * also records exposure "04" for the use button that has just become visible.
     */
    @Override
    public void refreshCouponListState(boolean isCouponSuccess) {
        if (isCouponSuccess) {
            setCouponIsGet(true);
            SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "04", "", "");
        }
    }

    /**
     * Records exposure for close ("03") and get ("02"); exposure for use ("04") waits until a
     * receive succeeds.
     */
    @Override
    public void onDialogShow() {
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");//关闭
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02", "", "");//领取
    }

    /**
     * With no listener, clicks do nothing and no click event is recorded. Here the listener is
     * called before the click event is recorded.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (null != luckyListener) {
            if (id == R.id.jialefu_cancel_img) {
                luckyListener.onClose(mJlfModel);
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
            } else if (id == R.id.iv_to_use_coupon) {
                luckyListener.onGoUseClick(mJlfModel);
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "04", "", "");
            } else if (id == R.id.iv_to_get_coupon) {
                luckyListener.onReceiveClick(mJlfModel);
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "02", "", "");
            }
        }
    }
}
