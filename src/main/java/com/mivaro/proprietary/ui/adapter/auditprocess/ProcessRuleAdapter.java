/*
 * Lists the steps of an audit process rule, one row per ProcessRuleBean.DataBean appended through
 * addList. Binding a row builds three parts from the same bean: a title from the step name with
 * optional mode and minimum-threshold text in parentheses, a tip chosen by role, mode and auditor
 * count, and a stack of name and account lines made in code for each auditor. Text comes from
 * string resources formatted with bean fields, and there is a single view type.
 */
package com.mivaro.proprietary.ui.adapter.auditprocess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.auditprocess.ProcessRuleBean;

import java.util.ArrayList;
import java.util.List;

public class ProcessRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * addList only appends, so passing the same steps again shows them twice.
     */
    List<ProcessRuleBean.DataBean> mList = new ArrayList<>();

    public ProcessRuleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null is ignored; otherwise the entries are appended and the whole list is rebound.
     */
    public void addList(List<ProcessRuleBean.DataBean> addList) {
        if (addList != null) {
            mList.addAll(addList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProcessRuleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_audit_process_rule, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProcessRuleHolder) {
            ProcessRuleHolder processRuleHolder = (ProcessRuleHolder) holder;
            processRuleHolder.mProcessTitleTv.setText(getProcessTitle(position));
            processRuleHolder.mProcessTipTv.setText(getProcessTip(position));
            addAccountListView(processRuleHolder.mProcessAccountLayout, position);
        }
    }

    /**
     * Adds two TextViews per auditor, a name line with a small top margin and an account line
     * indented beneath it, so 2 auditors add 4 children.
     */
    private void addAccountListView(LinearLayout accountLayout, int position) {
        List<ProcessRuleBean.DataBean.AuditUserListBean> list = mList.get(position).getAuditUserList();
        // Rows are recycled, so the views from the previous binding are removed first; without
        // this the stack would grow on every rebind.
        accountLayout.removeAllViews();
        if (list != null && !list.isEmpty()) {
            accountLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                ProcessRuleBean.DataBean.AuditUserListBean bean = list.get(i);
                TextView textNameView = new TextView(mContext);
                textNameView.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
                // The size uses the default unit, sp, while the margins below are raw pixels and
                // do not scale with density.
                textNameView.setTextSize(13);
                textNameView.setSingleLine(true);
                textNameView.setMaxLines(1);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 10, 0, 0);
                textNameView.setLayoutParams(lp);
                textNameView.setText(String.format(mContext.getString(R.string.audit_process_point), bean.getAuditUsername()));
                accountLayout.addView(textNameView);

                TextView textAccountView = new TextView(mContext);
                textAccountView.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                textAccountView.setTextSize(13);
                textAccountView.setSingleLine(true);
                textAccountView.setMaxLines(1);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(28, 12, 0, 10);
                textAccountView.setLayoutParams(lp2);
                textAccountView.setText(String.format(mContext.getString(R.string.audit_process_account_format), bean.getAuditUserAccount()));
                accountLayout.addView(textAccountView);
            }
        } else {
            // With no auditors the container is hidden, so the row shows only its title and tip.
            accountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only role code 99 describes auditors by count; any other role gives the role tip with the
     * role name. Under 99, mode 0 says one or many, and other modes put in the count, so 3
     * auditors in mode 1 format the number string with 3. No auditors gives an empty tip.
     */
    private String getProcessTip(int position) {
        ProcessRuleBean.DataBean dataBean = mList.get(position);
        List<ProcessRuleBean.DataBean.AuditUserListBean> list = mList.get(position).getAuditUserList();
        String auditRole = dataBean.getAuditRole();
        String auditRoleName = dataBean.getAuditRoleName();
        String auditMode = dataBean.getAuditMode();
        if ("99".equals(auditRole)) {
            if ("0".equals(auditMode)) {
                if (list != null && !list.isEmpty()) {
                    return list.size() == 1 ? mContext.getString(R.string.audit_process_account_one)
                            : mContext.getString(R.string.audit_process_account_many);
                } else {
                    return "";
                }
            } else {
                if (list != null && !list.isEmpty()) {
                    return list.size() == 1 ? mContext.getString(R.string.audit_process_account_one)
                            : String.format(mContext.getString(R.string.audit_process_account_number), list.size());
                } else {
                    return "";
                }
            }
        } else {
            return String.format(mContext.getString(R.string.audit_process_role_tip), auditRoleName);
        }
    }

    /**
     * Example: step A, mode name M, threshold 5 and thresholdType 1 give A(M, then the monthly
     * step 1 text with 5, then a closing parenthesis. Without a mode name the same threshold uses
     * the step 3 text in parentheses, and with neither only A is returned.
     */
    private String getProcessTitle(int position) {
        StringBuilder titleSpan = new StringBuilder();
        ProcessRuleBean.DataBean dataBean = mList.get(position);
        String auditStepName = dataBean.getAuditStepName();
        String auditRole = dataBean.getAuditRole();
        String auditModeName = dataBean.getAuditModeName();
        String auditMinThreshold = dataBean.getAuditMinThreshold();
        String thresholdType = dataBean.getThresholdType();

        titleSpan.append(auditStepName);
        // When there is a mode name, any threshold text goes inside the same parentheses after it,
        // using the step 1 strings.
        if (!TextUtils.isEmpty(auditModeName)) {
            titleSpan.append("(");
            titleSpan.append(auditModeName);

            if (!TextUtils.isEmpty(auditMinThreshold)) {
                if (!TextUtils.isEmpty(thresholdType) && "1".equals(thresholdType)) { // 1: 最低门槛按月
                    titleSpan.append(String.format(mContext.getString(R.string.audit_process_mini_threshold_step_1_month), auditMinThreshold));
                } else {
                    titleSpan.append(String.format(mContext.getString(R.string.audit_process_mini_threshold_step_1), auditMinThreshold));
                }
            }
            titleSpan.append(")");
        } else {
            // Without a mode name, parentheses appear only when a threshold exists, so no empty
            // pair is written.
            if (!TextUtils.isEmpty(auditMinThreshold)) {
                titleSpan.append("(");
                if (!TextUtils.isEmpty(thresholdType) && "1".equals(thresholdType)) { // 1: 最低门槛按月
                    titleSpan.append(String.format(mContext.getString(R.string.audit_process_mini_threshold_step_3), auditMinThreshold));
                } else {
                    titleSpan.append(String.format(mContext.getString(R.string.audit_process_mini_threshold_step_2), auditMinThreshold));
                }
                titleSpan.append(")");
            }
        }
        return titleSpan.toString();
    }

    @Override
    public int getItemCount() {
        // One row per step, with no header or footer.
        return mList == null ? 0 : mList.size();
    }

    /**
     * addAccountListView refills the account container on each bind.
     */
    class ProcessRuleHolder extends RecyclerView.ViewHolder {

        TextView mProcessTitleTv;
        TextView mProcessTipTv;
        LinearLayout mProcessAccountLayout;

        public ProcessRuleHolder(View itemView) {
            super(itemView);
            mProcessTitleTv = (TextView) itemView.findViewById(R.id.process_title_tv);
            mProcessTipTv = (TextView) itemView.findViewById(R.id.process_tip_tv);
            mProcessAccountLayout = (LinearLayout) itemView.findViewById(R.id.process_account_layout);
        }
    }
}
