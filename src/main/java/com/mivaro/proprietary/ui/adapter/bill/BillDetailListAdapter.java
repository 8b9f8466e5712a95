/*
 * Recycler adapter for the detail lines of a bill, with an optional header row that shows the bill
 * number. headCount stays 0 until addHeadView sets it to 1. After that, getItemViewType returns
 * TYPE_HEAD for position 0 and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * subtracts headCount from content positions to reach the list index. setBillDetailList and
 * setBillNo only swap the stored values, so rows show the new data the next time they are bound.
 */
package com.mivaro.proprietary.ui.adapter.bill;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.BillDetailBean;
import com.mivaro.proprietary.common.utils.StringUtils;

import java.util.List;

public class BillDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BillDetailBean.DataBean.ResultObjectBean> billDetailList;
    private Context context;
    private String billNo;

    private static final int TYPE_HEAD = 0;  // 头部类型
    private static final int TYPE_CONTENT = 1; // 内容类型
    /**
     * Either 0 or 1; it is both the offset between adapter positions and list indexes and the
     * extra row counted in getItemCount.
     */
    private int headCount = 0; // 头部个数的标记
    /**
     * 添加头布局
     */
    public void addHeadView() {
        // Calling this again leaves headCount at 1, so there is never more than one header row.
        headCount = 1;
    }

    public BillDetailListAdapter(Context context, List<BillDetailBean.DataBean.ResultObjectBean> billDetailList) {
        this.context = context;
        this.billDetailList = billDetailList;
    }

    public void setBillDetailList(List<BillDetailBean.DataBean.ResultObjectBean> billDetailList) {
        this.billDetailList = billDetailList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new BillRecycleViewTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bill_detail_title_layout,parent,false));
        } else if (viewType == TYPE_CONTENT) {
            return new BillRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bill_detail_item_layout,parent,false));
        }
        // Not reached for the two types that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BillRecycleViewHolder){
            BillRecycleViewHolder contentHolder=(BillRecycleViewHolder)holder;

            // With a header, adapter position 3 maps to list index 2; without one, positions and
            // indexes are the same.
            BillDetailBean.DataBean.ResultObjectBean bean = billDetailList.get(position - headCount);
            // 1 已付款  2 未付款   3 已退货
            if (TextUtils.equals("1" , bean.getPaymentStatus())) {
                contentHolder.billStatusTv.setText(context.getText(R.string.already_pay));
                contentHolder.billStatusTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_999999));
            } else if(TextUtils.equals("2" , bean.getPaymentStatus())) {
                contentHolder.billStatusTv.setText(context.getText(R.string.no_pay));
                contentHolder.billStatusTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_EC1C1C));
            } else if(TextUtils.equals("3" , bean.getPaymentStatus())) {
                contentHolder.billStatusTv.setText( context.getText(R.string.already_return));
                contentHolder.billStatusTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_007AFF));
            }
            // A null and an empty order or line number both show as blank text, since
            // TextUtils.isEmpty covers both.
            contentHolder.billOrderNumberTv.setText(!TextUtils.isEmpty(bean.getGcOrderNo()) ? bean.getGcOrderNo() : "");
            contentHolder.orderLineNumberTv.setText(!TextUtils.isEmpty(bean.getGcItemNo()) ? bean.getGcItemNo(): "");
            // Keeps the first 10 characters: "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A value
            // of 10 characters or fewer is shown as it is, and an empty one shows blank text.
            if (!TextUtils.isEmpty(bean.getOrderCreateTime()) && bean.getOrderCreateTime().length() > 10) {
                contentHolder.orderDateTv.setText(bean.getOrderCreateTime().substring(0, 10));
            } else {
                contentHolder.orderDateTv.setText(!TextUtils.isEmpty(bean.getOrderCreateTime()) ? bean.getOrderCreateTime() : "");
            }
            // The order amount and the penalty are formatted only when present, so a missing value
            // shows blank text instead of reaching the price formatter.
            contentHolder.orderAmountTv.setText(!TextUtils.isEmpty(bean.getTotalAmt()) ? StringUtils.getDecimalFormatPrice(bean.getTotalAmt()) : "");
            contentHolder.penaltyAmountTv.setText(!TextUtils.isEmpty(bean.getOrderInterest()) ? StringUtils.getDecimalFormatPrice(bean.getOrderInterest()) : "");

        }else if(holder instanceof BillRecycleViewTitleHolder){
            BillRecycleViewTitleHolder titleContentHolder=(BillRecycleViewTitleHolder)holder;
            // bill_no is a format string filled with billNo; with no bill number set, the header
            // row shows blank text.
            titleContentHolder.billNumberTv.setText(!TextUtils.isEmpty(billNo) ? context.getString(R.string.bill_no,billNo) : "");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows even when a header was added, so the header never
        // shows alone; 4 lines with a header give 5 rows.
        if(billDetailList == null || billDetailList.isEmpty()){
            return 0;
        } else {
            return billDetailList.size() + headCount;
        }
    }

    /**
     * 通过判断item的类型，从而绑定不同的view
     */
    @Override
    public int getItemViewType(int position) {
        // Without a header every position is content; with one, only position 0 is the header.
        if (headCount != 0) {
            if (position == 0) {
                return TYPE_HEAD;
            } else {
                return TYPE_CONTENT;
            }
        }
        return TYPE_CONTENT;
    }


    class BillRecycleViewHolder extends RecyclerView.ViewHolder {
        private TextView orderAmountTv;
        private TextView billStatusTv;
        private TextView billOrderNumberTv;
        private TextView orderLineNumberTv;
        private TextView orderDateTv;
        private TextView penaltyAmountTv;

        public BillRecycleViewHolder(View itemView) {
            super(itemView);
            orderAmountTv = itemView.findViewById(R.id.order_amount_tv);

            // The DIN typeface is applied only to the order amount and only when StringUtils
            // returns one; otherwise the font from the layout stays.
            Typeface typeface = StringUtils.getDinTypeface();
            if (typeface != null) {
                orderAmountTv.setTypeface(typeface);
            }

            billStatusTv = itemView.findViewById(R.id.bill_status_tv);
            billOrderNumberTv = itemView.findViewById(R.id.bill_order_number_tv);
            orderLineNumberTv = itemView.findViewById(R.id.order_line_number_tv);
            orderDateTv = itemView.findViewById(R.id.order_date_tv);
            penaltyAmountTv = itemView.findViewById(R.id.penalty_amount_tv);
        }
    }

    class BillRecycleViewTitleHolder extends RecyclerView.ViewHolder {
        private TextView billNumberTv;

        public BillRecycleViewTitleHolder(View itemView) {
            super(itemView);

            billNumberTv = itemView.findViewById(R.id.bill_number_tv);
        }
    }
    /**
     * Only stores the value; the header picks it up the next time its row is bound.
     */
    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
