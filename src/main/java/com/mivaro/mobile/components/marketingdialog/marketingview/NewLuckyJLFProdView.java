/*
 * Builds a coupon dialog view that shows one coupon with its price, subtitle, a single product
 * image and an end date, above a store-name strip. The constructor inflates and sizes the layout.
 * initData caches the reporting ids and picks a background by time type, and
 * showDialogAfterDownloadBg fills the content before resetting the buttons to the not-yet-received
 * state. refreshCouponListState moves to the received state on success. onClick reports each
 * button click and forwards it, with the model, to the NewLuckyListener. The cached ids are shared
 * by every report.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

public class NewLuckyJLFProdView extends MarketingBaseView implements View.OnClickListener {
    private JLFCouponModel mJlfModel;
    private TextView mTvJialefuCouponPrice;
    private TextView mTvCouponEndDate;
    private View mCouponLayoutContainer;
    private ImageView mIvToGetCoupon;
    private ImageView mIvHaveGotCoupon;
    private boolean mIsHaveGot = false;
    private ImageView jialefu_cancel_img;
    private String mActivityId;
    private String mTaskId;
    private String mSceneId;
    private String targetUrl;
    private TextView mTvJialefuCouponViceName;
    private ImageView mIvProdCoupon;
    private View mRlDialogContainer;
    private ImageView mIvToUseCoupon;

    private TextView mStoreNameTv;
    private View mStoreNameLay;
    private View mStoreNameAddress;

    private NewLuckyListener luckyListener;
    private Context mContext;

    /**
     * mContext must be set before initView, whose sizing calls read it. initData must follow
     * initView because it writes into the views initView finds.
     */
    public NewLuckyJLFProdView(@NonNull Context context, NewLuckyListener listener, JLFCouponModel jlfModel) {
        super(context);
        luckyListener = listener;
        mContext = context;
        mJlfModel = jlfModel;
        initView(context);
        initData(jlfModel);
    }

    /**
     * Inflates the single-product layout and looks up the children the data step fills. Each gets
     * a width and height pair through DimensioUiUtils.init720pDimens, for example 115 by 115 for
     * the product image and 288 by 73 for each button.
     */
    public void initView(Context context) {
        View.inflate(context, R.layout.dialog_marketing_jialefu_prod_layout, this);
        mRlDialogContainer = findViewById(R.id.rl_dialog_container);
        mIvToUseCoupon = (ImageView) findViewById(R.id.iv_to_use_coupon);
        mIvToGetCoupon = (ImageView) findViewById(R.id.iv_to_get_coupon);
        mCouponLayoutContainer = findViewById(R.id.coupon_layout_container);
        mIvHaveGotCoupon = (ImageView) findViewById(R.id.iv_have_get_coupon);
        mIvProdCoupon = (ImageView) findViewById(R.id.iv_prod_coupon);
        mTvJialefuCouponPrice = (TextView) findViewById(R.id.tv_jialefu_coupon_price);
        mTvJialefuCouponViceName = (TextView) findViewById(R.id.tv_jialefu_coupon_vice_name);
        mTvCouponEndDate = (TextView) findViewById(R.id.tv_coupon_end_date);
        jialefu_cancel_img = (ImageView) findViewById(R.id.jialefu_cancel_img);
        mStoreNameTv = (TextView) findViewById(R.id.home_jlf_store_name_tv);
        mStoreNameLay = findViewById(R.id.home_jlf_store_name_lay);
        mStoreNameAddress = findViewById(R.id.home_jlf_store_name_address);
        DimensioUiUtils.init720pDimens(mContext, mStoreNameLay, 337, 35);
        DimensioUiUtils.init720pDimens(mContext, mStoreNameAddress, 23, 23);


        View leftLayout = findViewById(R.id.ll_container_left_coupon);
        DimensioUiUtils.init720pDimens(mContext, leftLayout, 178, 144);

        DimensioUiUtils.init720pDimens(mContext, mRlDialogContainer, 634, 689);
        DimensioUiUtils.init720pDimens(mContext, mIvToGetCoupon, 288, 73);
        DimensioUiUtils.init720pDimens(mContext, mIvToUseCoupon, 288, 73);
        DimensioUiUtils.init720pDimens(mContext, mCouponLayoutContainer, 557, 144);
        DimensioUiUtils.init720pDimens(mContext, mIvProdCoupon, 115, 115);
        DimensioUiUtils.init720pDimens(mContext, mIvHaveGotCoupon, 120, 106);

        View marginBottomView = findViewById(R.id.view_margin_bottom_size);
        View marginTopView = findViewById(R.id.view_margin_top_size);
        DimensioUiUtils.init720pDimens(mContext, marginTopView, 174, 174);
        DimensioUiUtils.init720pDimens(mContext, marginBottomView, 58, 58);

        mIvToUseCoupon.setOnClickListener(this);
        mIvToGetCoupon.setOnClickListener(this);
        jialefu_cancel_img.setOnClickListener(this);
    }

    /**
     * A time type of "1" with a non-empty getHalfDasyBgImg, or "0" with a non-empty
     * getOneHourBgImg, sets the container background through loadImageOrClose. Otherwise the
     * layout's background stays.
     */
    private void initData(JLFCouponModel model) {
        mSceneId = model.getSceneId();
        mActivityId = model.getActId();
        mTaskId = model.getTaskId();
        if(!TextUtils.isEmpty(model.getTimeType()) && "1".equals(model.getTimeType()) && !TextUtils.isEmpty(model.getHalfDasyBgImg())){//半天
            loadImageOrClose(mRlDialogContainer,model.getHalfDasyBgImg());
        }else if(!TextUtils.isEmpty(model.getTimeType()) && "0".equals(model.getTimeType()) && !TextUtils.isEmpty(model.getOneHourBgImg())){//1小时
            loadImageOrClose(mRlDialogContainer,model.getOneHourBgImg());
        }
        showDialogAfterDownloadBg();
    }

    /**
     * Empty button images hide their button, and an empty coupon background becomes transparent.
     * With a null getCouponModel(), the price, subtitle, product image and end date keep their
     * layout state.
     */
    private void showDialogAfterDownloadBg() {
        updateStoreNameView(mJlfModel, mStoreNameLay, mStoreNameTv, mStoreNameAddress);

        if(!TextUtils.isEmpty(mJlfModel.getCouponBgImg())){
            loadImage(mCouponLayoutContainer,mJlfModel.getCouponBgImg());
        }else{
            mCouponLayoutContainer.setBackgroundColor(Color.TRANSPARENT);
        }

        if(!TextUtils.isEmpty(mJlfModel.getBeforeButImg())){
            mIvToGetCoupon.setVisibility(View.VISIBLE);
            loadImage(mIvToGetCoupon,mJlfModel.getBeforeButImg());
        }else{
            mIvToGetCoupon.setVisibility(View.INVISIBLE);
        }

        if(!TextUtils.isEmpty(mJlfModel.getAfterButImg())){
            loadImage(mIvToUseCoupon,mJlfModel.getAfterButImg());
        }else{
            mIvToUseCoupon.setVisibility(View.INVISIBLE);
        }

        //设置优惠劵
        if(mJlfModel.getCouponModel()!=null){
            if(!TextUtils.isEmpty(mJlfModel.getCouponModel().amount)){
                // String.replace removes every occurrence of the marketing_dialog_person_yuan text
                // before formatting.
                displayPrdPrice(mTvJialefuCouponPrice, mJlfModel.getCouponModel().amount.replace(getContext().getString(R.string.marketing_dialog_person_yuan),""));
            }else{
                mTvJialefuCouponPrice.setVisibility(View.INVISIBLE);
            }
            //副标题
            if(!TextUtils.isEmpty(mJlfModel.getCouponModel().viceName)){
                mTvJialefuCouponViceName.setVisibility(View.VISIBLE);
                mTvJialefuCouponViceName.setText(mJlfModel.getCouponModel().viceName);
            }else{
                mTvJialefuCouponViceName.setVisibility(View.INVISIBLE);
            }
            //商品
            if(mJlfModel.getCouponModel().iconList!=null && mJlfModel.getCouponModel().iconList.size()>0){
                mIvProdCoupon.setVisibility(View.VISIBLE);
                loadImage(mIvProdCoupon,mJlfModel.getCouponModel().iconList.get(0));
            }else{
                mIvProdCoupon.setVisibility(View.INVISIBLE);
            }

            if(!TextUtils.isEmpty(mJlfModel.getCouponModel().endDate)){
                mTvCouponEndDate.setVisibility(View.VISIBLE);
                // The end date is parsed with NewPersonUtil.getParseLong, formatted by
                // getYearMouthDayCn, and then appended after the
                // marketing_dialog_new_lucky_end_time label.
                String endDate = NewPersonUtil.getYearMouthDayCn(NewPersonUtil.getParseLong(mJlfModel.getCouponModel().endDate));
                mTvCouponEndDate.setText(getContext().getString(R.string.marketing_dialog_new_lucky_end_time)+endDate);
            }else{
                mTvCouponEndDate.setVisibility(View.INVISIBLE);
            }
        }
        // Runs last, so its button visibility wins over the choices above.
        setCouponIsGet(false);

    }

    /**
     * 设置已领劵的状态。
     *
     * @param isHaveGot
     */
    private void setCouponIsGet(boolean isHaveGot) {
        // In the received state the get button is always hidden. The use button shows only with a
        // non-empty getDoneUrl(), and the badge only with a non-empty getHaveReceiveImg(), whose
        // image is then loaded.
        mIsHaveGot = isHaveGot;
        if (isHaveGot) {
            mIvToGetCoupon.setVisibility(View.INVISIBLE);
            if(!TextUtils.isEmpty(mJlfModel.getDoneUrl())){
                mIvToUseCoupon.setVisibility(View.VISIBLE);
            }else{
                mIvToUseCoupon.setVisibility(View.INVISIBLE);
            }
            if(!TextUtils.isEmpty(mJlfModel.getHaveReceiveImg())){
                mIvHaveGotCoupon.setVisibility(View.VISIBLE);
                loadImage(mIvHaveGotCoupon,mJlfModel.getHaveReceiveImg());
            }else{
                mIvHaveGotCoupon.setVisibility(View.INVISIBLE);
            }
        } else {
            // GONE keeps the badge from taking layout space before receipt.
            mIvHaveGotCoupon.setVisibility(View.GONE);
            mIvToUseCoupon.setVisibility(View.INVISIBLE);
            mIvToGetCoupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same formatting path as the price resource with dealPrice, but only the first character gets
     * an absolute 12sp size, converted to pixels. The formatted text must be at least one
     * character long for the 0 to 1 span.
     */
    private void displayPrdPrice(TextView textView, String amount) {
        if (!TextUtils.isEmpty(amount)) {
            amount = mContext.getString(R.string.marketing_dialog_new_lucky_price, NewPersonUtil.dealPrice(amount));
            int textSizePx = DimenUtils.sp2px(mContext,12);
            Spannable spannable = new SpannableString(amount);
            spannable.setSpan(new AbsoluteSizeSpan(textSizePx), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @param activityModel     优惠券数据
     * @param storeNameText     店铺显示
     * @param storeNameRlLayout 店铺名字布局
     * @param mStoreNameAddress 定位图标
     */
    public void updateStoreNameView(JLFCouponModel activityModel, View storeNameRlLayout, TextView storeNameText, View mStoreNameAddress) {
        // activityModel is used without a null check. A null or empty store name is shown as "".
        if (storeNameText != null) {
            String storeName = activityModel.getStoreName();
            if (TextUtils.isEmpty(storeName)) {
                storeName = "";
            }
            storeNameText.setText(storeName);
            storeNameText.setVisibility(VISIBLE);
        }
        loadImage(mStoreNameAddress, activityModel.getGpsIcon());

        String storeNameViewBgImg = activityModel.getStoreNameImg();
        // Key "2" selects getAddressBgImg() for the strip; any other key, null included, selects
        // getStoreNameImg().
        if ("2".equals(activityModel.getDataMapKey())) {
            String img = activityModel.getAddressBgImg();
            loadImage(storeNameRlLayout, img);
        } else {
            loadImage(storeNameRlLayout, storeNameViewBgImg);
        }

        if (storeNameRlLayout != null) {
            storeNameRlLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * On success it moves to the received state and reports exposure code "04", the code the
     * use-button click also reports. On failure nothing changes.
     */
    @Override
    public void refreshCouponListState(boolean isSuccess) {
        if(isSuccess){
            setCouponIsGet(true);
            SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "04", "", "");
        }
    }

    @Override
    public void onDialogShow() {
        // These two codes match the close and get button clicks in onClick.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02", "", "");
    }

    @Override
    public void onClick(View v) {
        // With no listener nothing is reported or forwarded. Each known button reports its code
        // first and then hands the model to its callback.
        int id = v.getId();
        if (luckyListener == null) {
            return;
        }
        if (id == R.id.jialefu_cancel_img) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
            luckyListener.onClose(mJlfModel);
        } else if (id == R.id.iv_to_use_coupon) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "04", "", "");
            luckyListener.onGoUseClick(mJlfModel);
        } else if (id == R.id.iv_to_get_coupon) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "02", "", "");
            luckyListener.onReceiveClick(mJlfModel);
        }
    }
}
