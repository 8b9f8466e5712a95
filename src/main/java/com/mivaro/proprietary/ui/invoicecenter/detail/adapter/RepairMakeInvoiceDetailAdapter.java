/*
 * Displays the lines of a repair invoice batch in a RecyclerView. It shows one row per list entry
 * followed by a load-more footer, or a single empty-tip row when the list is null or empty.
 * getItemCount and getItemViewType share that layout, so with n entries positions 0 to n-1 are
 * rows bound straight from the list index and position n is the footer. The caller owns the list,
 * which is kept by reference, and drives paging through setLoadState, whose notify call rebinds
 * the footer.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceDetailBean;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.FootViewHolder;

import java.util.List;

public class RepairMakeInvoiceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller by reference; getItemCount and getItemViewType both treat null and
     * empty as having no data.
     */
    private List<RepairInvoiceDetailBean.DataBean.ResultObjectBean> resultObject;
    /**
     * 各种加载更多的状态
     */
    public final int LOADING = 1;     //正在加载
    /**
     * These state constants are instance fields rather than static, so a caller needs the adapter
     * instance to pass them to setLoadState.
     */
    public final int LOADING_COMPLETE = 2;       //加载完成
    public final int LOADING_END = 3;     //加载到底

    /**
     * 上拉刷新的状态控制
     */
    private int loadState = 2;

    /**
     * The three view types must stay distinct; onCreateViewHolder treats any type other than
     * footer and item as the empty view.
     */
    private final int TYPE_ITEM = 2;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_EMPTY = 0;


    public RepairMakeInvoiceDetailAdapter(Context context, List<RepairInvoiceDetailBean.DataBean.ResultObjectBean> resultObject) {
        this.context = context;
        this.resultObject = resultObject;
    }

    /**
     * Expects LOADING, LOADING_COMPLETE or LOADING_END. loadState starts at 2 (LOADING_COMPLETE),
     * so the footer shows nothing until this is called. notifyDataSetChanged rebinds every row,
     * not just the footer.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }
    public int getLoadState(){
        return loadState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so the else branch is reached for TYPE_EMPTY;
        // each layout is inflated against the parent but not attached, leaving attachment to
        // RecyclerView.
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false));
        } else if (viewType == TYPE_ITEM) {
            return new RepairMakeInvoiceDetailAdapter.RepairMakeInvoiceViewHolder
                    (LayoutInflater.from(parent.getContext()).inflate(R.layout.adaper_repair_make_detail_item, parent, false));
        } else {
            return new EmptyTipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view_new, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RepairMakeInvoiceDetailAdapter.RepairMakeInvoiceViewHolder) {
            RepairMakeInvoiceDetailAdapter.RepairMakeInvoiceViewHolder holder = (RepairMakeInvoiceDetailAdapter.RepairMakeInvoiceViewHolder) viewHolder;
            // Row positions equal list indexes because the footer is appended after the last
            // entry; with 3 entries, position 2 reads index 2 and position 3 goes to the footer
            // branch.
            RepairInvoiceDetailBean.DataBean.ResultObjectBean resultObjectBean = resultObject.get(position);
            holder.orderNoTv.setText(String.format(context.getString(R.string.apply_order_item_no), resultObjectBean.getGcOrderNo()));
            String result = "";
            // Codes other than "1" to "3", including null, leave result empty. The status view is
            // then cleared.
            if (TextUtils.equals("1", resultObjectBean.getInvoiceRelationStatus())) {//已提交
                result = "已提交";
            } else if (TextUtils.equals("2", resultObjectBean.getInvoiceRelationStatus())) {//提交失败
                result = "提交失败";
            } else if (TextUtils.equals("3", resultObjectBean.getInvoiceRelationStatus())) {//已邮寄
                result = "已邮寄";
            }
            // Holders are recycled, so the status text is set on every bind; without the
            // empty-string branch, a row with an unknown code would keep the label of the row
            // previously bound to this holder.
            if (!TextUtils.isEmpty(result)) {
                holder.invoiceRelationStatusTv.setText(result);
            } else {
                holder.invoiceRelationStatusTv.setText("");
            }
            // Only codes "1" and "4" get their own labels; every other code, null included, falls
            // to the paper ordinary invoice label.
            String type = "";
            if (TextUtils.equals("1", resultObjectBean.getInvoiceType())) {//专用发票
                type = "增值税专用发票";
            } else if (TextUtils.equals("4", resultObjectBean.getInvoiceType())) {//电子发票
                type = "电子发票";
            } else {//普通发票
                type = "纸质普通发票";
            }
            holder.repairMakeInvoiceTypeTv.setText(type);
            holder.repairProductNameTv.setText(resultObjectBean.getCommdtyName());
            holder.repairMakeInvoicePriceTv.setText(StringUtils.getInputFormatePriceBlank(resultObjectBean.getUnitPrice()));
        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
            // LOADING shows the spinner and text. LOADING_COMPLETE hides them with INVISIBLE,
            // which keeps their space so the footer height stays. LOADING_END removes them with
            // GONE and shows the end view. Any other value leaves the visibilities as last bound.
            switch (loadState) {
                case LOADING: // 正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE: // 加载完成
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END: // 加载到底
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
        // With entries, one extra slot holds the footer, so 5 entries give 6. Otherwise a single
        // slot holds the empty view, so the count is never zero.
        if (resultObject != null && !resultObject.isEmpty()) {
            return resultObject.size() + 1;
        } else {
            return 1;
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (null != resultObject && !resultObject.isEmpty()) {
            // The last position is the footer, so with n entries index n is never bound as a row.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_EMPTY;
        }
    }

    /**
     * Looks up its five TextViews once when created, so each bind reuses them instead of searching
     * the view tree again.
     */
    public static class RepairMakeInvoiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView orderNoTv;
        private final TextView invoiceRelationStatusTv;
        private final TextView repairProductNameTv;
        private final TextView repairMakeInvoiceTypeTv;
        private final TextView repairMakeInvoicePriceTv;

        public RepairMakeInvoiceViewHolder(View itemView) {
            super(itemView);
            orderNoTv = (TextView) itemView.findViewById(R.id.order_no_tv);
            invoiceRelationStatusTv = (TextView) itemView.findViewById(R.id.invoice_relation_status_tv);
            repairProductNameTv = (TextView) itemView.findViewById(R.id.repair_product_name_tv);
            repairMakeInvoiceTypeTv = (TextView) itemView.findViewById(R.id.repair_make_invoice_type);
            repairMakeInvoicePriceTv = (TextView) itemView.findViewById(R.id.repair_make_invoice_price);

        }
    }

}
