/*
 * Shows a list of change-info entries as title and value rows in a RecyclerView. The constructor
 * receives the list and context and keeps them as given. Each bind reads the entry at its position
 * and fills the two text views of item_invoice_change.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;

import java.util.List;

public class InvoiceChangeListAdapter extends RecyclerView.Adapter<InvoiceChangeListAdapter.InvoiceViewHolder> {
    /**
     * Held by reference, not copied. It may be null, and getItemCount then reports no rows.
     */
    private List<VertifyInvoiceInfoBean.InvoiceDataBean.ChangeInfoBean> InvoiceInfoList;
    private Context mContext;

    public InvoiceChangeListAdapter(List<VertifyInvoiceInfoBean.InvoiceDataBean.ChangeInfoBean> invoiceVettingList, Context context) {
        InvoiceInfoList = invoiceVettingList;
        mContext = context;
    }

    @NonNull
    @Override
    public InvoiceChangeListAdapter.InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the constructor's context rather than the parent's. The view is not
        // attached here because RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_change, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceChangeListAdapter.InvoiceViewHolder holder, int position) {
        // A null or empty title or value is shown as an empty string, so a recycled row never
        // keeps the previous entry's text.
        holder.mInvTitleTv.setText(!TextUtils.isEmpty(InvoiceInfoList.get(position).getTitle()) ?
                InvoiceInfoList.get(position).getTitle() : "");
        holder.mInvValueTv.setText(!TextUtils.isEmpty(InvoiceInfoList.get(position).getValue()) ?
                InvoiceInfoList.get(position).getValue() : "");
    }

    @Override
    public int getItemCount() {
        if (InvoiceInfoList == null) {
            return 0;
        } else {
            return InvoiceInfoList.size();
        }
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder {
        private TextView mInvTitleTv;
        private TextView mInvValueTv;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            mInvTitleTv = itemView.findViewById(R.id.invoice_title_tv);
            mInvValueTv = itemView.findViewById(R.id.invoice_value_tv);
        }
    }
}
