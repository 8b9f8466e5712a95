/*
 * Shows NewPersonBean coupon SKUs in a RecyclerView with a single row layout. Each bind sizes the
 * row's root, background and two halves through DimensioUiUtils, then fills in the price as a
 * styled span, the vice name, the remark and a date range built by NewPersonUtil. The list is held
 * as given and read by position on every bind and count.
 */
package com.mivaro.mobile.components.marketingdialog.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.NewPersonUtil;
import com.mivaro.mobile.components.marketingdialog.bean.NewPersonBean;
import com.mivaro.mobile.components.utils.DimensioUiUtils;

import java.util.List;

public class NewLuckyCouponItemAdapter0 extends RecyclerView.Adapter<NewLuckyCouponItemAdapter0.NewPersonCouponItemHolder> {

    /**
     * A null list yields no rows, since getItemCount then returns 0.
     */
    private List<NewPersonBean.SkusListBean> mCouponList;

    private Context mContext;

    public NewLuckyCouponItemAdapter0(List<NewPersonBean.SkusListBean> couponList, Context context) {
        mCouponList = couponList;
        mContext = context;
    }

    @Override
    public NewPersonCouponItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_marketing_person_coupon_item, parent, false);
        return new NewPersonCouponItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewPersonCouponItemHolder holder, int position) {
        // The row is left untouched if the position is past the end or the entry is null. The list
        // itself needs no null check here, because a null list reports 0 rows and so is never
        // bound.
        if (mCouponList.size() <= position || mCouponList.get(position) == null) {
            return;
        }
        NewPersonBean.SkusListBean skusBean = mCouponList.get(position);
        // Sizes are reapplied on every bind at height 113. The left container (151) and the right
        // container (275) add up to the 426 width given to the root and the background.
        DimensioUiUtils.init720pDimens(mContext, holder.mRootView, 426, 113);
        DimensioUiUtils.init720pDimens(mContext, holder.mIVCouponBg, 426, 113);
        DimensioUiUtils.init720pDimens(mContext, holder.mLLLeftContainer, 151, 113);
        DimensioUiUtils.init720pDimens(mContext, holder.mLLRightContainer, 275, 113);

        displayPrdPrice(holder.mTvPrice, skusBean.getAmount());
        holder.mTvViceName.setText(skusBean.getViceName());
        holder.mTvRemark.setText(skusBean.getRemark());
        displayEndStartDate(holder.mTvDateStartEnd, skusBean);
    }

    private void displayEndStartDate(TextView view, NewPersonBean.SkusListBean skusBean) {
        String startDate = NewPersonUtil.getYearMouthDayDotCnStr(skusBean.getStartDate());
        String endDate = NewPersonUtil.getYearMouthDayDotCnStr(skusBean.getEndDate());
        // Each date is converted by NewPersonUtil, and the two are joined as start-end with a bare
        // hyphen.
        view.setText(startDate + "-" + endDate);
    }

    /**
     * Prefixes ¥ at 0.6 size, and when the price has a decimal part, shrinks the span from the dot
     * to the end to 0.7. Example: "20.50" becomes "¥20.50", split[0] is "20", so the 0.7 span
     * starts at index 3 and covers ".50". "20." splits into one part and gets no second span. An
     * empty price makes the view INVISIBLE, which keeps its space.
     */
    private void displayPrdPrice(TextView view, String prdPrice) {
        if (!TextUtils.isEmpty(prdPrice)) {
            String priceText = "¥" + prdPrice;
            Spannable spannable = new SpannableString(priceText);
            spannable.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (prdPrice.contains(".")) {
                String temp1 = prdPrice.replace(".", ",");
                String[] split = temp1.split(",");
                if (split.length > 1) {
                    spannable.setSpan(new RelativeSizeSpan(0.7f), split[0].length() + 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            view.setText(spannable);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mCouponList == null || mCouponList.isEmpty() ? 0 : mCouponList.size();
    }

    /**
     * Every view is looked up once, when the holder is created from the single coupon layout.
     */
    static class NewPersonCouponItemHolder extends RecyclerView.ViewHolder {
        /**
         * 根控件
         */
        public View mRootView;

        /**
         * 背景
         */
        public ImageView mIVCouponBg;

        /**
         * 左边容器
         */
        public View mLLLeftContainer;
        /**
         * 右边容器
         */
        public View mLLRightContainer;

        /**
         * 显示：¥20
         * ¥：前面用.6倍字体，'.'以后用0.7，其他：1.0
         */
        public TextView mTvPrice;
        /**
         * 显示：优惠券
         */
        public TextView mTvViceName;
        /**
         * 显示：适用品类
         */
        public TextView mTvRemark;
        /**
         * 显示：使用期限
         */
        public TextView mTvDateStartEnd;

        public NewPersonCouponItemHolder(View view) {
            super(view);
            mRootView = view.findViewById(R.id.coupon_root_view);
            mIVCouponBg = (ImageView) view.findViewById(R.id.iv_coupon_bg);
            mLLLeftContainer = view.findViewById(R.id.ll_left_container);
            mLLRightContainer = view.findViewById(R.id.ll_right_container);

            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            mTvViceName = (TextView) view.findViewById(R.id.tv_vice_name);
            mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
            mTvDateStartEnd = (TextView) view.findViewById(R.id.tv_date_start_end);
        }
    }

}
