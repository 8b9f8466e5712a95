/*
 * Shows a coupon dialog built from one WitImgBean. The constructor inflates and sizes the layout,
 * then fills in the background, coupon texts, price, end date and button images from the bean. It
 * leaves the coupon in the not-received state, with the get button showing. Clicks go to the
 * NewLuckyListener and are each reported through SnpmUtils with scene, activity and task ids read
 * from the bean. A later refreshCouponListState(true) from the host switches the view to the
 * received state. initView must run before initData, because initData writes into the views
 * initView looks up.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.NewPersonUtil;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.bean.WitImgBean;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.utils.DimensioUiUtils;

/**
 * 新人礼包第六类型弹框 领劵样式
 * 展示图片和文字
 */
public class NewLuckyWit6View extends MarketingBaseView implements View.OnClickListener{

    private Context mContext;
    private WitImgBean witImgBean;
    private View mRlDialogContainer;//父容器
    private ImageView mIvToUseCoupon;//去使用
    private ImageView mIvToGetCoupon;//去领取
    private View mCouponLayoutContainer;//优惠券样式
    private ImageView mIvHaveGotCoupon;//已领取
    private TextView mTvJialefuCouponPrice;//加乐福价格
    private TextView mTvJialefuCouponDesc;//加乐福省
    private TextView mTvCouponEndDate;//截至日期
    private TextView mTvJialefuCouponViceName;//加乐福
    private ImageView jialefu_cancel_img;//关闭
    private NewLuckyListener luckyListener;
    private String mActivityId;
    private String mTaskId;
    private String mSceneId;
    private boolean mIsHaveGot = false;


    /**
     * The fields are assigned before the two init calls, because showDialogAfterDownloadBg reads
     * witImgBean and mContext. witBean must be non-null, since initData calls its getters without
     * a check.
     */
    public NewLuckyWit6View(@NonNull Context context, NewLuckyListener luckyListener, WitImgBean witBean) {
        super(context);
        this.luckyListener = luckyListener;
        mContext = context;
        witImgBean = witBean;
        initView(context);
        initData(witBean);
    }

    public void initView(Context context) {
        // Inflates into this view itself, so every findViewById below searches the inflated
        // layout.
        View.inflate(context, R.layout.dialog_marketing_wit6_layout, this);
        mRlDialogContainer = this.findViewById(R.id.rl_dialog_container);
        mIvToUseCoupon = this.findViewById(R.id.iv_to_use_coupon);
        mIvToGetCoupon = this.findViewById(R.id.iv_to_get_coupon);
        mCouponLayoutContainer = this.findViewById(R.id.coupon_layout_container);
        mIvHaveGotCoupon = this.findViewById(R.id.iv_have_get_coupon);
        mTvJialefuCouponPrice = this.findViewById(R.id.tv_jialefu_coupon_price);
        mTvJialefuCouponDesc =  this.findViewById(R.id.tv_jialefu_coupon_desc);
        mTvCouponEndDate = this.findViewById(R.id.tv_coupon_end_date);
        mTvJialefuCouponViceName =  this.findViewById(R.id.tv_jialefu_vice_name);
        jialefu_cancel_img =  this.findViewById(R.id.jialefu_cancel_img);
        //适配
        View ll_container_left_coupon = this.findViewById(R.id.ll_container_left_coupon);
        // Each init720pDimens call takes a view found above and a fixed pair of numbers, such as
        // 634 and 689 for the dialog container, so each view must be looked up before its call.
        DimensioUiUtils.init720pDimens(context, ll_container_left_coupon, 192, 144);//加乐福logo

        DimensioUiUtils.init720pDimens(context, mRlDialogContainer, 634, 689);//弹框父容器
        DimensioUiUtils.init720pDimens(context, mIvToGetCoupon, 288, 72);//去领取
        DimensioUiUtils.init720pDimens(context, mIvToUseCoupon, 288, 72);//去使用
        DimensioUiUtils.init720pDimens(context, mCouponLayoutContainer, 557, 144);//优惠券样式
        DimensioUiUtils.init720pDimens(context, mIvHaveGotCoupon, 116, 116);//已领取
        View view_margin_bottom_size = this.findViewById(R.id.view_margin_bottom_size);
        DimensioUiUtils.init720pDimens(context, view_margin_bottom_size, 58, 58);//margin
        DimensioUiUtils.init720pDimens(context, jialefu_cancel_img, 46, 46);//cancel

        mIvToUseCoupon.setOnClickListener(this);
        mIvToGetCoupon.setOnClickListener(this);
        jialefu_cancel_img.setOnClickListener(this);
    }

    private void initData(WitImgBean witBean) {
        // mActivityId takes the bean's act code and mTaskId its activity id. These three strings
        // go unchanged into every SnpmUtils report.
        mSceneId = witBean.getSceneId();
        mActivityId = witBean.getActCode();
        mTaskId  = witBean.getActivityId();
        //背景图下载
        loadImageOrClose(mRlDialogContainer,witBean.getBgImg());
        // Called directly after loadImageOrClose returns, not from a load callback, so the content
        // below is filled in during construction.
        showDialogAfterDownloadBg();
    }

    //显示弹框了
    private void showDialogAfterDownloadBg(){
        //设置优惠券样式背景色
        if (!TextUtils.isEmpty(witImgBean.getCouponBgImg())) {
            // Each block below shows a non-empty bean value and hides the view with INVISIBLE when
            // the value is null or empty. INVISIBLE keeps the view's layout space, so neighbouring
            // views do not shift.
            loadImage(mCouponLayoutContainer,witImgBean.getCouponBgImg());
        } else {
            mCouponLayoutContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        if (!TextUtils.isEmpty(witImgBean.getCouponRuleCode())) {
            // genScaleXDimens turns the design value 26 into an int, which setTextSize reads as
            // raw pixels because of COMPLEX_UNIT_PX. The 28 and 22 sizes below work the same way.
            mTvJialefuCouponDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensioUiUtils.genScaleXDimens(mContext, 26));  // 价格展示：标题文字
            mTvJialefuCouponDesc.setText(witImgBean.getCouponRuleCode());
        } else {
            mTvJialefuCouponDesc.setVisibility(INVISIBLE);
        }
        //判断领取还是去使用还是已领取
        if (!TextUtils.isEmpty(witImgBean.getBeforeButImg())) {
            mIvToGetCoupon.setVisibility(VISIBLE);
            loadImage(mIvToGetCoupon,witImgBean.getBeforeButImg());
        } else {
            mIvToGetCoupon.setVisibility(INVISIBLE);
        }
        if (!TextUtils.isEmpty(witImgBean.getAfterButImg())) {
            loadImage(mIvToUseCoupon,witImgBean.getAfterButImg());
        } else {
            mIvToUseCoupon.setVisibility(INVISIBLE);
        }

        //设置价格
        if (!TextUtils.isEmpty(witImgBean.getCouponAmount())) {
            // String.replace removes every occurrence of the marketing_dialog_person_yuan text
            // before formatting. If nothing is left, displayPrdPrice hides the price view.
            displayPrdPrice(mTvJialefuCouponPrice, witImgBean.getCouponAmount().replace(getContext().getString(R.string.marketing_dialog_person_yuan), ""));
        } else {
            mTvJialefuCouponPrice.setVisibility(INVISIBLE);
        }
        if (!TextUtils.isEmpty(witImgBean.getPrizeRule())) {
            mTvJialefuCouponViceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensioUiUtils.genScaleXDimens(mContext, 28));  // 价格展示：标题文字
            mTvJialefuCouponViceName.setText(witImgBean.getPrizeRule());
        } else {
            mTvJialefuCouponViceName.setVisibility(INVISIBLE);
        }
        if (!TextUtils.isEmpty(witImgBean.getEndTime())) {
            mTvCouponEndDate.setVisibility(VISIBLE);
            // The raw end time is reformatted by NewPersonUtil.getYearMouthDayCnStr and then
            // prefixed with the marketing_dialog_new_lucky_end_time label.
            String yearMouthDateEndTime = NewPersonUtil.getYearMouthDayCnStr(witImgBean.getEndTime());
            mTvCouponEndDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensioUiUtils.genScaleXDimens(mContext, 22));  // 价格展示：时间文字
            mTvCouponEndDate.setText(getContext().getString(R.string.marketing_dialog_new_lucky_end_time) + yearMouthDateEndTime);
        } else {
            mTvCouponEndDate.setVisibility(INVISIBLE);
        }
        // Runs last, so the visibility it sets on the get, use and received images replaces any
        // set above.
        setCouponIsGet(false);
    }

    /**
     * Stores the state in mIsHaveGot and swaps the buttons. With true, the use button shows, and
     * the received badge shows only when a received-image URL exists; with false, only the get
     * button shows.
     */
    private void setCouponIsGet(boolean isget) {
        mIsHaveGot = isget;
        if (isget) {
            mIvToGetCoupon.setVisibility(INVISIBLE);
            mIvToUseCoupon.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(witImgBean.getHaveReceiveImg())) {
                mIvHaveGotCoupon.setVisibility(VISIBLE);
                loadImage(mIvHaveGotCoupon,witImgBean.getHaveReceiveImg());
            } else {
                mIvHaveGotCoupon.setVisibility(INVISIBLE);
            }
        }else {
            // GONE rather than INVISIBLE, so the badge takes no layout space before the coupon is
            // received.
            mIvHaveGotCoupon.setVisibility(GONE);
            mIvToUseCoupon.setVisibility(INVISIBLE);
            mIvToGetCoupon.setVisibility(VISIBLE);
        }
    }

    // 劵已领取时刷新为已领取状态
    @Override
    public void refreshCouponListState(boolean isHavgGot) {
        // Only true acts; false leaves the current state, so this call never returns the view to
        // the get state. Code 04 is the same code the use button reports on click, sent as that
        // button becomes visible.
        if(isHavgGot) {
            setCouponIsGet(true);
            SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "04","","");
        }
    }

    @Override
    public void onDialogShow() {
        // Codes 03 and 02 match the codes onClick reports for the close and get buttons.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03","","");
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02","","");
    }


    /**
     * 展示优惠卷价格和符号
     */
    private void displayPrdPrice(TextView tvPrdPrice, String words) {
        if (!TextUtils.isEmpty(words)) {
            // The whole text gets the size from design value 52, and the span below shrinks only
            // the first character to the size from 28. Both sizes are in pixels, since
            // AbsoluteSizeSpan(int) takes pixels.
            tvPrdPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensioUiUtils.genScaleXDimens(mContext, 52));
            String strPrice = getContext().getString(R.string.marketing_dialog_new_lucky_price, NewPersonUtil.dealPrice(words));
            int absSize = DimensioUiUtils.genScaleXDimens(mContext, 28);
            SpannableString spannableString = new SpannableString(strPrice);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(absSize);
            // The range 0 to 1 covers just the first character of the formatted string.
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrdPrice.setText(spannableString);
            tvPrdPrice.setVisibility(VISIBLE);
        } else {
            tvPrdPrice.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(luckyListener == null) {
           return;
        }
        if(i == R.id.jialefu_cancel_img) {
            // Each branch tells the listener first and then reports the click. The codes 03, 04
            // and 02 sent here match the exposure codes sent for the same controls.
            luckyListener.onClose(witImgBean);
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03","","");
        }else if(i == R.id.iv_to_use_coupon) {//去使用
            luckyListener.onGoUseClick(witImgBean);
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "04","","");
        }else if(i == R.id.iv_to_get_coupon) {//去领取
            luckyListener.onReceiveClick(witImgBean);
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "02","","");
        }
    }
}
