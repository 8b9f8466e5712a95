/*
 * Fills a RecyclerView with invoice application records followed by one load-more footer, or with
 * a single empty-tip row when there are no records. onBindViewHolder fills each record row from
 * its bean and the two label maps, and it routes taps on the counts, their labels and the whole
 * row to one OnViewClickListener together with that record. The footer's look follows loadState,
 * which setLoadState changes before it redraws the list. The caller owns the record list and the
 * label maps.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceRecordBean;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.widget.FootViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 开票申请记录Adapter
 */
public class MakeInvoiceRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ApplyInvoiceRecordBean.DataBean.ResultObjectBean> resultObject;
    /**
     * Maps a record's combine-type code to the text shown in the row.
     */
    private HashMap<Integer,String> combineHashMap;
    /**
     * Maps a record's invoice-type code to the text shown in the row.
     */
    private HashMap<String,String> invoiceTypeMap;
    private Context context;

    /**
     * 加载状态
     */
    private int loadState = 2;
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;

    private OnViewClickListener onViewClickListener;

    /**
     * View types returned by getItemViewType: 0 for the empty-tip row, 1 for the footer, 2 for a
     * record row.
     */
    private final int TYPE_ITEM = 2;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_EMPTY = 0;

    public MakeInvoiceRecordAdapter(Context context, List<ApplyInvoiceRecordBean.DataBean.ResultObjectBean> resultObject) {
        this.context = context;
        this.resultObject = resultObject;
    }

    public void setCombineHashMap(HashMap<Integer, String> combineHashMap) {
        this.combineHashMap = combineHashMap;
    }

    public void setInvoiceTypeMap(HashMap<String, String> invoiceTypeMap) {
        this.invoiceTypeMap = invoiceTypeMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is checked first, and any type that is neither footer nor item falls through
        // to the empty-tip holder.
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false));
        }
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            holder = new MakeInvoiceRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_invoice_record_item, parent, false));
        } else {
            holder = new EmptyTipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view_new, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MakeInvoiceRecordViewHolder) {
            final MakeInvoiceRecordViewHolder invoiceRecordViewHolder = (MakeInvoiceRecordViewHolder) holder;
            // Record rows occupy positions 0 to size-1, so position indexes the list directly, and
            // the footer at the last position never reaches this branch.
            final ApplyInvoiceRecordBean.DataBean.ResultObjectBean resultObjectBean = resultObject.get(position);
            ApplyInvoiceRecordBean.DataBean.ResultObjectBean.ExtDataBean extDataBean = resultObjectBean.getExtData();
            // If extData is missing, the four count views are not set and keep whatever text the
            // recycled row last showed.
            if (extDataBean != null) {
                invoiceRecordViewHolder.applyingSucNumTv.setText(String.valueOf(extDataBean.getApplySuccessCount()));
                invoiceRecordViewHolder.applyingNumTv.setText(String.valueOf(extDataBean.getApplyProcessCount()));
                invoiceRecordViewHolder.applyingFailNumTv.setText(String.valueOf(extDataBean.getApplyFailCount()));
                // The total count is inserted into the apply_num format string, and the batch
                // number below goes into batch_no the same way.
                invoiceRecordViewHolder.recordOrderNumTv.setText(String.format(context.getString(R.string.apply_num),extDataBean.getApplyTotalCount()));
            }
            invoiceRecordViewHolder.invoiceDataTv.setText(DateUtils.formateDate(resultObjectBean.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
            invoiceRecordViewHolder.applyBatchNumTv.setText(String.format(context.getString(R.string.batch_no),resultObjectBean.getBatchNo()));
            // Both maps are read without a null check, so setInvoiceTypeMap and setCombineHashMap
            // must be called before rows bind, and an unmapped code shows empty text.
            invoiceRecordViewHolder.invoiceTypeTv.setText(invoiceTypeMap.get(resultObjectBean.getInvoiceType()));
            invoiceRecordViewHolder.combineInvoiceTv.setText(combineHashMap.get(resultObjectBean.getCombineType()));
            //绑定监听
            invoiceRecordViewHolder.applyingSucNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onClick(v,resultObjectBean);
                    }
                }
            });
            invoiceRecordViewHolder.applyingSucTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onClick(v,resultObjectBean);
                    }
                }
            });
            invoiceRecordViewHolder.applyingNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onClick(v,resultObjectBean);
                    }
                }
            });
            invoiceRecordViewHolder.applyingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onClick(v,resultObjectBean);
                    }
                }
            });
            invoiceRecordViewHolder.applyingFailNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onClick(v,resultObjectBean);
                    }
                }
            });
            invoiceRecordViewHolder.applyingFailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onClick(v,resultObjectBean);
                    }
                }
            });
            invoiceRecordViewHolder.recordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onClick(v,resultObjectBean);
                    }
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // LOADING shows the spinner and text; LOADING_COMPLETE makes them invisible but keeps
            // their space; LOADING_END removes them and shows the end marker.
            switch (loadState) {
                case LOADING: //正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE: //加载完成
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END: //已加载全部数据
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
        // A null or empty list yields one row, the empty tip, with no footer; otherwise three
        // records give four rows, the last being the footer.
        if (resultObject == null || resultObject.isEmpty()) {
            return 1;
        }
        return resultObject.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This must agree with getItemCount: an empty list makes position 0 TYPE_EMPTY, and
        // otherwise only the last position is the footer.
        if (resultObject == null || resultObject.isEmpty()) {
            return TYPE_EMPTY;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * 开票申请记录的Holder
     */
    public static class MakeInvoiceRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView applyBatchNumTv;
        private TextView invoiceTypeTv;
        private TextView combineInvoiceTv;
        private TextView applyingSucNumTv;
        private TextView applyingSucTv;
        private TextView applyingNumTv;
        private TextView applyingTv;
        private TextView applyingFailNumTv;
        private TextView applyingFailTv;
        private TextView invoiceDataTv;
        private TextView recordOrderNumTv;

        private ConstraintLayout recordLayout;

        /**
         * Looks up every view once per holder, so binding only sets text and listeners.
         */
        public MakeInvoiceRecordViewHolder(View itemView) {
            super(itemView);
            recordLayout = itemView.findViewById(R.id.record_layout);
            applyBatchNumTv = itemView.findViewById(R.id.apply_batch_num_tv);
            invoiceTypeTv = itemView.findViewById(R.id.invoice_type_tv);
            combineInvoiceTv = itemView.findViewById(R.id.combine_invoice_tv);
            applyingSucNumTv = itemView.findViewById(R.id.applying_suc_num_tv);
            applyingNumTv = itemView.findViewById(R.id.applying_num_tv);
            applyingFailNumTv = itemView.findViewById(R.id.applying_fail_num_tv);
            invoiceDataTv = itemView.findViewById(R.id.invoice_data_tv);
            recordOrderNumTv = itemView.findViewById(R.id.record_order_num_tv);
            applyingTv = itemView.findViewById(R.id.applying_tv);
            applyingSucTv = itemView.findViewById(R.id.applying_suc_tv);
            applyingFailTv = itemView.findViewById(R.id.applying_fail_tv);
        }
    }

    /**
     * 设置加载状态
     *
     * @param loadState 加载状态 1:正在加载;2:加载完成;3:全部加载完毕
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // notifyDataSetChanged redraws every row, not only the footer, to show the new state.
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Implemented by the host to handle taps on a record row, given the tapped view and that row's
     * record.
     */
    public interface OnViewClickListener {
        void onClick(View view,ApplyInvoiceRecordBean.DataBean.ResultObjectBean itemData);
    }
}
