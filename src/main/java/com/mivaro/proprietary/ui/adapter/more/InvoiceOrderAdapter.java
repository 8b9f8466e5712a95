/*
 * Feeds invoice order rows to a RecyclerView, using InvoiceMultiViewHolder for orders with more
 * than one item and InvoiceSingleViewHolder for all others. Before each bind it copies the current
 * invoiceStatus and check listener into the holder, then leaves all view filling to the holder's
 * setData. Changing the list or invoiceStatus does not notify the RecyclerView, so the caller must
 * refresh it.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

/**
 * 发票订单列表adapter
 */
public class InvoiceOrderAdapter extends RecyclerView.Adapter<AbstractRecycleViewHolder> {
    private List<OrderBean> orderBeanList;
    private Context context;
    private OnCheckListener onCheckListener;
    private int invoiceStatus;

    public InvoiceOrderAdapter(List<OrderBean> orderBeanList, Context context) {
        this.orderBeanList = orderBeanList;
        this.context = context;
    }

    public void setOrderBeanList(List<OrderBean> orderBeanList) {
        this.orderBeanList = orderBeanList;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public AbstractRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for orders with two or more items, and every other
        // type gets the single holder.
        if (viewType == 1) {
            return new InvoiceMultiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_order_multi, parent, false));
        }
        return new InvoiceSingleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_order_single, parent, false));
    }

    @Override
    public void onBindViewHolder(AbstractRecycleViewHolder holder, int position) {
        // Status and listener are pushed on every bind because holders are recycled and could
        // otherwise keep values from an earlier row.
        if (holder instanceof InvoiceSingleViewHolder) {
            ((InvoiceSingleViewHolder) holder).setInvoiceStatus(invoiceStatus);
            ((InvoiceSingleViewHolder) holder).setOnCheckListener(onCheckListener);
        }
        if (holder instanceof InvoiceMultiViewHolder) {
            ((InvoiceMultiViewHolder) holder).setInvoiceStatus(invoiceStatus);
            ((InvoiceMultiViewHolder) holder).setOnCheckListener(onCheckListener);
        }
        // The whole list is passed with the position, and the holder picks its own bean.
        holder.setData(context, position, orderBeanList);
    }

    @Override
    public int getItemViewType(int position) {
        // A null product list, or one with zero or one entries, gives type 0; two or more give
        // type 1.
        if (orderBeanList.get(position).getOrderItemList() != null && orderBeanList.get(position).getOrderItemList().size() > 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows, so getItemViewType is never called on them.
        if (orderBeanList == null || orderBeanList.isEmpty()) {
            return 0;
        } else
            return orderBeanList.size();
    }
}
