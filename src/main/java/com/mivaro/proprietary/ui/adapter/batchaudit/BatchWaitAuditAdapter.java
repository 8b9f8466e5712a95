/*
 * Feeds a RecyclerView of batches awaiting audit and uses the same paging scheme as the rejected
 * list: data rows followed by one extra row. That row is a load-more footer, or an empty tip in
 * empty mode. Each data row has pass and reject buttons that log a click and hand the batch number
 * and position to a PassAndRejectListener. A tap on the row itself opens the batch detail screen
 * for a result delivered to BatchAuditActivity. removeItem lets the caller drop a handled batch
 * and rebinds the later rows so the positions captured in their click handlers stay current.
 */
package com.mivaro.proprietary.ui.adapter.batchaudit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.batchaudit.BatchAuditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量审核-待审核Adapter
 */

public class BatchWaitAuditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Grows through addList and shrinks through clearList or removeItem; indices here match the
     * adapter positions of data rows.
     */
    List<BatchAuditListBean.BatchInsteadInfoListBean> batchInsteadInfoList = new ArrayList<>();
    private final int TYPE_ITEM = 1; //普通Item View
    private final int TYPE_FOOTER = 2; //底部FootView
    private final int TYPE_EMPTY = 3; //空数据View
    /**
     * Kept as the concrete activity because row taps pass it to the router so the detail screen
     * can return a result.
     */
    private BatchAuditActivity mContext;
    /**
     * Called from the button handlers without a null check, so a listener must be set before any
     * pass or reject button is tapped.
     */
    private PassAndRejectListener mPassAndRejectListener;
    private int curType = TYPE_ITEM;
    private int loadState = 2;// 1表示正在加载中，2表示加载完成，3表示数据全部加载完毕
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;

    public BatchWaitAuditAdapter(BatchAuditActivity context) {
        mContext = context;
    }

    public void setPassAndRejectListener(PassAndRejectListener passAndRejectListener) {
        this.mPassAndRejectListener = passAndRejectListener;
    }

    /**
     * A null list is ignored; a non-null list, even an empty one, leaves empty mode and forces a
     * full redraw.
     */
    public void addList(List<BatchAuditListBean.BatchInsteadInfoListBean> purchaseList) {
        if (purchaseList != null) {
            curType = TYPE_ITEM;
            batchInsteadInfoList.addAll(purchaseList);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        if (batchInsteadInfoList != null) {
            batchInsteadInfoList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Only sets the flag and requests no redraw; the empty tip appears on the next notifying call.
     */
    public void showEmptyType() {
        curType = TYPE_EMPTY;
    }

    /**
     * An index of -1 (RecyclerView's NO_POSITION) is skipped, and an index past the end makes
     * List.remove throw. Rows from the removed position onward are then rebound so their handlers
     * capture their new positions. For example, removing index 2 of 5 entries leaves 4;
     * notifyItemRemoved(2) and then notifyItemRangeChanged(2, 2) rebind the rows now at positions
     * 2 and 3.
     */
    public void removeItem(int position) {
        if (position != -1) {
            batchInsteadInfoList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, batchInsteadInfoList.size() - position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In empty mode every position reports TYPE_EMPTY, whatever the list holds.
        if (curType == TYPE_EMPTY) {
            return TYPE_EMPTY;
        }

        // The last position is the extra row, so with 4 entries position 4 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type that getItemViewType does not return.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            holder = new WaitAuditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_batch_wait_audit, parent, false));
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
        if (holder instanceof WaitAuditHolder) {
            int bpmOutsideStatus = batchInsteadInfoList.get(position).getBatchStatus();
            ((WaitAuditHolder) holder).mBatchNumberTv.setText("批次号 " + batchInsteadInfoList.get(position).getBatchNo());
            ((WaitAuditHolder) holder).mDateTv.setText(batchInsteadInfoList.get(position).getCreateTime());
            ((WaitAuditHolder) holder).mTotalOrderTv.setText("共提交" + batchInsteadInfoList.get(position).getSuccessOrderCount() + "单，");
            ((WaitAuditHolder) holder).mTotalMoneyTv.setText(batchInsteadInfoList.get(position).getTotalGoodsAmountShow() + "元");
            ((WaitAuditHolder) holder).mContactTv.setText(batchInsteadInfoList.get(position).getOperatorName() + batchInsteadInfoList.get(position).getOperatorPhone());
            // Status 5 makes the row read-only: the action buttons and arrow are hidden, the
            // handling label is shown, and the row is disabled, which stops Android from running
            // its click listener on taps. Every other status restores all of these, which matters
            // because holders are recycled between rows.
            if (bpmOutsideStatus == 5) {
                ((WaitAuditHolder) holder).mDealWith.setVisibility(View.VISIBLE);
                ((WaitAuditHolder) holder).mRejectTv.setVisibility(View.GONE);
                ((WaitAuditHolder) holder).mPassTv.setVisibility(View.GONE);
                ((WaitAuditHolder) holder).mRighticon.setVisibility(View.GONE);
                ((WaitAuditHolder) holder).itemView.setEnabled(false);
            } else {
                ((WaitAuditHolder) holder).mDealWith.setVisibility(View.GONE);
                ((WaitAuditHolder) holder).mRejectTv.setVisibility(View.VISIBLE);
                ((WaitAuditHolder) holder).mPassTv.setVisibility(View.VISIBLE);
                ((WaitAuditHolder) holder).mRighticon.setVisibility(View.VISIBLE);
                ((WaitAuditHolder) holder).itemView.setEnabled(true);
            }
            ((WaitAuditHolder) holder).mPassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_dkxd_pageid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_modid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_eleid_tongguo));
                    // The handler reads the list with the position captured at bind time, so it
                    // stays aligned only because removeItem rebinds the later rows.
                    mPassAndRejectListener.onPass(batchInsteadInfoList.get(position).getBatchNo(), position);
                }
            });

            ((WaitAuditHolder) holder).mRejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_dkxd_pageid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_modid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_eleid_bohui));
                    // Works like pass: the same position and batch number go to onReject instead.
                    mPassAndRejectListener.onReject(batchInsteadInfoList.get(position).getBatchNo(), position);
                }
            });

            ((WaitAuditHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_dkxd_pageid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_modid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_eleid_xiangqing));
                    Bundle bundle = new Bundle();
                    bundle.putString("batchNo", batchInsteadInfoList.get(position).getBatchNo());
                    bundle.putInt("position", position);
                    bundle.putInt("state", 0);
                    // The position travels in the extras, and the router receives the activity
                    // together with request code 844, so the detail screen's result returns to
                    // BatchAuditActivity; state 0 here differs from the 2 sent by the rejected
                    // list.
                    ARouterUtils.navigation("/activity/batchAuditDetail", bundle, mContext,
                            844);
                }
            });


        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footVH = (FootViewHolder) holder;
            // COMPLETE keeps the footer's height with INVISIBLE, END collapses the spinner and
            // shows the end marker, and other values leave a recycled footer unchanged.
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
        // When the list is non-null this branch is skipped, and an empty list in empty mode yields
        // 1 from the next line.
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
     * Holds a pending row's views, looked up once for each inflated view; mDateTv is bound to the
     * creation time.
     */
    class WaitAuditHolder extends RecyclerView.ViewHolder {
        private TextView mBatchNumberTv;
        private TextView mDateTv;
        private TextView mTotalOrderTv;
        private TextView mTotalMoneyTv;
        private TextView mContactTv;
        private TextView mRejectTv;
        private TextView mPassTv;
        private TextView mDealWith;
        private ImageView mRighticon;

        public WaitAuditHolder(View view) {
            super(view);
            mBatchNumberTv = view.findViewById(R.id.batch_number_tv);
            mDateTv = view.findViewById(R.id.report_ck);
            mTotalOrderTv = view.findViewById(R.id.total_order_tv);
            mTotalMoneyTv = view.findViewById(R.id.total_money_tv);
            mContactTv = view.findViewById(R.id.contact_tv);
            mRejectTv = view.findViewById(R.id.reject_tv);
            mPassTv = view.findViewById(R.id.pass_tv);
            mDealWith = view.findViewById(R.id.deal_with_tv);
            mRighticon = view.findViewById(R.id.right_icon);
        }
    }

    /**
     * Implemented by the host to act on a pass or reject; position is the adapter position
     * captured at bind time, in the same form removeItem accepts.
     */
    public interface PassAndRejectListener {
        void onPass(String batchNo, int position);

        void onReject(String batchNo, int position);
    }

}
