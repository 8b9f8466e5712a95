/*
 * Lists batches that passed audit. Each row shows the operator's name and phone, the submitted
 * order count and the total amount, and the rows are followed by one footer row for loading
 * progress or end of list. getItemCount is therefore the list size plus one. showEmptyType
 * switches every position to the empty-tip layout until the next addList. setLoadState restyles
 * the footer and redraws the list, and tapping a row opens the batch audit detail screen with its
 * batch number and state 1.
 */
package com.mivaro.proprietary.ui.adapter.batchaudit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchPassAuditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Grows through addList and is emptied by clearList. It is created empty, so getItemCount
     * starts at 1, which is the lone footer.
     */
    List<BatchAuditListBean.BatchInsteadInfoListBean> batchInsteadInfoList = new ArrayList<>();

    private final int TYPE_ITEM = 1;//正常
    private final int TYPE_FOOTER = 2;//底部
    private final int TYPE_EMPTY = 3;//空视图
    /**
     * Becomes TYPE_ITEM on every addList with a non-null list, and TYPE_EMPTY after showEmptyType.
     */
    private int curType = TYPE_ITEM; //当前显示类型

    /**
     * 加载更多标签
     **/
    private int loadState = 2;// 1.正在加载 2.加载完成 3.加载到底

    /**
     * Values of loadState, which onBindViewHolder reads to style the footer.
     */
    public final int LOADING = 1;    // 正在加载
    public final int LOADING_COMPLETE = 2;    // 加载完毕
    public final int LOADING_END = 3;   // 加载到底


    public BatchPassAuditAdapter(Context context) {
        this.mContext = context;
    }

    public void addList(List<BatchAuditListBean.BatchInsteadInfoListBean> items) {
        if (items != null) {
            // Adding rows leaves empty mode, so items and the footer show again.
            curType = TYPE_ITEM;
            batchInsteadInfoList.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the rows and notifies the view.
     */
    public void clearList() {

        if (batchInsteadInfoList != null) {
            batchInsteadInfoList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // In empty mode every position is the empty tip. Otherwise the last position is the
        // footer: with 3 batches, getItemCount is 4 and position 3 is the footer.
        if (curType == TYPE_EMPTY) {
            return TYPE_EMPTY;
        } else if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * 显示空样式
     */
    public void showEmptyType() {
        // Only sets the flag, and nothing is redrawn here. The change shows at the next notify,
        // for example from clearList or setLoadState.
        curType = TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new PassAuditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_batch_pass_audit, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(layout);
        } else if (viewType == TYPE_EMPTY) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_new, parent, false);
            return new EmptyTipViewHolder(layout);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PassAuditHolder) {
            PassAuditHolder viewHolder = (PassAuditHolder) holder;
            // Name and phone are joined with no separator. The order count and the amount are
            // wrapped in fixed literal text.
            viewHolder.mContactTv.setText(batchInsteadInfoList.get(position).getOperatorName()+batchInsteadInfoList.get(position).getOperatorPhone());
            viewHolder.mTotalOrderTv.setText("共提交"+batchInsteadInfoList.get(position).getSuccessOrderCount()+"单，");
            viewHolder.mTotalMoneyTv.setText(batchInsteadInfoList.get(position).getTotalPayAmountShow()+"元");
            // Logs a click event and then opens the detail route with this row's batch number and
            // state 1. The position used is the one captured when the row was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.setComClick(mContext.getString(R.string.ssa_dkxd_pageid),mContext.getString(R.string.ssa_dkxd_yitongguo_modid),mContext.getString(R.string.ssa_dkxd_yitongguo_eleid_xiangqing));
                    Bundle bundle = new Bundle();
                    bundle.putString("batchNo", batchInsteadInfoList.get(position).getBatchNo());
                    bundle.putInt("state", 1);
                    ARouterUtils.navigation("/activity/batchAuditDetail", bundle);
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder viewHolder = (FootViewHolder) holder;
            // LOADING shows the spinner and its text. LOADING_COMPLETE hides them but keeps their
            // space (INVISIBLE). LOADING_END removes them and shows the end layout. Any other
            // value leaves the recycled footer as it was.
            switch (loadState) {
                case LOADING:
                    viewHolder.pbLoading.setVisibility(View.VISIBLE);
                    viewHolder.tvLoading.setVisibility(View.VISIBLE);
                    viewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    viewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    viewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    viewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    viewHolder.pbLoading.setVisibility(View.GONE);
                    viewHolder.tvLoading.setVisibility(View.GONE);
                    viewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (holder instanceof EmptyTipViewHolder) {
            EmptyTipViewHolder emptyHolder = (EmptyTipViewHolder) holder;
            emptyHolder.mTipTv.setText(mContext.getString(R.string.batch_audit_empty_tip));
        }
    }

    @Override
    public int getItemCount() {
        // The list starts out created, so this branch runs only if the field has been set to null.
        // Otherwise an empty list gives 1, which is a lone footer or, in empty mode, a lone empty
        // tip.
        if (null == batchInsteadInfoList && curType == TYPE_EMPTY) {
            return 1;
        }
        return batchInsteadInfoList == null ? 0 : batchInsteadInfoList.size() + 1;

    }

    /**
     * 设置底部UI刷新
     *
     * @param state
     */
    public void setLoadState(int state) {
        // Redraws the whole list, not only the footer.
        loadState = state;
        notifyDataSetChanged();
    }

    public int getLoadState() {
        // Returns the last value set; it starts as LOADING_COMPLETE (2).
        return loadState;
    }

    /**
     * Caches the three text views of a batch row.
     */
    class PassAuditHolder extends RecyclerView.ViewHolder {

        private TextView mContactTv;
        private TextView mTotalMoneyTv;
        private TextView mTotalOrderTv;

        public PassAuditHolder(View itemView) {
            super(itemView);
            mTotalOrderTv = (TextView) itemView.findViewById(R.id.total_order_tv);
            mTotalMoneyTv = (TextView) itemView.findViewById(R.id.total_money_tv);
            mContactTv = (TextView) itemView.findViewById(R.id.contact_tv);
        }
    }
}
