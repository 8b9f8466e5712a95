/*
 * Shows repair-invoice records in a RecyclerView list that ends in a paging footer, or a single
 * empty-tip row when there are no records. getItemCount and getItemViewType share one position
 * rule: records take positions 0 to size-1 and the footer takes the last position. The owner swaps
 * data with setResultObject and drives the footer with setLoadState. Tapping a record opens its
 * detail screen, keyed by batch number.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceRecordBean;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.RepairMakeInvoiceDetailActivity;

import java.util.List;

public class RepairInvoiceRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public final int LOADING = 1; // 正在加载
    public final int LOADING_COMPLETE = 2; // 加载完成
    public final int LOADING_END = 3; // 加载到底
    /**
     * Starts as LOADING_COMPLETE, so a new footer keeps its loading views hidden until the first
     * setLoadState call.
     */
    private int loadState = LOADING_COMPLETE;
    /**
     * View types from getItemViewType, checked in onCreateViewHolder; these share numeric values
     * with the load states, but the two sets are never compared with each other.
     */
    private final int TYPE_ITEM = 2;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_EMPTY = 0;
    /**
     * Held by reference, so the owner's later edits to the same list show once the adapter is
     * notified; null is treated as empty.
     */
    private List<RepairInvoiceRecordBean.DataBean.ResultObjectBean> resultObject;


    public RepairInvoiceRecordAdapter(Context context, List<RepairInvoiceRecordBean.DataBean.ResultObjectBean> resultObject) {
        this.context = context;
        this.resultObject = resultObject;
    }


    /**
     * Rebinds every row, the footer included; values other than the three load states leave the
     * footer views as they were.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Makes no notify call, so the caller must notify the adapter afterwards for the new list to
     * show.
     */
    public void setResultObject(List<RepairInvoiceRecordBean.DataBean.ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty type and any unknown type both inflate the empty-tip layout.
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false));
        } else if (viewType == TYPE_ITEM) {
            return new RepairViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_repair_invoice_record_item, parent, false));
        } else {
            return new EmptyTipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty-tip row is never bound and keeps its inflated content.
        if (holder instanceof RepairViewHolder) {
            RepairViewHolder repairHolder = (RepairViewHolder) holder;
            // The position is the list index directly, because the footer is the only extra row
            // and it comes after every record.
            RepairInvoiceRecordBean.DataBean.ResultObjectBean resultObjectBean = resultObject.get(position);
            repairHolder.applyBatchNumTv.setText(String.format(context.getString(R.string.batch_audit_batch_no), resultObjectBean.getBatchNo()));
            String invoiceType = "增值税专用发票";
            // Codes "1" and "4" get their own labels; any other value, null included, gets the
            // paper label.
            if (TextUtils.equals("1", resultObjectBean.getInvoiceType())) {
                invoiceType = "增值税专用发票";
            } else if (TextUtils.equals("4", resultObjectBean.getInvoiceType())) {
                invoiceType = "电子发票";
            } else {
                invoiceType = "纸质普通发票";
            }
            repairHolder.invoiceType.setText(invoiceType);

            if (!TextUtils.isEmpty(resultObjectBean.getCreateTime())) {
                // Drops the last two characters of the creation time, e.g. a 21-character value
                // shows as its first 19.
                repairHolder.makeInvoiceTime.setText(resultObjectBean.getCreateTime().substring(0, resultObjectBean.getCreateTime().length() - 2));

            }
            String status = "";
            // "0" and "1" map to their own labels; any other state, null included, shows the
            // failure label.
            if (TextUtils.equals("0", resultObjectBean.getInvoiceState())) {
                status = "已邮寄";
            } else if (TextUtils.equals("1", resultObjectBean.getInvoiceState())) {
                status = "已提交";

            } else {
                status = "提交失败";
            }
            repairHolder.repairInvoiceStatus.setText(status);
            repairHolder.makeInvoicePrice.setText(StringUtils.getInputFormatePriceBlank(resultObjectBean.getInvoiceAmount()));
            // The listener captures this row's bean and passes its batch number under the
            // "batchNo" extra.
            repairHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RepairMakeInvoiceDetailActivity.class);
                    intent.putExtra("batchNo", resultObjectBean.getBatchNo());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // COMPLETE uses INVISIBLE, so the spinner and text keep their space, while END uses
            // GONE and shows the end view instead.
            switch (loadState) {
                case LOADING: // 正在加载
                    footHolder.pbLoading.setVisibility(View.VISIBLE);
                    footHolder.tvLoading.setVisibility(View.VISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_COMPLETE: // 加载完成
                    footHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_END: // 加载到底
                    footHolder.pbLoading.setVisibility(View.GONE);
                    footHolder.tvLoading.setVisibility(View.GONE);
                    footHolder.llEnd.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row, the empty tip; otherwise one extra row is
        // counted for the footer.
        if (resultObject == null || resultObject.isEmpty()) {
            return 1;
        }
        return resultObject.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (resultObject != null && !resultObject.isEmpty()) {
            // With 3 records the count is 4, so position 3 is the footer and positions 0 to 2 are
            // records.
            if (position == getItemCount() - 1) {//最后一个条目是footerView布局
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_EMPTY;
        }
    }

    /**
     * The text views are looked up once at inflation, so binding only sets text.
     */
    public static class RepairViewHolder extends RecyclerView.ViewHolder {
        private final TextView applyBatchNumTv;
        private TextView invoiceType, repairInvoiceStatus, makeInvoiceTime, makeInvoicePrice;

        public RepairViewHolder(View view) {
            super(view);
            applyBatchNumTv = view.findViewById(R.id.apply_batch_num_tv);
            invoiceType = view.findViewById(R.id.repair_invoice_type);
            repairInvoiceStatus = view.findViewById(R.id.repair_invoice_status);
            makeInvoiceTime = view.findViewById(R.id.make_invoice_time);
            makeInvoicePrice = view.findViewById(R.id.make_invoice_price);
        }
    }
}
