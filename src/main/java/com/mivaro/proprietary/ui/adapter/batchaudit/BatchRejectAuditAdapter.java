/*
 * Feeds a RecyclerView of rejected batch-audit entries and adds one extra row at the end. That row
 * is a load-more footer, or an empty-data tip once showEmptyType has been called. Callers append
 * pages with addList, reset with clearList and drive the footer through setLoadState. getItemCount
 * and getItemViewType together make the last position that extra row. Tapping a data row logs a
 * click through CommonUtils and then routes to the batch detail screen with the batch number and
 * state 2. curType and loadState are the only state besides the list, and both are read again on
 * every rebind.
 */
package com.mivaro.proprietary.ui.adapter.batchaudit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * 批量审核-已驳回Adapter
 */

public class BatchRejectAuditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Grows page by page through addList and is emptied only by clearList, so indices here match
     * the adapter positions of data rows.
     */
    List<BatchAuditListBean.BatchInsteadInfoListBean> batchInsteadInfoList = new ArrayList<>();
    private final int TYPE_ITEM = 1; //普通Item View
    private final int TYPE_FOOTER = 2; //底部FootView
    private final int TYPE_EMPTY = 3; //空数据View
    private Context mContext;
    /**
     * Holds either TYPE_ITEM or TYPE_EMPTY; addList switches it back to TYPE_ITEM whenever it gets
     * a non-null list.
     */
    private int curType = TYPE_ITEM;
    /**
     * Read only when the footer row binds, so a change shows once a redraw is requested, as
     * setLoadState does.
     */
    private int loadState = 2;// 1表示正在加载中，2表示加载完成，3表示数据全部加载完毕
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;

    public BatchRejectAuditAdapter(Context context) {
        mContext = context;
    }


    /**
     * A null list is ignored and leaves curType and the display as they were; an empty non-null
     * list still resets curType to TYPE_ITEM and forces a full redraw.
     */
    public void addList(List<BatchAuditListBean.BatchInsteadInfoListBean> purchaseList) {
        if (purchaseList != null) {
            curType = TYPE_ITEM;
            batchInsteadInfoList.addAll(purchaseList);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the data and requests a redraw, so only the extra row stays until a notifying call
     * such as addList or setLoadState.
     */
    public void clearList() {
        if (batchInsteadInfoList != null) {
            batchInsteadInfoList.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Only sets the flag and requests no redraw, so the empty tip appears on the next notifying
     * call and stays until addList receives a non-null list.
     */
    public void showEmptyType() {
        curType = TYPE_EMPTY;
    }


    @Override
    public int getItemViewType(int position) {
        // In empty mode every position reports TYPE_EMPTY, whatever the list holds.
        if (curType == TYPE_EMPTY) {
            return TYPE_EMPTY;
        }

        // The last position is the extra row: with 3 entries getItemCount is 4, so position 3 is
        // the footer and positions 0 to 2 are data rows.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the three constants, which getItemViewType does
        // not return.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            holder = new RejectAuditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_batch_reject_audit, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_refresh_footer, parent, false);
            holder = new FootViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_new, parent, false);
            holder = new EmptyTipViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Data rows index the list directly by adapter position, which works because the extra row
        // always sits after them.
        if (holder instanceof RejectAuditHolder) {
            ((RejectAuditHolder) holder).mContactTv.setText(batchInsteadInfoList.get(position).getOperatorName() + batchInsteadInfoList.get(position).getOperatorPhone());
            ((RejectAuditHolder) holder).mTotalOrderTv.setText(
                    String.format(mContext.getString(R.string.batch_audit_total_order), batchInsteadInfoList.get(position).getTotalOrderCount()));
            ((RejectAuditHolder) holder).mTotalMoneyTv.setText(
                    String.format(mContext.getString(R.string.batch_audit_total_amount), batchInsteadInfoList.get(position).getTotalGoodsAmountShow()));
            // A null or empty cancel remark shows the plain rejection text; any other remark is
            // formatted into the reason template.
            if (TextUtils.isEmpty(batchInsteadInfoList.get(position).getCancelRemarks())) {
                ((RejectAuditHolder) holder).mStateTv.setText(mContext.getString(R.string.direct_reject));
            } else {
                ((RejectAuditHolder) holder).mStateTv.setText(
                        String.format(mContext.getString(R.string.batch_audit_reject_reason_text),
                                batchInsteadInfoList.get(position).getCancelRemarks()));
            }
            ((RejectAuditHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is logged before navigation, and the position captured at bind
                    // time selects which batch number is sent.
                    CommonUtils.setComClick(mContext.getString(R.string.ssa_dkxd_pageid), mContext.getString(R.string.ssa_dkxd_yibohui_modid), mContext.getString(R.string.ssa_dkxd_yibohui_eleid_xiangqing));
                    Bundle bundle = new Bundle();
                    bundle.putString("batchNo", batchInsteadInfoList.get(position).getBatchNo());
                    bundle.putInt("state", 2);
                    ARouterUtils.navigation("/activity/batchAuditDetail", bundle);
                }
            });


        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footVH = (FootViewHolder) holder;
            // COMPLETE hides the spinner with INVISIBLE so the footer keeps its height, while END
            // removes it with GONE and shows the end marker; any other value leaves a recycled
            // footer as it was last bound.
            switch (loadState) {
                case LOADING:
                    footVH.pbLoading.setVisibility(View.VISIBLE);
                    footVH.tvLoading.setVisibility(View.VISIBLE);
                    footVH.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    footVH.pbLoading.setVisibility(View.INVISIBLE);
                    footVH.tvLoading.setVisibility(View.INVISIBLE);
                    footVH.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    footVH.pbLoading.setVisibility(View.GONE);
                    footVH.tvLoading.setVisibility(View.GONE);
                    footVH.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (holder instanceof EmptyTipViewHolder) {
            ((EmptyTipViewHolder) holder).mTipTv.setText(mContext.getString(R.string.batch_audit_empty_tip));
        }

    }


    @Override
    public int getItemCount() {
        // When the list is non-null this branch is skipped, so in empty mode the count comes from
        // the next line: an empty list gives 1, the single empty row.
        if (null == batchInsteadInfoList && curType == TYPE_EMPTY) {
            return 1;
        }
        return batchInsteadInfoList == null ? 0 : batchInsteadInfoList.size() + 1;
    }

    /**
     * Requests a redraw of every row, not only the footer.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Holds the four text views of a rejected row, looked up once for each inflated view.
     */
    class RejectAuditHolder extends RecyclerView.ViewHolder {
        private TextView mTotalOrderTv;
        private TextView mTotalMoneyTv;
        private TextView mContactTv;
        private TextView mStateTv;

        public RejectAuditHolder(View view) {
            super(view);
            mTotalOrderTv = view.findViewById(R.id.total_order_tv);
            mTotalMoneyTv = view.findViewById(R.id.total_money_tv);
            mContactTv = view.findViewById(R.id.contact_tv);
            mStateTv = view.findViewById(R.id.status_tv);

        }
    }


}
