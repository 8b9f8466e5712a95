/*
 * Feeds a RecyclerView of audit requests waiting for a decision. The list has a header at position
 * 0, one row per entry of mList and a load-more footer at the end, or it is a single empty-tip row
 * while curType is TYPE_EMPTY. Callers page data in with addList, which leaves empty mode, report
 * paging progress with setLoadState, and reset with clearList or showEmptyType. Check, pass and
 * reject taps on a row go to the PassAndRejectListener, while the rule link opens a route itself.
 */
package com.mivaro.proprietary.ui.adapter.auditprocess;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

public class AuditProcessWaitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private PassAndRejectListener mPassAndRejectListener;
    /**
     * Adapter position p maps to index p - 1 here. Each bean's check flag lives here, so a
     * recycled row gets its state back when it is bound again.
     */
    List<AuditProcessListBean.DataBean.ResultObjectBean> mList = new ArrayList<>();
    private final int TYPE_ITEM     = 1;
    private final int TYPE_FOOTER   = 2;
    private final int TYPE_HEADER   = 3;
    private final int TYPE_EMPTY   = 4;
    /**
     * Starts in empty mode, so a new adapter shows only the empty-tip row until addList gets a
     * non-null list.
     */
    private int curType = TYPE_EMPTY;
    /**
     * Read only when the footer is bound. It starts at LOADING_COMPLETE, so the footer begins with
     * its progress views invisible.
     */
    private int loadState = 2;// 1为正在加载，2为加载完成，3为加载到底
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;
    public AuditProcessWaitAdapter(Context context) {
        mContext = context;
    }

    public void setPassAndRejectListener(
            PassAndRejectListener mPassAndRejectListener) {
        this.mPassAndRejectListener = mPassAndRejectListener;
    }

    public void showEmptyType(){
        this.curType = TYPE_EMPTY;
    }

    /**
     * Any non-null list, even an empty one, leaves empty mode; with zero beans the count becomes
     * 2, just header and footer. Null changes nothing. Beans are appended, so a refresh from the
     * first page must clear first.
     */
    public void addList(List<AuditProcessListBean.DataBean.ResultObjectBean> addList) {
        if (addList != null) {
            this.curType = TYPE_ITEM;
            mList.addAll(addList);
            notifyDataSetChanged();
        }
    }
    
    public void clearList() {
    	if (mList != null) {
            mList.clear();
        }
    	notifyDataSetChanged();
    }

    /**
     * Leaves the RecyclerView showing stale rows until a later notify call, such as the one in
     * addList.
     */
    public void clearListNoNotify() {
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * index is a list index, so the notifications add one for the header, and -1 is skipped.
     * Example: removing index 1 from 4 beans leaves 3, notifies removal at position 2 and rebinds
     * positions 2 and 3, the rows that moved up.
     */
    public void removeItem(int index) {
        if (index != -1) {
            mList.remove(index);
            notifyItemRemoved(index + 1);
            notifyItemRangeChanged(index + 1, (mList.size() - index));
        }
    }

    /**
     * Returns the live list itself, so changes the caller makes are not notified.
     */
    public List<AuditProcessListBean.DataBean.ResultObjectBean> getCurList(){
        return mList;
    }

    @Override
    public int getItemViewType(int position) {
        // In empty mode every position reports TYPE_EMPTY, whatever the list holds.
        if(curType == TYPE_EMPTY){
            return TYPE_EMPTY;
        }
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            // With 3 beans getItemCount is 5, so position 4 is the footer and positions 1 to 3 are
            // items.
            if ((position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // The preference flag is read each time an item row is created, so rows that already
            // exist keep their layout.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                return new WaitAuditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_audit_process_wait_red, parent, false));
            } else {
                return new WaitAuditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_audit_process_wait, parent, false));
            }
        } else if (viewType == TYPE_HEADER){
            return new AuditProcessHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_audit_process_header, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_refresh_footer, parent, false));
        }else if(viewType == TYPE_EMPTY){
            return new EmptyTipViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_audit_process, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WaitAuditHolder) {
            final WaitAuditHolder waitAuditHolder = (WaitAuditHolder) holder;
            // Minus one skips the header at position 0.
            final AuditProcessListBean.DataBean.ResultObjectBean resultObjectBean = mList.get(position - 1);
            ((WaitAuditHolder) holder).mCompanyNameTv.setText(resultObjectBean.getUserName());
            ((WaitAuditHolder) holder).mAccountTv.setText(resultObjectBean.getUserAccount());
            ((WaitAuditHolder) holder).mCheckedImageView.setChecked(resultObjectBean.isCheckItem());
            if (TextUtils.isEmpty(resultObjectBean.getAuditName())) {
                ((WaitAuditHolder) holder).processNameTv.setVisibility(View.GONE);
            } else {
                ((WaitAuditHolder) holder).processNameTv.setVisibility(View.VISIBLE);
                ((WaitAuditHolder) holder).processNameTv.setText(String.format(mContext.getString(R.string.audit_process_name), resultObjectBean.getAuditName()));
            }

            ((WaitAuditHolder) holder).mCheckLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling both the image and the bean keeps the state across recycling. The
                    // listener must be set through setPassAndRejectListener before any row is
                    // tapped, since every tap handler calls it directly.
                    boolean isCheck = waitAuditHolder.mCheckedImageView.isChecked();
                    waitAuditHolder.mCheckedImageView.setChecked(!isCheck);
                    resultObjectBean.setCheckItem(!isCheck);
                    mPassAndRejectListener.onCheck();
                }
            });

            ((WaitAuditHolder) holder).mPassTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPassAndRejectListener.onPass(resultObjectBean.getProcessDefId());
                }
            });

            ((WaitAuditHolder) holder).mRejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPassAndRejectListener.onReject(resultObjectBean.getProcessDefId());
                }
            });

            ((WaitAuditHolder) holder).mRuleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the rule screen through the router with this row's ids and a fixed
                    // auditStatus of 2, without going through the listener.
                    Bundle bundle = new Bundle();
                    bundle.putString("processDefId", resultObjectBean.getProcessDefId());
                    bundle.putString("custNo", resultObjectBean.getCustNo());
                    bundle.putString("auditStatus", "2");
                    ARouterUtils.navigation("/activity/auditProcessRule", bundle);
                }
            });

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // LOADING_COMPLETE uses INVISIBLE, so the footer keeps its height. LOADING_END
            // collapses the progress views and shows the end layout, and any other value leaves
            // the views as they were last bound.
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
        // For example, an empty list in empty mode gives 1, 3 beans give 5, and an empty list
        // after addList gives 2.
        return ((mList == null || mList.isEmpty()) && curType == TYPE_EMPTY)?1:(mList == null ? 0 : (mList.size() + 2)); // 添加抬头和页尾
    }

    class WaitAuditHolder extends RecyclerView.ViewHolder {

        private CheckedImageView mCheckedImageView;
        private TextView mCompanyNameTv;
        private TextView mAccountTv;
        private TextView mRuleTv;
        private TextView mRejectTv;
        private TextView mPassTv;
        private TextView processNameTv;
        private LinearLayout mCheckLayout;

        public WaitAuditHolder(View itemView) {
            super(itemView);
            mCheckedImageView = (CheckedImageView) itemView.findViewById(R.id.check_image);
            mCompanyNameTv = (TextView) itemView.findViewById(R.id.company_name_tv);
            mAccountTv = (TextView) itemView.findViewById(R.id.account_tv);
            mRuleTv = (TextView) itemView.findViewById(R.id.rule_tv);
            mRejectTv = (TextView) itemView.findViewById(R.id.reject_tv);
            mPassTv = (TextView) itemView.findViewById(R.id.pass_tv);
            processNameTv = (TextView) itemView.findViewById(R.id.process_name_tv);
            mCheckLayout = (LinearLayout) itemView.findViewById(R.id.check_image_layout);
        }
    }

    /**
     * onCheck carries no data, so a host that needs the selection has to read the beans' check
     * flags, for example through getCurList.
     */
    public interface PassAndRejectListener {
        void onPass(String processId);

        void onReject(String processId);
        
        void onCheck();

    }

    /**
     * 设置上拉加载更多状态<br>
     * 1为正在加载，2为加载完成，3为加载到底
     */
    public void setLoadState(int loadState) {
        // Every state change rebinds the whole list, which redraws the footer.
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * 获取加载更多状态<br>
     * 1为正在加载，2为加载完成，3为加载到底
     */
    public int getLoadState() {
        return loadState;
    }

}
