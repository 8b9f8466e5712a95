/*
 * Builds a coupon dialog view that shows one coupon with its price, task name and subtitle, up to
 * three product thumbnails, and a store-name strip. The constructor inflates and sizes the layout
 * in initView. initData then caches the reporting ids and picks a background, and
 * showDialogAfterDownloadBg fills the texts and images before leaving the buttons in the
 * not-yet-received state. refreshCouponListState switches to the received state on success.
 * onClick reports each button click and forwards it, with the model, to the NewLuckyListener.
 * Every report reuses the scene, activity and task ids cached in initData.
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

import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.NewPersonUtil;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.bean.JLFCouponModel;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.List;

public class NewLuckyJLFProdThreeView extends MarketingBaseView implements View.OnClickListener {
    private JLFCouponModel mJlfModel;
    private TextView mTvJialefuCouponPrice;
    private TextView mTvJialefuCouponDesc;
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
    private View mRlDialogContainer;
    private ImageView mIvToUseCoupon;
    /**
     * Number of product slots. The loops index Ids and Ids_cover with it, so it must not exceed
     * their length of three.
     */
    private static int max_product = 3;
    /**
     * Image ids for the three product slots, in slot order. Ids_cover holds the matching overlay
     * for each slot at the same index.
     */
    private static int[] Ids = {R.id.iv_three_product_1, R.id.iv_three_product_2, R.id.iv_three_product_3};
    private static int[] Ids_cover = {R.id.iv_cover_pd1, R.id.iv_cover_pd2, R.id.iv_cover_pd3};
    private RoundImageView[] mIvProducts;
    private ImageView[] mIvProductCovers;
    private TextView tvDot;
    private TextView mStoreNameTv;
    private View mStoreNameLay;
    private View mStoreNameAddress;

    private NewLuckyListener luckyListener;
    private Context mContext;

    /**
     * mContext is set before initView because the sizing calls there read it. initView runs before
     * initData because the data step writes into the views it looks up.
     */
    public NewLuckyJLFProdThreeView(@NonNull Context context, NewLuckyListener listener, JLFCouponModel jlfModel) {
        super(context);
        luckyListener = listener;
        mContext = context;
        mJlfModel = jlfModel;
        initView(context);
        initData(jlfModel);
    }

    /**
     * Inflates the three-product layout into this view and looks up every child the data step
     * uses. Each child gets a width and height pair through DimensioUiUtils.init720pDimens, for
     * example 634 by 689 for the dialog container and 82 by 82 for each product image and its
     * overlay.
     */
    public void initView(Context context) {
        View.inflate(context, R.layout.dialog_marketing_jialefu_three_prod_layout, this);
        mRlDialogContainer = findViewById(R.id.rl_dialog_container);
        mIvToUseCoupon = (ImageView) findViewById(R.id.iv_to_use_coupon);
        mIvToGetCoupon = (ImageView) findViewById(R.id.iv_to_get_coupon);
        mCouponLayoutContainer = findViewById(R.id.coupon_layout_container);
        mIvHaveGotCoupon = (ImageView) findViewById(R.id.iv_have_get_coupon);
        mTvJialefuCouponPrice = (TextView) findViewById(R.id.tv_jialefu_coupon_price);
        mTvJialefuCouponDesc = (TextView) findViewById(R.id.tv_jialefu_coupon_desc);
        jialefu_cancel_img = (ImageView) findViewById(R.id.jialefu_cancel_img);
        mStoreNameTv = (TextView) findViewById(R.id.home_jlf_store_name_tv);
        mStoreNameLay = findViewById(R.id.home_jlf_store_name_lay);
        mStoreNameAddress = findViewById(R.id.home_jlf_store_name_address);
        DimensioUiUtils.init720pDimens(mContext, mStoreNameLay, 337, 35);
        DimensioUiUtils.init720pDimens(mContext, mStoreNameAddress, 23, 23);


        View leftLayout = findViewById(R.id.ll_container_left_coupon);
        DimensioUiUtils.init720pDimens(mContext, leftLayout, 178, 144);

        mTvJialefuCouponViceName = (TextView) findViewById(R.id.tv_vice_name);
        mIvProducts = new RoundImageView[max_product];
        mIvProductCovers = new ImageView[max_product];

        // Slot i pairs the image found by Ids[i] with the overlay found by Ids_cover[i], which
        // keeps the two arrays index-aligned.
        for (int i = 0; i < max_product; i++) {
            mIvProducts[i] = (RoundImageView) findViewById(Ids[i]);
            mIvProductCovers[i] = (ImageView) findViewById(Ids_cover[i]);
        }
        tvDot = (TextView) findViewById(R.id.tv_jlf_sheng_lue_hao);
        DimensioUiUtils.init720pDimens(mContext, tvDot, 45, 72);

        View marginBottomView = findViewById(R.id.view_margin_bottom_size);
        View marginTopView = findViewById(R.id.view_margin_top_size);
        DimensioUiUtils.init720pDimens(mContext, marginTopView, 174, 174);
        DimensioUiUtils.init720pDimens(mContext, marginBottomView, 58, 58);



        DimensioUiUtils.init720pDimens(mContext, mRlDialogContainer, 634, 689);
        DimensioUiUtils.init720pDimens(mContext, mIvToGetCoupon, 288, 73);
        DimensioUiUtils.init720pDimens(mContext, mIvToUseCoupon, 288, 73);
        DimensioUiUtils.init720pDimens(mContext, mCouponLayoutContainer, 557, 144);
        DimensioUiUtils.init720pDimens(mContext, mIvHaveGotCoupon, 120, 106);

        for (int i = 0; i < max_product; i++) {
            DimensioUiUtils.init720pDimens(mContext, mIvProducts[i], 82, 82);
            DimensioUiUtils.init720pDimens(mContext, mIvProductCovers[i], 82, 82);
        }

        mIvToUseCoupon.setOnClickListener(this);
        mIvToGetCoupon.setOnClickListener(this);
        jialefu_cancel_img.setOnClickListener(this);
    }

    /**
     * The ids are cached here because every exposure and click report reuses them. A time type of
     * "1" with a non-empty getHalfDasyBgImg, or "0" with a non-empty getOneHourBgImg, sets the
     * container background through loadImageOrClose. Any other case, a null type included, keeps
     * the layout's own background.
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
     * An empty image field hides the matching button, or for the coupon area clears its background
     * to transparent. When getCouponModel() is null, the coupon texts and product slots keep their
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
            if(!TextUtils.isEmpty(mJlfModel.getTaskName())){
                mTvJialefuCouponDesc.setVisibility(View.VISIBLE);
                mTvJialefuCouponDesc.setText(mJlfModel.getTaskName());
            }else{
                mTvJialefuCouponDesc.setVisibility(View.INVISIBLE);
            }
            // String.replace strips every occurrence of the marketing_dialog_person_yuan text from
            // the amount, and displayPrdPrice formats what is left.
            if(!TextUtils.isEmpty(mJlfModel.getCouponModel().amount)){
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
                List<String> products = mJlfModel.getCouponModel().iconList;
                int productSize = products.size();

                // With five icons, the first three fill the slots and the dot shows. With two
                // icons, slot three and its overlay are hidden and so is the dot.
                tvDot.setVisibility(productSize>=3?View.VISIBLE:View.INVISIBLE);

                for (int i = 0; i < max_product; i++) {
                    if (products.size() > i) {
                        mIvProducts[i].setVisibility(View.VISIBLE);
                        mIvProductCovers[i].setVisibility(View.VISIBLE);
                        loadImage(mIvProducts[i], products.get(i));
                    } else {
                        mIvProducts[i].setVisibility(View.INVISIBLE);
                        mIvProductCovers[i].setVisibility(View.INVISIBLE);
                    }
                }
            }

        }
        // Runs last, so it overrides the visibility set above: the get button ends visible, the
        // use button invisible and the badge gone.
        setCouponIsGet(false);

    }

    /**
     * 设置已领劵的状态。
     *
     * @param isHaveGot
     */
    private void setCouponIsGet(boolean isHaveGot) {
        // In the received state the get button is always hidden. The use button shows only when
        // getDoneUrl() is non-empty, and the badge only when getHaveReceiveImg() is non-empty.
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
            // GONE rather than INVISIBLE, so the badge takes no layout space before the coupon is
            // received.
            mIvHaveGotCoupon.setVisibility(View.GONE);
            mIvToUseCoupon.setVisibility(View.INVISIBLE);
            mIvToGetCoupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the amount through marketing_dialog_new_lucky_price after NewPersonUtil.dealPrice.
     * It then sets an absolute 20sp size, converted to pixels, on the first character only (index
     * 0 to 1), which requires the formatted text to be non-empty.
     */
    private void displayPrdPrice(TextView textView, String amount) {
        if (!TextUtils.isEmpty(amount)) {
            amount = mContext.getString(R.string.marketing_dialog_new_lucky_price, NewPersonUtil.dealPrice(amount));
            int textSizePx = DimenUtils.sp2px(mContext,20);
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
        // Only storeNameText is null-checked; activityModel is read unguarded. A null or empty
        // store name becomes "", so the text is cleared but the view is still shown.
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
        // A data map key of "2" gives the strip the address background image. Any other key, null
        // included, uses getStoreNameImg().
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
     * Only a success changes anything: the view moves to the received state and reports exposure
     * code "04", the same code the use-button click reports. A failure leaves the buttons as they
     * were.
     */
    @Override
    public void refreshCouponListState(boolean isSuccess) {
        if(isSuccess){
            setCouponIsGet(true);
            SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "04", "", "");
        }
    }

    /**
     * Reports exposure codes "03" and "02", the same codes onClick reports for the close and get
     * buttons.
     */
    @Override
    public void onDialogShow() {
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02", "", "");
    }

    /**
     * A null listener returns before anything is reported, so no click is recorded. Otherwise the
     * matching button reports its code through SnpmUtils.clickBuryPoint and then passes the model
     * to the matching listener callback. Clicks from other views match no branch.
     */
    @Override
    public void onClick(View v) {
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
