/*
 * Displays audit process entries in a RecyclerView as a header row, one read-only row per entry
 * and a load-more footer, or as a single empty-view row. Entry rows reuse the
 * item_audit_process_pass layout with its rule link and image hidden, and they bind only the user
 * name, the account and an optional process name. getItemCount and getItemViewType turn mList,
 * curType and loadState into the row layout, and the mutators notify the RecyclerView after
 * changing them.
 */
package com.mivaro.proprietary.ui.adapter.auditprocess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;
import com.mivaro.proprietary.common.widget.FootViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AuditProcessRejectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entry p - 1 backs adapter position p, because position 0 is the header.
     */
    List<AuditProcessListBean.DataBean.ResultObjectBean> mList = new ArrayList<>();
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private final int TYPE_HEADER = 3;
    private final int TYPE_EMPTY = 4;
    /**
     * Starts in empty mode. Only addList leaves it, and only showEmptyType returns to it.
     */
    private int curType = TYPE_EMPTY;
    private Context mContext;
    private int loadState = 2;
    public final int LOADING = 1;     //正在加载
    public final int LOADING_COMPLETE = 2;  //加载完成
    public final int LOADING_END = 3;  //加载到底

    public AuditProcessRejectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 显示空展示
     */
    public void showEmptyType() {
        // Redraws right away, but the single empty row appears only when the list is also empty;
        // otherwise the count stays at the number of entries + 2.
        curType = TYPE_EMPTY;
        notifyDataSetChanged();
    }

    /**
     * 添加列表
     */
    public void addList(List<AuditProcessListBean.DataBean.ResultObjectBean> list) {
        // Null is ignored. A non-null list is appended, so reloading from the first page needs
        // clearList first.
        if (list != null) {
            curType = TYPE_ITEM;
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除列表
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 移除某项
     */
    public void removeItem(int position) {
        // -1 is RecyclerView.NO_POSITION and is skipped. The range is counted from getItemCount
        // after the removal, so it reaches the footer: with 3 entries and position 2, the count
        // drops to 4 and rows 2 and 3 are rebound.
        if (position != -1) {
            mList.remove(position - 1);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For 2 entries the count is 4: position 0 is the header, 1 and 2 are entries, and 3 is
        // the footer. In empty mode every position is the empty view.
        if (curType == TYPE_EMPTY) {
            return TYPE_EMPTY;
        } else if (position == 0) {
            return TYPE_HEADER;
        } else if (position + 1 == getItemCount()) {
            //底部view
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new RejectAuditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_audit_process_pass, parent, false));
        } else if (viewType == TYPE_HEADER) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_audit_process_header, parent, false);
            return new AuditProcessHeaderViewHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(footerView);
        } else if (viewType == TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_audit_process, parent, false);
            return new EmptyTipViewHolder(emptyView);
        }
        // Not reached, as getItemViewType produces only the four types above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RejectAuditHolder) {
            RejectAuditHolder rejectAuditHolder = (RejectAuditHolder) holder;
            // No click handlers are set, so these rows only display data.
            AuditProcessListBean.DataBean.ResultObjectBean resultObjectBean = mList.get(position - 1);
            rejectAuditHolder.mCompanyNameTv.setText(resultObjectBean.getUserName());
            rejectAuditHolder.mAccountTv.setText(resultObjectBean.getUserAccount());
            if (TextUtils.isEmpty(resultObjectBean.getAuditName())) {
                rejectAuditHolder.processNameTv.setVisibility(View.GONE);
            } else {
                rejectAuditHolder.processNameTv.setVisibility(View.VISIBLE);
                rejectAuditHolder.processNameTv.setText(String.format(mContext.getString(R.string.audit_process_name), resultObjectBean.getAuditName()));
            }

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Under LOADING_COMPLETE, INVISIBLE keeps the footer's height. LOADING_END swaps the
            // spinner and text for the end marker, and other values keep the previous bind's
            // state.
            switch (loadState) {
                case LOADING:
                    //正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_COMPLETE:
                    //加载完成
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_END:
                    //加载到底
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 only for an empty list in empty mode; otherwise it returns the entries plus a
        // header and a footer.
        if (mList == null || mList.isEmpty()) {
            if (curType == TYPE_EMPTY) {
                return 1;
            }
        }
        return mList == null ? 0 : (mList.size() + 2);
    }

    /**
     * 设置上拉加载状态
     *
     * @param loadState 1.正在加载 2.加载完成 3.加载到底
     */
    public void setLoadState(int loadState) {
        // A full redraw rather than a footer-only change.
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    class RejectAuditHolder extends RecyclerView.ViewHolder {

        private TextView mCompanyNameTv, mAccountTv, mRuleTv, processNameTv;
        private ImageView image;

        public RejectAuditHolder(View view) {
            super(view);

            mCompanyNameTv = view.findViewById(R.id.company_name_tv);
            mAccountTv = view.findViewById(R.id.account_tv);
            mRuleTv = view.findViewById(R.id.rule_tv);
            image = view.findViewById(R.id.image);
            processNameTv = view.findViewById(R.id.process_name_tv);
            // Hidden once, when the holder is created. Binding never shows these views again, so
            // recycled rows keep them hidden.
            mRuleTv.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        }
    }
}
