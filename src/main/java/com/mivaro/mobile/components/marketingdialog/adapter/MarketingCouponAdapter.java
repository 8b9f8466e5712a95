/*
 * Renders marketing prizes as RecyclerView rows, choosing a coupon or diamond layout from each
 * entry's prize type and a small or big variant from how many entries the list holds. The
 * constructor may pad the caller's list with one blank entry. getItemViewType maps each entry to a
 * layout code. onCreateViewHolder inflates the matching layout, and the holder looks up only that
 * layout's views. onBindViewHolder fills them through setCouponContent or setDiamondContent.
 * Remark and count texts are re-wrapped character by character by autoSplitText in a posted task,
 * and at most eleven rows are shown.
 */
package com.mivaro.mobile.components.marketingdialog.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.bean.TaskBasicInfoBean;
import com.mivaro.mobile.components.utils.DimensioUiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 优惠券样式适配器
 */
public class MarketingCouponAdapter extends RecyclerView.Adapter<MarketingCouponAdapter.MarketingCouponVH> {

    /**
     * Used to inflate layouts and resolve format strings, and passed to each holder for sizing.
     */
    private Context mContext;

    /**
     * The caller's list object itself, not a copy, so the entry the constructor adds also appears
     * in the caller's list.
     */
    private List<TaskBasicInfoBean.ResDispalyDTO> datas;
    /**
     * 服务端返回的优惠券类型
     */
    private static final String REQUEST_MARKETING_COUPON_TAG = "1";
    /**
     * 服务端返回的钻石类型
     */
    private static final String REQUEST_MARKETING_DIAMOND_TAG = "3";
    /**
     * 多于1个类型是小样式优惠券
     */
    private static final int LOCAL_MARKETING_COUPON_TAG = 0;
    /**
     * 多于1个类型是小样式钻石
     */
    private static final int LOCAL_MARKETING_DIAMOND_TAG = 1;
    /**
     * 空刷新数据复用
     */
    private static final int local_MARKETING_NULL_TAG = 2;
    /**
     * 只有1个类型是大样式优惠券
     */
    private static final int LOCAL_MARKETING_COUPON_TAG_BIG = 3;
    /**
     * 只有1个类型是大样式金钻
     */
    private static final int LOCAL_MARKETING_DIAMOND_TAG_BIG = 4;

    /**
     * The list must be non-null, since size() is called before any check. With more than two
     * entries, one blank DTO is added: appended for 3 to 10 entries, or inserted at index 10 for
     * 11 or more, so it lands on the last row getItemCount allows. Example: 5 entries become 6
     * with the blank at index 5. 13 entries become 14 with the blank at index 10, which pushes the
     * old entries 10 to 12 past the visible range.
     */
    public MarketingCouponAdapter(Context mContext, List<TaskBasicInfoBean.ResDispalyDTO> datas) {
        this.mContext = mContext;
        this.datas = datas;
        if (this.datas.size() > 2) {
            if (this.datas.size() < 11) {

                this.datas.add(new TaskBasicInfoBean.ResDispalyDTO());
            } else {
                this.datas.add(10, new TaskBasicInfoBean.ResDispalyDTO());
            }
        }
    }

    /**
     * Any view type other than the four coupon and diamond codes gets the placeholder layout. The
     * type is handed to the holder so it looks up the ids of that layout only.
     */
    @Override
    public MarketingCouponVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == LOCAL_MARKETING_COUPON_TAG) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_marketing_coupon_list_item_cpupon, parent, false);
        } else if (viewType == LOCAL_MARKETING_DIAMOND_TAG) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_marketing_coupon_list_item_diamonds, parent, false);
        } else if (viewType == LOCAL_MARKETING_COUPON_TAG_BIG) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_marketing_coupon_list_item_cpupon_big, parent, false);
        } else if (viewType == LOCAL_MARKETING_DIAMOND_TAG_BIG) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_marketing_coupon_list_item_diamonds_big, parent, false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_marketing_coupon_list_item_nulls, parent, false);
        }
        return new MarketingCouponVH(itemView, viewType, mContext);
    }

    /**
     * Null entries and the placeholder type get no binding. Both coupon variants share
     * setCouponContent, and both diamond variants share setDiamondContent, which receives the type
     * so it can pick its format strings.
     */
    @Override
    public void onBindViewHolder(MarketingCouponVH holder, int position) {
        if (datas == null || datas.get(position) == null) {
            return;
        }
        TaskBasicInfoBean.ResDispalyDTO resDispalyDTO = datas.get(position);
        int type = getItemViewType(position);
        if (type == LOCAL_MARKETING_COUPON_TAG || type == LOCAL_MARKETING_COUPON_TAG_BIG) {
            setCouponContent(holder, resDispalyDTO);
        } else if (type == LOCAL_MARKETING_DIAMOND_TAG || type == LOCAL_MARKETING_DIAMOND_TAG_BIG) {
            setDiamondContent(holder, resDispalyDTO, type);
        }
    }

    /**
     * 填充优惠券内容
     *
     * @param holder
     * @param resDispalyDTO
     */
    private void setCouponContent(final MarketingCouponVH holder, TaskBasicInfoBean.ResDispalyDTO resDispalyDTO) {
        // Every '元' is stripped from the amount, so "20元" shows as "20", and the separate unit
        // view is shown instead. The unit view is null-checked because findViewById returns null
        // when a layout lacks that id.
        if (!TextUtils.isEmpty(resDispalyDTO.getAmount())) {
            holder.price.setText(resDispalyDTO.getAmount().replace("元", ""));
            if (holder.priceUnit != null) {
                holder.priceUnit.setVisibility(View.VISIBLE);
            }
        } else {
            holder.price.setText("");
            if (holder.priceUnit != null) {
                holder.priceUnit.setVisibility(View.GONE);
            }
        }
        holder.limitPrice.setText(resDispalyDTO.getViceName());
        holder.limitType.setText(resDispalyDTO.getRemark());
        // autoSplitText measures against the view's current width, so the rewrap is posted to run
        // later instead of during binding. An empty result leaves the text as already set.
        holder.limitType.post(new Runnable() {
            @Override
            public void run() {
                String replace = autoSplitText(holder.limitType);
                if (!TextUtils.isEmpty(replace)) {
                    holder.limitType.setText(replace);
                }
            }
        });

        if (!TextUtils.isEmpty(resDispalyDTO.getQty())) {
            String couponText = mContext.getString(R.string.marketing_dialog_coupon_count_tab, resDispalyDTO.getQty());
            holder.couponCount.setText(couponText);
            holder.couponCount.setVisibility(View.VISIBLE);
        } else {
            holder.couponCount.setVisibility(View.GONE);
        }
        // The badge is set on every bind, so a recycled row never keeps the previous entry's
        // received state.
        holder.recivered.setVisibility(resDispalyDTO.isReceived() ? View.VISIBLE : View.GONE);
        // A validity range appears only when both timestamps are non-zero. Otherwise the text is
        // cleared so a recycled row loses its old range.
        if (resDispalyDTO.getEffectTime() != 0 && resDispalyDTO.getExpireTime() != 0) {
            setCouponLimitTime(resDispalyDTO.getEffectTime(), resDispalyDTO.getExpireTime(), holder.limitTime);
        } else {
            holder.limitTime.setText("");
        }
    }

    /**
     * 填充钻石内容
     *
     * @param holder
     * @param resDispalyDTO
     * @param type
     */
    private void setDiamondContent(final MarketingCouponVH holder, TaskBasicInfoBean.ResDispalyDTO resDispalyDTO, int type) {
        if (!TextUtils.isEmpty(resDispalyDTO.getAmount())) {
            // Big rows put the formatted count in diamondNumTv, put the remark in diamondContentTv
            // and rewrap the count too. Small rows format the amount into both views with two
            // different strings and leave the remark unused.
            if (type == LOCAL_MARKETING_DIAMOND_TAG_BIG) {
                String diamondCount = mContext.getString(R.string.marketing_dialog_coupon_list_diamond_count_big, resDispalyDTO.getAmount());
                holder.diamondNumTv.setText(diamondCount);
                holder.diamondContentTv.setText(resDispalyDTO.getRemark());
                holder.diamondNumTv.post(new Runnable() {
                    @Override
                    public void run() {
                        String replace = autoSplitText(holder.diamondNumTv);
                        if (!TextUtils.isEmpty(replace)) {
                            holder.diamondNumTv.setText(replace);
                        }
                    }
                });
            } else {
                String diamondCount = mContext.getString(R.string.marketing_dialog_coupon_list_diamond_count, resDispalyDTO.getAmount());
                holder.diamondNumTv.setText(diamondCount);
                holder.diamondContentTv.setText(mContext.getString(R.string.marketing_dialog_coupon_list_get_diamond_count_big, resDispalyDTO.getAmount()));
            }
        } else {
            // Without an amount only the remark is set, and diamondNumTv is cleared.
            holder.diamondNumTv.setText("");
            holder.diamondContentTv.setText(resDispalyDTO.getRemark());
        }
        // The content view is rewrapped in every branch, whether it holds the remark or the
        // formatted amount.
        holder.diamondContentTv.post(new Runnable() {
            @Override
            public void run() {
                String replace = autoSplitText(holder.diamondContentTv);
                if (!TextUtils.isEmpty(replace)) {
                    holder.diamondContentTv.setText(replace);
                }
            }
        });
        holder.recivered.setVisibility(resDispalyDTO.isReceived() ? View.VISIBLE : View.GONE);
    }

    /**
     * 按照字符长度自动换行
     *
     * @param tv
     * @return
     */
    private String autoSplitText(TextView tv) {
        // Returns the text with a break inserted wherever the next character would overflow the
        // inner width, which is the view width minus left and right padding. Existing breaks are
        // kept and \r is dropped. Empty text yields an empty string, which callers treat as no
        // change.
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        // 最大宽度
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        // split drops trailing empty strings, so a trailing newline in the raw text is put back by
        // the check after the loop.
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // Widths accumulate per character. On overflow a newline is written, the width is
                // reset and cnt is decremented so the same character is retried at the start of
                // the new line. Example: with an inner width of 100 and characters 30 wide,
                // "abcde" gives "abc", a break, then "de", because the running width goes 30, 60,
                // 90, then 120 overflows at d.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // lineWidth == chWidth holds for the first character on a line, so a character
                    // wider than the whole view is still placed rather than retried forever. The
                    // same rule means a width of zero yields one character per line.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Every source line gets a newline, including the last. The surplus one is removed
            // below unless the raw text itself ended with a newline.
            sbNewText.append("\n");
        }
        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    /**
     * 设置优惠券时间
     *
     * @param effectTime
     * @param expireTime
     * @param textView
     */
    private void setCouponLimitTime(long effectTime, long expireTime, TextView textView) {
        if (textView == null) {
            return;
        }
        // Date(long) reads the values as milliseconds since the epoch. They are formatted as
        // year.month.day in the default time zone and passed to the resource as start and end.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINESE);
        String startTime = format.format(new Date(effectTime));
        String endTime = format.format(new Date(expireTime));
        String limtTime = mContext.getString(R.string.marketing_dialog_coupon_list_limt_time, startTime, endTime);
        textView.setText(limtTime);
    }

    /**
     * Prize type "1" (coupon) and "3" (diamond) take the small variant when the list has more than
     * one entry and the big one when it has exactly one. Other types map to the placeholder, and a
     * null entry falls back to the small coupon. The size includes any blank the constructor
     * added. For example, a lone coupon is big, and two coupons are both small with no blank
     * added.
     */
    @Override
    public int getItemViewType(int position) {
        TaskBasicInfoBean.ResDispalyDTO resDispalyDTO = datas.get(position);
        if (resDispalyDTO != null) {
            String prizeType = resDispalyDTO.getPrizeType();
            if (REQUEST_MARKETING_COUPON_TAG.equals(prizeType)) {
                if (datas != null && datas.size() > 1) {
                    //2个以上的优惠券小样式
                    return LOCAL_MARKETING_COUPON_TAG;
                } else {
                    return LOCAL_MARKETING_COUPON_TAG_BIG;
                }
            } else if (REQUEST_MARKETING_DIAMOND_TAG.equals(prizeType)) {
                if (datas != null && datas.size() > 1) {
                    //2个以上的钻石小样式
                    return LOCAL_MARKETING_DIAMOND_TAG;
                } else {
                    return LOCAL_MARKETING_DIAMOND_TAG_BIG;
                }
            } else {
                return local_MARKETING_NULL_TAG;
            }
        }
        return LOCAL_MARKETING_COUPON_TAG;
    }

    /**
     * Caps the rows at eleven even when the list is longer, which is why the constructor puts its
     * blank at index 10 for long lists.
     */
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size() > 11 ? 11 : datas.size();
    }


    /**
     * Holds the views of whichever layout its type selected. Fields of other types stay null, so
     * each bind method touches only its own type's fields, and the placeholder type looks up
     * nothing.
     */
    static class MarketingCouponVH extends RecyclerView.ViewHolder {
        /**
         * 金额
         */
        public TextView price;
        /**
         * 优惠
         */
        public TextView limitPrice;
        /**
         * 使用限制类型
         */
        public TextView limitType;
        /**
         * 使用时间
         */
        public TextView limitTime;
        /**
         * 钻石图片
         */
        public ImageView diamondImg;
        /**
         * 钻石个数
         */
        public TextView diamondNumTv;
        /**
         * 钻石
         */
        public TextView diamondContentTv;
        /**
         * 已领取
         */
        public ImageView recivered;

        public RelativeLayout priceLayout;

        /**
         * 优惠券金额单位
         */
        public TextView priceUnit;

        public TextView couponCount;

        public LinearLayout LimitTypeLyaout;

        public LinearLayout priceBigLayout;

        public MarketingCouponVH(View itemView, int type, Context context) {
            super(itemView);
            // Small rows pass 114 for the root, 154 for the price or diamond block and 50, 42 for
            // the received badge to DimensioUiUtils.init720pDimens. Big rows pass 206 for the root
            // and 62, 56 for the badge. In each call, -1 fills the other slot of the pair.
            if (type == LOCAL_MARKETING_COUPON_TAG) {
                price = (TextView) itemView.findViewById(R.id.marketing_coupon_price);
                limitPrice = (TextView) itemView.findViewById(R.id.marketing_coupon_promotion);
                limitType = (TextView) itemView.findViewById(R.id.marketing_coupon_limit_type);
                limitTime = (TextView) itemView.findViewById(R.id.marketing_coupon_limet_time);
                priceLayout = (RelativeLayout) itemView.findViewById(R.id.marketing_coupon_type_layout);
                LimitTypeLyaout = (LinearLayout) itemView.findViewById(R.id.marketing_coupon_limit_layout);
                recivered = (ImageView) itemView.findViewById(R.id.marketing_coupon_recivered_img);

                priceUnit = (TextView) itemView.findViewById(R.id.marketing_coupon_price_unit);
                couponCount = (TextView) itemView.findViewById(R.id.marketing_coupon_count_tag);
                View lllayout = itemView.findViewById(R.id.marketing_coupon_root_layout);
                DimensioUiUtils.init720pDimens(context, lllayout, -1, 114);
                DimensioUiUtils.init720pDimens(context, priceLayout, 154, -1);
                DimensioUiUtils.init720pDimens(context, recivered, 50, 42);
            } else if (type == LOCAL_MARKETING_DIAMOND_TAG) {
                diamondNumTv = (TextView) itemView.findViewById(R.id.marketing_diamond_num);
                diamondContentTv = (TextView) itemView.findViewById(R.id.marketing_diamond_content);
                diamondImg = (ImageView) itemView.findViewById(R.id.marketing_diamond_img);
                recivered = (ImageView) itemView.findViewById(R.id.marketing_coupon_recivered_img);
                View lllayout = itemView.findViewById(R.id.marketing_diamond_root_layout);
                View diamondllLayout = itemView.findViewById(R.id.marketing_diamond_type_layout);
                DimensioUiUtils.init720pDimens(context, lllayout, -1, 114);
                DimensioUiUtils.init720pDimens(context, diamondllLayout, 154, -1);
                DimensioUiUtils.init720pDimens(context, recivered, 50, 42);
            } else if (type == LOCAL_MARKETING_COUPON_TAG_BIG) {
                price = (TextView) itemView.findViewById(R.id.marketing_coupon_price_big);
                priceUnit = (TextView) itemView.findViewById(R.id.marketing_coupon_price_unit);
                limitPrice = (TextView) itemView.findViewById(R.id.marketing_coupon_promotion_big);
                limitType = (TextView) itemView.findViewById(R.id.marketing_coupon_limit_type_big);
                limitTime = (TextView) itemView.findViewById(R.id.marketing_coupon_limet_time_big);
                priceBigLayout = (LinearLayout) itemView.findViewById(R.id.marketing_coupon_type_layout_big);
                LimitTypeLyaout = (LinearLayout) itemView.findViewById(R.id.marketing_coupon_limit_layout_big);
                recivered = (ImageView) itemView.findViewById(R.id.marketing_coupon_recivered_img_big);
                // The count tag uses the same id as in the small coupon layout, while this
                // layout's other views use _big ids.
                couponCount = (TextView) itemView.findViewById(R.id.marketing_coupon_count_tag);

                View lllayout = itemView.findViewById(R.id.marketing_coupon_root_layout_big);
                DimensioUiUtils.init720pDimens(context, lllayout, -1, 206);
                DimensioUiUtils.init720pDimens(context, recivered, 62, 56);
            } else if (type == LOCAL_MARKETING_DIAMOND_TAG_BIG) {
                diamondNumTv = (TextView) itemView.findViewById(R.id.marketing_diamond_count_big);
                diamondContentTv = (TextView) itemView.findViewById(R.id.marketing_diamond_content_big);
                diamondImg = (ImageView) itemView.findViewById(R.id.marketing_diamond_img_big);
                recivered = (ImageView) itemView.findViewById(R.id.marketing_coupon_recivered_img_big);

                View lllayout = itemView.findViewById(R.id.marketing_diamond_root_layout_big);
                DimensioUiUtils.init720pDimens(context, lllayout, -1, 206);
                DimensioUiUtils.init720pDimens(context, recivered, 62, 56);
            }
        }
    }
}
