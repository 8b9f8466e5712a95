/*
 * Lists quota records under an optional summary header row, and opens a detail screen when a
 * record is tapped. View type 2 is the header, 1 is a record, and 0 falls back to an
 * empty-template layout. headCount is set to 1 by addHeadView and to 0 by removeHeadView, and it
 * shifts every record position, so the record index is position minus headCount. Header amounts
 * come from setAmount, and records come from the list given to the constructor or to
 * setQuotaBeenList. None of these setters notifies the view, so callers refresh the adapter
 * afterwards. Record rows switch their text views' selected state on the overdue flag, and a tap
 * passes the customer number to QuotaDetailActivity.
 */
package com.mivaro.proprietary.ui.adapter.quota;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.quota.QuotaItemDto;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.quota.QuotaDetailActivity;

import java.util.List;

public class QuotaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<QuotaItemDto> mQuotaList;
    //金额显示格式
    private String quotaFormat;
    //是否展示头部布局
    private int headCount;
    /**
     * Raw amount strings for the header. They stay null until setAmount is called and are
     * formatted only at bind time.
     */
    private String totalAmount;
    private String lastAmount;

    public QuotaListAdapter(Context context, List<QuotaItemDto> quotaList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mQuotaList = quotaList;
        quotaFormat = mContext.getResources().getString(R.string.quota_format);
    }

    public void setAmount(String total, String last) {
        this.totalAmount = total;
        this.lastAmount = last;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder;
        // The view types come from getItemViewType: 2 for the header, 1 for a record. Any other
        // value gets the empty-template layout, wrapped in the record holder class.
        if (viewType == 2) {
            View headView = mInflater.inflate(R.layout.adapter_quota_list_head, parent, false);
            itemHolder = new QuotaHeadAdapterHolder(headView);
        } else if (viewType == 1) {
            View view = mInflater.inflate(R.layout.adapter_quota_list_item, parent, false);
            itemHolder = new QuotaAdapterHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.layout_template_empty_view, parent, false);
            itemHolder = new QuotaAdapterHolder(view);
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuotaHeadAdapterHolder) {
            QuotaHeadAdapterHolder headHolder = (QuotaHeadAdapterHolder) holder;
            // Both amounts go through StringUtils.getInputFormatePrice, and the total is then
            // placed into the pop_period_total_extra pattern. The return keeps the header out of
            // the record branch.
            headHolder.lastAmountTv.setText(StringUtils.getInputFormatePrice(lastAmount));
            headHolder.totalAmountTv.setText(String.format(mContext.getString(R.string.pop_period_total_extra), StringUtils.getInputFormatePrice(totalAmount)));
            return;
        }
        // The view-type check is needed because the empty-template row also uses
        // QuotaAdapterHolder, and only type 1 rows have record data to bind.
        if (holder instanceof QuotaAdapterHolder && holder.getItemViewType() == 1) {
            QuotaItemDto creditsBean;
            // With the header shown, position 1 maps to list index 0, so subtracting headCount
            // aligns adapter positions with the list.
            creditsBean = mQuotaList.get(position - headCount);
            String creditValue = creditsBean.getCreditValue();
            String remainCreditValue = creditsBean.getRemainCreditValue();
            String creditStartDate = creditsBean.getCreditStartDate();
            String creditEndDate = creditsBean.getCreditEndDate();
            boolean overDue = creditsBean.isOverDate();
            String custNo = creditsBean.getCustNo();
            QuotaAdapterHolder quotaHolder = (QuotaAdapterHolder) holder;
            quotaHolder.itemPurchaseQuotaTv.setText(TextUtils.isEmpty(creditValue) ? "" : String.format(quotaFormat, creditValue));
            quotaHolder.itemSelfQuotaTv.setText(TextUtils.isEmpty(remainCreditValue) ? "" : String.format(quotaFormat, remainCreditValue));
            // The date cell stays blank unless both the start date and the end date are present.
            quotaHolder.itemValidDateTv.setText(getValidDate(creditStartDate, creditEndDate));
            // Overdue records set all six text views to unselected and current records set them to
            // selected, so state-based styling in the layout can tell the two apart. Both branches
            // assign every view because holders are recycled.
            if (overDue) {
                quotaHolder.itemValidTipTv.setSelected(false);
                quotaHolder.itemValidDateTv.setSelected(false);
                quotaHolder.itemPurchaseQuotaTv.setSelected(false);
                quotaHolder.itemPurchaseQuotatipTv.setSelected(false);
                quotaHolder.itemSelfQuotatipTv.setSelected(false);
                quotaHolder.itemSelfQuotaTv.setSelected(false);
            } else {
                quotaHolder.itemValidTipTv.setSelected(true);
                quotaHolder.itemValidDateTv.setSelected(true);
                quotaHolder.itemPurchaseQuotaTv.setSelected(true);
                quotaHolder.itemPurchaseQuotatipTv.setSelected(true);
                quotaHolder.itemSelfQuotatipTv.setSelected(true);
                quotaHolder.itemSelfQuotaTv.setSelected(true);
            }
            // A new listener is attached on every bind, so the captured custNo always matches the
            // record currently shown in this recycled row.
            quotaHolder.quotaLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToQuotaDetailPage(custNo);
                }
            });
        }

    }

    private void jumpToQuotaDetailPage(String custNo) {
        Intent intent = new Intent(mContext, QuotaDetailActivity.class);
        // The customer number travels under the extra key extra_cust_no; a null custNo is put in
        // as it is.
        intent.putExtra("extra_cust_no", custNo);
        mContext.startActivity(intent);

    }

    /**
     * Joins the two dates with a hyphen, so a start of "A" and an end of "B" give "A-B". If either
     * date is null or empty, the result is an empty string.
     */
    public String getValidDate(String creditStartDate, String creditEndDate) {
        if (!TextUtils.isEmpty(creditStartDate) && !TextUtils.isEmpty(creditEndDate)) {
            return creditStartDate + "-" + creditEndDate;
        }

        return "";
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemCount() {

        // A null or empty list reports zero rows even when the header is enabled, so the header
        // only appears alongside at least one record.
        if (mQuotaList == null || mQuotaList.isEmpty()) {
            return 0;
        }

        // For example, three records with the header on give 3 + 1 = 4 rows.
        return mQuotaList.size() + headCount;
    }

    public List<QuotaItemDto> getmQuotaList() {
        return mQuotaList;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only while headCount is 1. Every other position is looked up in
        // the list at position minus headCount, and a null entry there yields type 0.
        if (headCount != 0 && position == 0) {
            return 2;
        } else if (mQuotaList != null && mQuotaList.get(position - headCount) != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Holds a record row's tip labels, value views and clickable container. It is also the holder
     * for the empty-template view.
     */
    public class QuotaAdapterHolder extends RecyclerView.ViewHolder {

        TextView itemPurchaseQuotatipTv;
        TextView itemPurchaseQuotaTv;
        TextView itemSelfQuotatipTv;
        TextView itemSelfQuotaTv;
        TextView itemValidTipTv;
        TextView itemValidDateTv;
        LinearLayout quotaLy;

        public QuotaAdapterHolder(View itemView) {
            super(itemView);
            itemPurchaseQuotatipTv = itemView.findViewById(R.id.item_purchase_quotatip_tv);
            itemPurchaseQuotaTv = itemView.findViewById(R.id.item_purchase_quota_tv);
            itemSelfQuotatipTv = itemView.findViewById(R.id.item_self_quotatip_tv);
            itemSelfQuotaTv = itemView.findViewById(R.id.item_self_quota_tv);
            itemValidTipTv = itemView.findViewById(R.id.item_valid_datetip_tv);
            itemValidDateTv = itemView.findViewById(R.id.item_valid_date_tv);
            quotaLy = itemView.findViewById(R.id.item_quota_ly);
        }
    }

    /**
     * Holds the two amount text views of the summary header.
     */
    private class QuotaHeadAdapterHolder extends RecyclerView.ViewHolder {
        private TextView lastAmountTv;
        private TextView totalAmountTv;

        QuotaHeadAdapterHolder(View view) {
            super(view);
            lastAmountTv = view.findViewById(R.id.last_amount_tv);
            totalAmountTv = view.findViewById(R.id.total_amount_tv);
        }
    }


    /**
     * Enabling the header shifts all record positions by one. The change shows only after the
     * adapter is notified.
     */
    public void addHeadView() {
        headCount = 1;
    }

    public void removeHeadView() {
        headCount = 0;
    }

    /**
     * Replaces the backing list reference without notifying. getItemCount and binding read the new
     * list from then on.
     */
    public void setQuotaBeenList(List<QuotaItemDto> list) {
        mQuotaList = list;
    }

}
