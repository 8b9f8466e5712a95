/*
 * Renders a RecyclerView list of invoice order line items, each showing its order number, sub-item
 * number, commodity name, formatted amount and an invoicing status of success, failure with a
 * reason, or in progress. getItemCount and getItemViewType together decide the rows: a single
 * placeholder row when the list is null or empty, otherwise one row per bean plus, when
 * separatePage is set, a trailing footer whose look follows loadState. onCreateViewHolder inflates
 * a layout by that type, and onBindViewHolder fills views according to the holder's class.
 * setDetailList, setLoadState and setSeparatePage only store values, so the rows reflect them only
 * after the owner notifies the adapter.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.invoicecenter.DetailListBean;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.FootViewHolder;

import java.util.List;

public class CheckInvoiceProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a data row; 0, which getItemViewType returns for an empty list, is neither of
     * these and selects the placeholder layout.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    private List<DetailListBean> detailList;
    private Context context;
    /**
     * Starts at 2, the LOADING_COMPLETE value, so a footer bound before any setLoadState call
     * shows neither the spinner nor the end marker.
     */
    private int loadState = 2;
    /**
     * Footer states passed to setLoadState; any other value makes the footer binding leave its
     * views as they were.
     */
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;
    /**
     * When true, a footer row follows the data rows; it defaults to false, so no footer appears
     * unless setSeparatePage(true) is called.
     */
    private boolean separatePage;

    public CheckInvoiceProductAdapter(List<DetailListBean> detailList, Context context) {
        this.detailList = detailList;
        this.context = context;
    }

    /**
     * Replaces only the list reference and makes no notify call, so rows change only after the
     * owner notifies the adapter.
     */
    public void setDetailList(List<DetailListBean> detailList){
        this.detailList = detailList;
    }

    /**
     * Stores the state without rebinding; the footer reads it the next time it is bound.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return loadState;
    }
    //是否下拉自动加载，是则末尾显示加载footer
    public void setSeparatePage(boolean separatePage) {
        this.separatePage = separatePage;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; any value other than the item or footer type, in
        // practice 0, gets the empty placeholder.
        if (viewType == TYPE_ITEM) {
            return new CheckInvoiceProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_check_product_item, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false));
        }
        return new EmptyTipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CheckInvoiceProductViewHolder) {
            CheckInvoiceProductViewHolder itemViewHolder = (CheckInvoiceProductViewHolder) holder;
            // Data rows come before the footer, so position indexes detailList directly, e.g.
            // positions 0 to 4 for five beans.
            DetailListBean bean = detailList.get(position);
            itemViewHolder.orderNoTv.setText(String.format(context.getString(R.string.apply_order_no), bean.getGcOrderNo()));
            itemViewHolder.gcItemNoTv.setText(String.format(context.getString(R.string.apply_order_item_no), bean.getGcItemNo()));
            itemViewHolder.invoiceStatusTv.setText(String.valueOf(bean.getInvoiceStatus()));
            itemViewHolder.commodityNameTv.setText(bean.getCommodityName());
            itemViewHolder.productPriceTv.setText(StringUtils.getInputFormatePriceBlank(bean.getOrderItemAmount()));
            // Status 3 is shown as success; each branch sets both the reason area's visibility and
            // the status colour so a recycled holder never keeps the previous row's look.
            if (bean.getInvoiceStatus() == 3) {
                itemViewHolder.applyReasonLlyt.setVisibility(View.GONE);
                itemViewHolder.invoiceStatusTv.setText(context.getString(R.string.apply_suc));
                itemViewHolder.invoiceStatusTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_007AFF));
            } else if (bean.getInvoiceStatus() == 2) {
                itemViewHolder.applyReasonLlyt.setVisibility(View.VISIBLE);
                itemViewHolder.applyFailReasonTv.setText(bean.getErrorMsg());
                itemViewHolder.invoiceStatusTv.setText(context.getString(R.string.apply_fail));
                itemViewHolder.invoiceStatusTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_EC1C1C));
            } else {
                itemViewHolder.invoiceStatusTv.setText(context.getString(R.string.apply_ing));
                itemViewHolder.invoiceStatusTv.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_999999));
                itemViewHolder.applyReasonLlyt.setVisibility(View.GONE);
            }

        }else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            switch (loadState) {
                case LOADING:
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    // INVISIBLE rather than GONE keeps the footer's height while nothing in it is
                    // shown.
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        //没有数据的时候显示占位TAG
        if (detailList == null || detailList.isEmpty()) {
            // A single row for the placeholder, so the list never reports zero items while empty.
            return 1;
        }else {
            if (separatePage) {
                // The extra row is the footer, e.g. 5 beans with separatePage set give 6 rows.
                return detailList.size() + 1;
            }
            return detailList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        //没有数据的时候显示占位View,TYPE:0代表空View
        if (detailList == null || detailList.isEmpty()) {
            return 0;
        }
        //若需下拉自动加载，则最后一项为FOOT_VIEW
        if (separatePage) {
            // With 6 rows, the footer is position 5 and positions 0 to 4 are data rows.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_ITEM;
    }

    /**
     * Looks up the row's views once, so that binding only sets text, colours and visibility.
     */
    public static class CheckInvoiceProductViewHolder extends RecyclerView.ViewHolder {
        private TextView orderNoTv;                 //订单号
        private TextView invoiceStatusTv;           //发票开票状态
        private TextView commodityNameTv;           //商品名字
        private TextView gcItemNoTv;           //子订单号
        private TextView productPriceTv, applyFailReasonTv;             //单个商品费用、申请失败原因
        private LinearLayout applyReasonLlyt;             //申请失败原因区域
        public CheckInvoiceProductViewHolder(View view) {
            super(view);
            orderNoTv = view.findViewById(R.id.order_no_tv);
            invoiceStatusTv = view.findViewById(R.id.invoice_status_tv);
            commodityNameTv = view.findViewById(R.id.commodity_name_tv);
            gcItemNoTv = view.findViewById(R.id.gc_item_no_tv);
            productPriceTv = view.findViewById(R.id.product_price_tv);
            applyReasonLlyt = view.findViewById(R.id.apply_reason_llyt);
            applyFailReasonTv = view.findViewById(R.id.apply_fail_reason_tv);
        }
    }
}
