/*
 * Binds one auditor's entry into a list row: name, formatted account, a status marker styled by
 * audit status, and an optional remark block. The constructor finds the child views and records
 * the name view's original text colours and the status view's original text. setPersonData uses
 * those saved values to undo the red rejected styling when a recycled row is later bound to a
 * pending or passed entry. A null bean leaves the row exactly as it was.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.AuditSchedulePersonBean;

public class AduitPersonViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private TextView aduitPersonNameTv;
    private TextView aduitPersonAccountTv;
    private TextView aduitPersonStatusTv;
    private TextView aduitRemarkTv;
    private LinearLayout auditRemarkLlyt;
    private ColorStateList mDefaultNameColors;
    private CharSequence mDefaultStatusText;

    public AduitPersonViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        initPersonView(itemView);
        // Captured only after initPersonView has assigned the views. These are the layout defaults
        // that the pending and passed branches restore after the rejected branch has replaced the
        // text and colours.
        mDefaultNameColors = aduitPersonNameTv.getTextColors();
        mDefaultStatusText = aduitPersonStatusTv.getText();
    }

    public void setPersonData(AuditSchedulePersonBean personBean) {
        if (personBean != null) {
            String aduitPersonName = personBean.getAuditorName();
            String aduitAccount = personBean.getAuditAccount();
            String aduitRemarks = personBean.getAuditRemark();
            String pass = personBean.getAuditStatus();
            //审核状态，0待审核，1通过，2驳回
            if (!TextUtils.isEmpty(pass) && "0".equals(pass)) {
                Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.aduit_pending_icon);
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's existing bounds, so the
                    // bounds are set to its intrinsic minimum size first. Without them the icon
                    // would have empty bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    aduitPersonStatusTv.setCompoundDrawables(drawable, null, null, null);
                }
                aduitPersonStatusTv.setText(mDefaultStatusText);
                aduitPersonNameTv.setTextColor(mDefaultNameColors);
                aduitPersonStatusTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_7697BB));
            } else if (!TextUtils.isEmpty(pass) && "1".equals(pass)) {
                Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.aduit_pass_icon);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    aduitPersonStatusTv.setCompoundDrawables(drawable, null, null, null);
                }
                aduitPersonStatusTv.setText(mDefaultStatusText);
                aduitPersonNameTv.setTextColor(mDefaultNameColors);
                aduitPersonStatusTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_007AFF));
            } else if (!TextUtils.isEmpty(pass) && "2".equals(pass)) {
                // This branch only swaps the text to a dot and turns both the dot and the name
                // red. The compound drawable is left as the view already holds it.
                aduitPersonStatusTv.setText(" • ");
                aduitPersonStatusTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_EC1C1C));
                aduitPersonNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_EC1C1C));
            }
            // Null or empty names are written as "" rather than skipped, so a recycled row never
            // keeps the previous person's name.
            aduitPersonNameTv.setText(TextUtils.isEmpty(aduitPersonName) ? "" : aduitPersonName);
            // The audit_account string acts as a format pattern with the account as its single
            // argument. An empty account clears the text.
            aduitPersonAccountTv.setText(!TextUtils.isEmpty(aduitAccount) ?
                    String.format(mContext.getString(R.string.audit_account), aduitAccount) : "");
            // The container and the inner text view are shown or hidden together, so an empty
            // remark leaves no blank block in the row.
            if (!TextUtils.isEmpty(aduitRemarks)) {
                auditRemarkLlyt.setVisibility(View.VISIBLE);
                aduitRemarkTv.setVisibility(View.VISIBLE);
                aduitRemarkTv.setText(aduitRemarks);
            } else {
                aduitRemarkTv.setVisibility(View.GONE);
                auditRemarkLlyt.setVisibility(View.GONE);
            }
        }
    }

    private void initPersonView(View view) {
        aduitPersonNameTv = view.findViewById(R.id.aduit_person_name_tv);
        aduitPersonAccountTv = view.findViewById(R.id.aduit_person_account_tv);
        aduitPersonStatusTv = view.findViewById(R.id.aduit_person_status_tv);
        aduitRemarkTv = view.findViewById(R.id.audit_remark_tv);
        auditRemarkLlyt = view.findViewById(R.id.audit_remark_llyt);
    }
}
