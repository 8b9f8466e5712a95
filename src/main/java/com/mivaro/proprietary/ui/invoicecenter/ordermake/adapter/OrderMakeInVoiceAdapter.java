/*
 * Drives the invoice-making RecyclerView. Its rows are a flat list of InvoiceMakeBean entries,
 * whose getType picks an order holder or a product holder, followed by one loading footer. With no
 * data it shows a single empty-state row instead. Callers set the invoice type and the list, then
 * call setLoadState, the only method here that calls notifyDataSetChanged; setMakeInvoiceList does
 * not refresh by itself.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceMakeBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class OrderMakeInVoiceAdapter extends RecyclerView.Adapter<AbstractRecycleViewHolder> {

    /**
     * Kept by reference. It may be null, which counts as empty.
     */
    private List<InvoiceMakeBean> makeInvoiceList;
    private String zsInvoiceType;
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_PRODUCT = 2;
    /**
     * Starts at LOADING_COMPLETE (2), so the footer shows its progress views invisible until
     * setLoadState is called.
     */
    private int loadState = 2;
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;
    /**
     * Footer type. Type 0, returned for an empty list, and any other unknown type get the
     * empty-data holder.
     */
    private final int TYPE_FOOTER = 3;
    private Context context;
    private InvoiceItemClickListener invoiceItemClickListener;

    public OrderMakeInVoiceAdapter(Context context, InvoiceItemClickListener invoiceItemClickListener) {
        this.context = context;
        this.invoiceItemClickListener = invoiceItemClickListener;
    }

    public void setZsInvoiceType(String zsInvoiceType) {
        this.zsInvoiceType = zsInvoiceType;
    }

    public void setMakeInvoiceList(List<InvoiceMakeBean> makeInvoiceList) {
        this.makeInvoiceList = makeInvoiceList;
    }

    @Override
    public AbstractRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ORDER) {
            MakeInvoiceOrderViewHolder orderHolder = new MakeInvoiceOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_make_invoice_order, parent, false));
            // Order holders copy zsInvoiceType only here, at creation, so setZsInvoiceType must be
            // called before the first layout.
            orderHolder.setZsInvoiceType(zsInvoiceType);
            orderHolder.setInvoiceItemClickListener(invoiceItemClickListener);
            return orderHolder;
        } else if (viewType == TYPE_PRODUCT) {
            MakeInvoiceProductViewHolder productHolder = new MakeInvoiceProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_make_invoice_product, parent, false));
            productHolder.setInvoiceItemClickListener(invoiceItemClickListener);
            return productHolder;
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new RecycleFootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view_new, parent, false);
            return new EmptyDataViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(AbstractRecycleViewHolder holder, int position) {
        // The footer is bound from loadState here. Data holders get the whole list and their
        // position. The empty holder also goes through setData, which does nothing.
        if (holder instanceof RecycleFootViewHolder) {
            RecycleFootViewHolder footViewHolder = (RecycleFootViewHolder) holder;
            switch (loadState) {
                case LOADING://正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE://加载完成
                    // INVISIBLE rather than GONE keeps the footer's height while nothing is
                    // loading.
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END://加载到底
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            holder.setData(context, position, makeInvoiceList);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, and with no data the single row is the empty view. Example:
        // 3 entries give 4 rows, with positions 0 to 2 for data and 3 for the footer.
        if (makeInvoiceList == null || makeInvoiceList.isEmpty()) {
            return 1;
        } else {
            return makeInvoiceList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (makeInvoiceList == null || makeInvoiceList.isEmpty()) {
            return 0;
        } else {
            // Only the last position is the footer, so getType is never called with the footer's
            // index, which would be out of range.
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return makeInvoiceList.get(position).getType();
            }
        }
    }

    /**
     * Redraws the whole list, not only the footer, after storing the new state.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }
}
