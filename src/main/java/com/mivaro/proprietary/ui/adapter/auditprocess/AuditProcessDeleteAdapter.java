/*
 * Displays audit process entries in a RecyclerView as a header row, one row per entry and a
 * load-more footer, or as a single empty-view row. Each entry row has reject and delete taps,
 * which pass the entry's process id to the PassAndDeleteListener, and a rule tap that opens the
 * audit rule screen. getItemCount and getItemViewType derive the row layout from the shared mList,
 * curType and loadState, which addList, clearList, showEmptyType and setLoadState change.
 */
package com.mivaro.proprietary.ui.adapter.auditprocess;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.widget.FootViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AuditProcessDeleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter position p shows entry p - 1, because position 0 is the header.
     */
    List<AuditProcessListBean.DataBean.ResultObjectBean> mList = new ArrayList<>();
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private final int TYPE_HEADER = 3;
    private final int TYPE_EMPTY = 4;
    /**
     * Starts as the empty view. addList switches it to TYPE_ITEM, and only showEmptyType switches
     * it back; clearing the list leaves it unchanged.
     */
    private int curType = TYPE_EMPTY;
    private Context mContext;

    private int loadState = 2;
    public final int LOADING = 1;     //正在加载
    public final int LOADING_COMPLETE = 2;  //加载完成
    public final int LOADING_END = 3;  //加载到底
    private PassAndDeleteListener mPassAndDeleteListener;

    public AuditProcessDeleteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setPassAndDeleteListener(PassAndDeleteListener passAndDeleteListener) {
        mPassAndDeleteListener = passAndDeleteListener;
    }

    /**
     * 显示空展示
     */
    public void showEmptyType() {
        // Only the flag changes and no redraw is requested, so the empty row appears at the next
        // notify, such as the one clearList sends. The count drops to 1 only once the list is also
        // empty.
        curType = TYPE_EMPTY;
    }

    /**
     * 添加列表
     */
    public void addList(List<AuditProcessListBean.DataBean.ResultObjectBean> list) {
        // A null list is ignored. Otherwise entries are appended rather than replaced, so
        // reloading from the first page needs a clear first. Even an empty page switches to entry
        // mode, giving 0 + 2 = 2 rows: header and footer.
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
        }
        notifyDataSetChanged();
    }

    public void clearListNoNotify() {
        // Empties the list without redrawing, so the shown rows change only at the next notify,
        // such as the one addList sends.
        if (mList != null) {
            mList.clear();
        }
    }
    /**
     * 移除某项
     */
    public void removeItem(int position) {
        // position is an adapter position, and -1 (RecyclerView.NO_POSITION) is skipped. With 3
        // entries and position 2, entry index 1 is removed, 2 entries remain, and the range count
        // is 2 - 2 = 0.
        if (position != -1) {
            mList.remove(position - 1);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it bypass every notify
     * call.
     */
    public List<AuditProcessListBean.DataBean.ResultObjectBean> getCurList() {
        return mList;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries the count is 5: position 0 is the header, 1 to 3 are entries, and 4,
        // where position + 1 equals the count, is the footer. In empty mode every position is the
        // empty view.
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
            return new DeleteAuditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_audit_process_delete, parent, false));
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
        // Not reached, since getItemViewType returns only the four types handled above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeleteAuditHolder) {
            DeleteAuditHolder deleteAuditHolder = (DeleteAuditHolder) holder;
            AuditProcessListBean.DataBean.ResultObjectBean resultObjectBean = mList.get(position - 1);

            deleteAuditHolder.mCompanyNameTv.setText(resultObjectBean.getUserName());
            deleteAuditHolder.mAccountTv.setText(resultObjectBean.getUserAccount());
            if (TextUtils.isEmpty(resultObjectBean.getAuditName())) {
                deleteAuditHolder.processNameTv.setVisibility(View.GONE);
            } else {
                deleteAuditHolder.processNameTv.setVisibility(View.VISIBLE);
                deleteAuditHolder.processNameTv.setText(String.format(mContext.getString(R.string.audit_process_name), resultObjectBean.getAuditName()));
            }
            // These listeners capture this bind's entry, so a tap reports that entry even if rows
            // shift before a rebind. setPassAndDeleteListener must have been called before any
            // reject or delete tap.
            deleteAuditHolder.mRejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPassAndDeleteListener.onReject(resultObjectBean.getProcessDefId());
                }
            });

            deleteAuditHolder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPassAndDeleteListener.onDelete(resultObjectBean.getProcessDefId());
                }
            });
            deleteAuditHolder.mRuleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //审核规则
                    Bundle bundle = new Bundle();
                    bundle.putString("processDefId", resultObjectBean.getProcessDefId());
                    bundle.putString("custNo", resultObjectBean.getCustNo());
                    // The status string is fixed per adapter: "4" here and "0" in the pass
                    // adapter.
                    bundle.putString("auditStatus", "4");
                    ARouterUtils.navigation("/activity/auditProcessRule", bundle);
                }
            });

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Any other loadState value leaves the footer as the last bind set it.
            // LOADING_COMPLETE uses INVISIBLE, so the footer keeps its height.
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
        // An empty list gives one row in empty mode, but still gives a header plus a footer in
        // entry mode.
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
        // Uses a full notifyDataSetChanged, so every row rebinds, not only the footer.
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    public interface PassAndDeleteListener {
        void onReject(String processDefId);
        void onDelete(String processDefId);
    }

    class DeleteAuditHolder extends RecyclerView.ViewHolder {

        private TextView mCompanyNameTv, mAccountTv, mRuleTv, mRejectTv, mDeleteTv, processNameTv;

        public DeleteAuditHolder(View view) {
            super(view);

            mCompanyNameTv = view.findViewById(R.id.company_name_tv);
            mAccountTv = view.findViewById(R.id.account_tv);
            mRuleTv = view.findViewById(R.id.rule_tv);
            mDeleteTv = view.findViewById(R.id.delete_tv);
            mRejectTv = view.findViewById(R.id.reject_tv);
            processNameTv = view.findViewById(R.id.process_name_tv);
        }
    }
}
