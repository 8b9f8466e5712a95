/*
 * Fills a RecyclerView with the account rows of one audit batch, followed by a load-more footer.
 * The host appends pages with addList, drives the footer with setLoadState and uses setWaitAudit
 * to choose whether audit dates appear. Every position except the last binds a list entry, and the
 * last always binds the footer. Rows whose approve type is empty or "1" hide the customer block.
 * Other rows show the customer code and name, two payment flags derived from payType, and an add
 * or edit label.
 */
package com.mivaro.proprietary.ui.adapter.accountaudit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditDetailListBean;
import com.mivaro.proprietary.common.widget.FootViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号审核详情适配器
 */
public class AccountAuditDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only the data rows; getItemCount adds the footer slot.
     */
    List<AccountAuditDetailListBean.ZsUserOrgDTOListBean> mList = new ArrayList<>();
    private Context mContext;
    private final int TYPE_ITEM = 1;//正常item
    private final int TYPE_FOOTER = 2;//底部布局
    /**
     * When true, rows hide the audit date. The setter does not notify, so rows already bound keep
     * their old state until they are rebound.
     */
    private boolean isWaitAudit;

    //加载更多
    private int loadState = 2;
    /**
     * Footer states. loadState starts at 2 (LOADING_COMPLETE), so the footer is blank at first but
     * still takes up space.
     */
    public final int LOADING = 1;//正在加载
    public final int LOADING_COMPLETE = 2;//加载完成
    public final int LOADING_END = 3;//加载到底

    public AccountAuditDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void setWaitAudit(boolean waitAudit) {
        this.isWaitAudit = waitAudit;
    }

    /**
     * Appends rather than replaces, so a fresh load needs clearList first; a null list is ignored.
     */
    public void addList(List<AccountAuditDetailListBean.ZsUserOrgDTOListBean> list) {
        if (null != list) {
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
     * A position of -1 (RecyclerView.NO_POSITION) is ignored. The range update rebinds rows that
     * moved up: with 5 rows, removing position 2 leaves 4 and rebinds positions 2 and 3.
     */
    public void removeItem(int position) {
        if (position != -1) {
            mList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    /**
     * The footer sits at index size: 3 rows give a count of 4, and position 3 is the footer. With
     * no rows, position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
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
        // Inflates with the parent but does not attach, so the XML layout params are applied.
        if (viewType == TYPE_ITEM) {
            return new DetailAuditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_account_audit_detail, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailAuditHolder) {
            DetailAuditHolder detailAuditHolder = (DetailAuditHolder) holder;
            final AccountAuditDetailListBean.ZsUserOrgDTOListBean auditDetailListBean = mList.get(position);
            detailAuditHolder.addAccountTv.setText(auditDetailListBean.getUserAccount());
            detailAuditHolder.addAccountNameTv.setText(auditDetailListBean.getUserName());
            detailAuditHolder.supperAccountTv.setText(auditDetailListBean.getOrgAccount());
            detailAuditHolder.supperAccountNameTv.setText(auditDetailListBean.getOrgName());
            // Recycled holders may carry another row's state, so visibility is set both ways and
            // the date text is cleared.
            if (isWaitAudit) {//待审核
                detailAuditHolder.auditDateTv.setVisibility(View.GONE);
                detailAuditHolder.auditDate.setVisibility(View.GONE);
                detailAuditHolder.auditDateTv.setText("");
            } else {
                detailAuditHolder.auditDateTv.setVisibility(View.VISIBLE);
                detailAuditHolder.auditDate.setVisibility(View.VISIBLE);
                detailAuditHolder.auditDateTv.setText(auditDetailListBean.getUpdateTime());
            }
            // An empty or "1" approve type hides the whole Group, so the customer fields are
            // neither shown nor filled.
            if (TextUtils.isEmpty(auditDetailListBean.getApproveType()) || "1".equals(auditDetailListBean.getApproveType())) {
                detailAuditHolder.accountGroup.setVisibility(View.GONE);
            } else {
                detailAuditHolder.accountGroup.setVisibility(View.VISIBLE);
                detailAuditHolder.customerCodeTv.setText(auditDetailListBean.getCustomerCode());
                detailAuditHolder.customerNameTv.setText(auditDetailListBean.getCustomerName());
                // payType combinations: "1" gives period yes and deposit no, "2" gives no and yes,
                // "3" gives yes and yes, and any other value gives no and no.
                if ("1".equals(auditDetailListBean.getPayType()) || "3".equals(auditDetailListBean.getPayType())) {//是否启用账期。取值：1账期支付，2预存款支付，3账期支付和预存款支付
                    detailAuditHolder.accountPeriodTv.setText("是");
                } else {
                    detailAuditHolder.accountPeriodTv.setText("否");
                }
                if ("2".equals(auditDetailListBean.getPayType()) || "3".equals(auditDetailListBean.getPayType())) {
                    detailAuditHolder.advanceDepositTv.setText("是");
                } else {
                    detailAuditHolder.advanceDepositTv.setText("否");
                }
                // Only "2" reads as add; any other value that reaches here (neither empty nor "1")
                // reads as edit.
                if ("2".equals(auditDetailListBean.getApproveType())) {
                    detailAuditHolder.changeTypeTv.setText(mContext.getString(R.string.account_audit_add));
                } else {
                    detailAuditHolder.changeTypeTv.setText(mContext.getString(R.string.account_audit_edit));
                }
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // LOADING_COMPLETE uses INVISIBLE and keeps the footer's height. LOADING_END hides the
            // spinner and text with GONE and shows the end layout.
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

    /**
     * Always one more than the data size, for the footer.
     */
    @Override
    public int getItemCount() {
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
     * Caches the row's text views and the constraint Group that shows or hides the customer fields
     * together.
     */
    class DetailAuditHolder extends RecyclerView.ViewHolder {
        TextView addAccountTv, addAccountNameTv, supperAccountTv, supperAccountNameTv,
                auditDateTv, auditDate, customerCodeTv, customerNameTv, accountPeriodTv, advanceDepositTv,
                changeTypeTv;
        Group accountGroup;

        public DetailAuditHolder(View itemView) {
            super(itemView);
            addAccountTv = itemView.findViewById(R.id.add_account_tv);
            addAccountNameTv = itemView.findViewById(R.id.add_account_name_tv);
            supperAccountTv = itemView.findViewById(R.id.supper_account_tv);
            supperAccountNameTv = itemView.findViewById(R.id.supper_account_name_tv);
            auditDateTv = itemView.findViewById(R.id.audit_date_tv);
            auditDate = itemView.findViewById(R.id.audit_date);
            customerCodeTv = itemView.findViewById(R.id.customer_code_tv);
            customerNameTv = itemView.findViewById(R.id.customer_name_tv);
            accountPeriodTv = itemView.findViewById(R.id.account_period_tv);
            advanceDepositTv = itemView.findViewById(R.id.advance_deposit_tv);
            changeTypeTv = itemView.findViewById(R.id.change_type_tv);
            accountGroup = itemView.findViewById(R.id.account_group);
        }
    }

}
