/*
 * Fills a RecyclerView with account batches, a load-more footer or an empty placeholder.
 * showEmptyType switches every position to the empty view until addList returns the adapter to
 * item mode. In item mode, rows show the batch number, success count and creation time, and the
 * last position is the footer driven by setLoadState. A row's detail link opens the audit detail
 * route with that row's batch number, and the holder hides the pass and reject buttons.
 */
package com.mivaro.proprietary.ui.adapter.accountaudit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.ui.accountaudit.AccountAuditActivity;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过列表适配器
 */
public class AccountAuditPassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<AccountAuditListBean.ZsUserBatchDTOListBean> mList = new ArrayList<>();
    private AccountAuditActivity mContext;
    private final int TYPE_ITEM = 1;//正常item
    private final int TYPE_FOOTER = 2;//底部布局
    private final int TYPE_EMPTY = 3;//空布局
    /**
     * Mode flag: TYPE_EMPTY overrides the per-position type, and TYPE_ITEM gives data rows plus
     * the footer.
     */
    private int curType = TYPE_ITEM;//当前布局类型
    //加载更多
    private int loadState = 2;
    /**
     * Footer states. loadState starts at 2 (LOADING_COMPLETE), so the footer first shows nothing
     * but keeps its space.
     */
    public final int LOADING = 1;//正在加载
    public final int LOADING_COMPLETE = 2;//加载完成
    public final int LOADING_END = 3;//加载到底

    public AccountAuditPassAdapter(AccountAuditActivity context) {
        this.mContext = context;
    }

    /**
     * Leaves mList untouched. The count is still size + 1, so an empty list shows exactly one
     * empty row.
     */
    public void showEmptyType() {
        curType = TYPE_EMPTY;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter to item mode for any non-null list; an empty list then shows only the
     * footer.
     */
    public void addList(List<AccountAuditListBean.ZsUserBatchDTOListBean> list) {
        if (null != list) {
            curType = TYPE_ITEM;
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        if (null != mList) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A position of -1 is ignored. Rebinding the shifted range also refreshes each row's click
     * listener, which captures its bean at bind time.
     */
    public void removeItem(int position) {
        if (position != -1) {
            mList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    /**
     * In empty mode every position reports TYPE_EMPTY, including the slot the footer would use.
     */
    @Override
    public int getItemViewType(int position) {
        if (curType == TYPE_EMPTY) {
            return TYPE_EMPTY;
        }
        // 最后一个item设置为FooterView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // The item layout follows the stored "zsThemType" flag: true uses the red variant, and
            // false or missing uses the default.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
                return new PassAuditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_account_audit_wait_red, parent, false));
            else
                return new PassAuditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_account_audit_wait, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_new,
                    parent, false);
            return new EmptyTipViewHolder(emptyView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PassAuditHolder) {
            PassAuditHolder passAuditHolder = (PassAuditHolder) holder;
            final AccountAuditListBean.ZsUserBatchDTOListBean zsUserBatchDTOListBean = mList.get(position);
            passAuditHolder.mBatchNumberTv.setText(zsUserBatchDTOListBean.getBatchNo());
            passAuditHolder.mChildrenAccountNumTv.setText(zsUserBatchDTOListBean.getUserAccountSuccessCount());
            passAuditHolder.mAddTimeTv.setText(zsUserBatchDTOListBean.getCreateTime());

            // The listener captures the bean bound here, so it sends the batch number shown on
            // this row under the "curBatchNo" key.
            passAuditHolder.mDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("curBatchNo", zsUserBatchDTOListBean.getBatchNo());
                    ARouterUtils.navigation("/activity/accountAuditDetail", bundle);
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Footer states match setLoadState: LOADING shows the spinner and text,
            // LOADING_COMPLETE makes them INVISIBLE, and LOADING_END shows the end layout.
            switch (loadState) {
                case LOADING://正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE://加载完成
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
        }
    }

    @Override
    public int getItemCount() {
        // Only a null list in empty mode gives a single row. Otherwise the count is the data size
        // plus one, which holds the footer or an empty view.
        if (mList == null && curType == TYPE_EMPTY) {
            return 1;//加一个empty
        }

        return mList == null ? 0 : mList.size() + 1;
    }

    /**
     * Triggers a full refresh so the footer is rebound with the new state.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return this.loadState;
    }

    /**
     * Holds the row views. The pass and reject buttons are found but hidden at construction and
     * never bound.
     */
    class PassAuditHolder extends RecyclerView.ViewHolder {
        private TextView mBatchNumberTv, mChildrenAccountNumTv, mAddTimeTv, mDetailTv, mRejectTv, mPassTv;

        public PassAuditHolder(View itemView) {
            super(itemView);
            mBatchNumberTv = itemView.findViewById(R.id.batch_number_tv);
            mChildrenAccountNumTv = itemView.findViewById(R.id.children_account_num_tv);
            mAddTimeTv = itemView.findViewById(R.id.add_time_tv);
            mDetailTv = itemView.findViewById(R.id.detail_tv);
            mRejectTv = itemView.findViewById(R.id.reject_tv);
            mPassTv = itemView.findViewById(R.id.pass_tv);
            //通过列表不展示
            mPassTv.setVisibility(View.GONE);
            mRejectTv.setVisibility(View.GONE);
        }
    }

}
