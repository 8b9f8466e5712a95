/*
 * Lists order items by product name and formatted item number, using a dialog item layout. The
 * list and context come from the constructor and are kept as given. The list's size sets the row
 * count, or zero when the list is null, and each bind reads one entry.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceOrderInfoBean;

import java.util.List;

public class InvoiceMakeAdapter extends RecyclerView.Adapter<InvoiceMakeAdapter.InvoiceMakeViewHolder> {

    private List<InvoiceOrderInfoBean.CanOpenInvoiceListBean> cannotOpenInvoiceList;
    private Context context;

    public InvoiceMakeAdapter(List<InvoiceOrderInfoBean.CanOpenInvoiceListBean> cannotOpenInvoiceList,
                              Context context) {
        this.cannotOpenInvoiceList = cannotOpenInvoiceList;
        this.context = context;
    }

    @Override
    public InvoiceMakeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context. The stored context is used only for the format
        // string when binding.
        return new InvoiceMakeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dialog_invoice_make_item, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull InvoiceMakeViewHolder holder, int position) {
        InvoiceOrderInfoBean.CanOpenInvoiceListBean cannotOpenInvoiceListBean = cannotOpenInvoiceList.get(position);
        holder.productNameTv.setText(cannotOpenInvoiceListBean.getCommdtyName());
        // The item number is turned into a string with String.valueOf before it is put into the
        // apply_order_item_no format resource.
        holder.orderItemNoTv.setText(String.format(context.getString(R.string.apply_order_item_no), String.valueOf(cannotOpenInvoiceListBean.getOrderItemNo())));
    }

    @Override
    public int getItemCount() {
        if (cannotOpenInvoiceList == null) {
            return 0;
        } else {
            return cannotOpenInvoiceList.size();
        }
    }

    /**
     * Static, so it holds no reference to the adapter. It only caches the two text views.
     */
    public static class InvoiceMakeViewHolder extends RecyclerView.ViewHolder {

        private TextView productNameTv;
        private TextView orderItemNoTv;

        public InvoiceMakeViewHolder(View itemView) {
            super(itemView);
            productNameTv = itemView.findViewById(R.id.product_name_tv);
            orderItemNoTv = itemView.findViewById(R.id.order_item_no_tv);
        }
    }

}
