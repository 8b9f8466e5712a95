/*
 * Shows a bill list in a RecyclerView where each bean flagged as header is drawn as a summary
 * block and every other bean as a bill row. getItemViewType maps the flag to type 0 or 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the views from the
 * bean at the holder's adapter position. Bill rows format prices, trim dates and route taps on
 * their details view to the BillItemListener set through setBillItemListener. The adapter keeps
 * the list it was given rather than a copy, so changes to that list appear after a notify call.
 */
package com.mivaro.proprietary.ui.adapter.bill;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.BillBaseListBean;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

/**
 * 账单列表，首项为汇总头部
 */
public class MyBillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 账单数据
     */
    private List<BillBaseListBean.DataBean> billList;
    /**
     * Needed only to resolve the bill_time format string while binding rows.
     */
    private Context context;
    private BillItemListener billItemListener;
    /**
     * Loaded once in the constructor and used for the header amounts; it can be null, in which
     * case the header keeps its layout typeface.
     */
    private Typeface fontFace;

    public MyBillListAdapter(Context context, List<BillBaseListBean.DataBean> billList) {
        this.context = context;
        this.billList = billList;
        fontFace = StringUtils.getDinTypeface();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from a bean whose isHeader() is true. The shared preference zsThemType is
        // read on each header creation; true picks the red header layout, and false or unset picks
        // the default one. Type 1 inflates a bill row.
        if (viewType == 0) {
            if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)){
                return new BillHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_bill_head_layout_red, parent, false));
            }else{
                return new BillHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_bill_head_layout, parent, false));
            }
        } else {
            return new BillRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_bill_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The bean is looked up by the holder's current adapter position rather than the position
        // argument, and both the row and the header branch read from this same bean.
        BillBaseListBean.DataBean value = billList.get(viewHolder.getAdapterPosition());

        if (viewHolder instanceof BillRecycleViewHolder) {
            BillRecycleViewHolder billRecycleViewHolder = (BillRecycleViewHolder) viewHolder;
            ((BillRecycleViewHolder) viewHolder).billAmountTv.setText(TextUtils.isEmpty(value.getBillPrice()) ? "" : StringUtils.getDecimalFormatPrice(value.getBillPrice()));
            ((BillRecycleViewHolder) viewHolder).pendingPenaltyTv.setText(TextUtils.isEmpty(value.getOrderInterest()) ? "" : StringUtils.getDecimalFormatPrice(value.getOrderInterest()));
            // Rows fetch the typeface again on each bind instead of using the field; a null result
            // leaves the two amount views with their layout typeface.
            Typeface fontFace = StringUtils.getDinTypeface();
            if (null != fontFace) {
                ((BillRecycleViewHolder) viewHolder).billAmountTv.setTypeface(fontFace);
                ((BillRecycleViewHolder) viewHolder).pendingPenaltyTv.setTypeface(fontFace);
            }
            ((BillRecycleViewHolder) viewHolder).billCodeTv.setText(TextUtils.isEmpty(value.getBillNo()) ? "" : value.getBillNo());
            // The date is cut to its first 10 characters when it has at least 10. A
            // 19-character value keeps its first 10 characters; a shorter value is shown as it is.
            if (!TextUtils.isEmpty(value.getBillPayDate()) && value.getBillPayDate().length() >= 10) {
                ((BillRecycleViewHolder) viewHolder).repaymentDateTv.setText(value.getBillPayDate().substring(0, 10));
            } else {
                ((BillRecycleViewHolder) viewHolder).repaymentDateTv.setText(TextUtils.isEmpty(value.getBillPayDate()) ? "" : value.getBillPayDate());
            }
            // The period line needs both start and end dates of at least 10 characters. Each date
            // is cut to 10 characters and both go into the bill_time format string.
            if (!TextUtils.isEmpty(value.getBillStartDate()) && value.getBillStartDate().length() >= 10
                    && !TextUtils.isEmpty(value.getBillEndDate()) && value.getBillEndDate().length() >= 10) {
                // The format string is filled with two arguments, start before end. For example,
                // two 19-character values each contribute their first 10 characters. If either
                // value is empty or shorter than 10, the else branch clears the view, so a
                // recycled row does not keep an earlier period.
                String billTime = String.format(context.getString(R.string.bill_time),
                        value.getBillStartDate().substring(0, 10), value.getBillEndDate().substring(0, 10));
                ((BillRecycleViewHolder) viewHolder).billTimeTv.setText(billTime);
            } else {
                ((BillRecycleViewHolder) viewHolder).billTimeTv.setText("");
            }
            // A new listener is attached on every bind, replacing the one a recycled view held
            // before.
            billRecycleViewHolder.billDetailsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != billItemListener) {
                        // The bean is read again at click time from the current adapter position,
                        // so a row that has moved reports the bean now at its place; taps do
                        // nothing while no listener is set.
                        billItemListener.onItemClick(v, billList.get(viewHolder.getAdapterPosition()));
                    }
                }
            });
        } else if(viewHolder instanceof BillHeaderViewHolder){

            // The header uses the typeface loaded in the constructor, and its four amounts are
            // passed to getDecimalFormatPrice without the empty check used for row fields.
            if (null != fontFace) {
                ((BillHeaderViewHolder)viewHolder).availableAmountTv.setTypeface(fontFace);
                ((BillHeaderViewHolder)viewHolder).allAmountTv.setTypeface(fontFace);
                ((BillHeaderViewHolder)viewHolder).waitAmountTv.setTypeface(fontFace);
                ((BillHeaderViewHolder)viewHolder).pendingPenaltyTv.setTypeface(fontFace);
            }

            ((BillHeaderViewHolder)viewHolder).availableAmountTv.setText(StringUtils.getDecimalFormatPrice(value.getSupplierLeftPrice()));
            ((BillHeaderViewHolder)viewHolder).allAmountTv.setText(StringUtils.getDecimalFormatPrice(value.getSupplierSumPrice()));
            ((BillHeaderViewHolder)viewHolder).waitAmountTv.setText(StringUtils.getDecimalFormatPrice(value.getRealPayAmount()));
            ((BillHeaderViewHolder)viewHolder).pendingPenaltyTv.setText(StringUtils.getDecimalFormatPrice(value.getOrderInterest()));


        }

    }


    @Override
    public int getItemCount() {
        // A null or empty list yields 0 items, so no position is then requested from
        // getItemViewType or onBindViewHolder.
        if (null != billList && !billList.isEmpty()) {
            return billList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (billList != null) {
            // Any bean with isHeader() true becomes a header wherever it sits in the list; the 0
            // here must match the check in onCreateViewHolder.
            return billList.get(position).isHeader() ? 0 : 1;
        }
        return super.getItemViewType(position);
    }


    /**
     * The listener is read when a tap happens, so setting it after rows are bound still takes
     * effect.
     */
    public void setBillItemListener(BillItemListener billItemListener) {
        this.billItemListener = billItemListener;
    }

    /**
     * Receives the tapped details view and the bean at that row's position at click time.
     */
    public interface BillItemListener {
        void onItemClick(View view, BillBaseListBean.DataBean bean);
    }

    /**
     * 账单列表的viewHolder
     */
    class BillRecycleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row views are found once per holder and reused on every bind.
         */
        private TextView billTimeTv, billAmountTv, pendingPenaltyTv, billCodeTv, repaymentDateTv;
        private TextView billDetailsBtn;

        public BillRecycleViewHolder(View itemView) {
            super(itemView);
            billTimeTv = itemView.findViewById(R.id.bill_time_tv);
            billAmountTv = itemView.findViewById(R.id.bill_amount_tv);
            pendingPenaltyTv = itemView.findViewById(R.id.pending_penalty_tv);
            billCodeTv = itemView.findViewById(R.id.bill_code_tv);
            repaymentDateTv = itemView.findViewById(R.id.repayment_date_tv);
            billDetailsBtn = itemView.findViewById(R.id.bill_details_btn);
            // The theme color is applied when the holder is created, not on each bind.
            billDetailsBtn.setTextColor(ZSThem.getThemColor());
        }
    }

    /**
     * Binding calls methods on all four views, so both the red and the default header layout need
     * these ids.
     */
    class BillHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView availableAmountTv, allAmountTv, waitAmountTv, pendingPenaltyTv;

        public BillHeaderViewHolder(View itemView) {
            super(itemView);

            availableAmountTv = itemView.findViewById(R.id.available_amount_tv);
            allAmountTv = itemView.findViewById(R.id.all_amount_tv);
            waitAmountTv = itemView.findViewById(R.id.wait_amount_tv);
            pendingPenaltyTv = itemView.findViewById(R.id.pending_penalty_tv);

        }
    }
}
