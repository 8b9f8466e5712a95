/*
 * Lists approval processes by name and keeps at most one selected. A tap clears the flag on every
 * bean, sets it on the tapped one, redraws all rows and then reports the process name and
 * definition id to the listener. Selected rows are drawn in the highlight colour and the rest in
 * the default text colour, both read from the shared bean flags on every bind.
 */
package com.mivaro.proprietary.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.AuditProcessListBean;

import java.util.List;

/**
 * 选择审批类型
 */
public class SelectAuditProcessAdapter extends RecyclerView.Adapter<SelectAuditProcessAdapter.AuditProcessHolder>{

    private List<AuditProcessListBean> mAuditProcessListBeanList;
    private Context mContext;

    public SelectAuditProcessAdapter(Context context, List<AuditProcessListBean> list) {
        this.mContext = context;
        this.mAuditProcessListBeanList = list;
    }

    @Override
    public AuditProcessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AuditProcessHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_audit_process, parent, false));
    }

    @Override
    public void onBindViewHolder(AuditProcessHolder holder, int position) {
        final AuditProcessListBean auditProcessListBean = mAuditProcessListBeanList.get(position);
        holder.processNameTv.setText(auditProcessListBean.getAuditName());

        // Both branches set a colour, so a recycled row never keeps the previous row's highlight.
        if (auditProcessListBean.isSelect()) {
            holder.processNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_007AFF));
        } else {
            holder.processNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空选中状态
                for (int i = 0; i < mAuditProcessListBeanList.size(); i++) {
                    mAuditProcessListBeanList.get(i).setSelect(false);
                }
                // The bean captured at bind time is the one marked. Rebinding a recycled row
                // installs a new listener holding its new bean.
                auditProcessListBean.setSelect(true);
                notifyDataSetChanged();

                // setOnSelectProcessListener must have been called before a tap, or this call
                // throws NullPointerException. The flags are already updated when the listener
                // runs.
                mOnSelectProcessListener.onSelect(auditProcessListBean.getAuditName(), auditProcessListBean.getProcessDefId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAuditProcessListBeanList != null ? mAuditProcessListBeanList.size() : 0;
    }

    public class AuditProcessHolder extends RecyclerView.ViewHolder{

        private TextView processNameTv;
        /**
         * Holds the same view as the inherited ViewHolder.itemView, which this field hides.
         */
        private View itemView;

        public AuditProcessHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            processNameTv = (TextView) itemView.findViewById(R.id.process_name_tv);
        }
    }

    private onSelectProcessListener mOnSelectProcessListener;

    public void setOnSelectProcessListener(onSelectProcessListener mOnSelectProcessListener) {
        this.mOnSelectProcessListener = mOnSelectProcessListener;
    }

    public interface onSelectProcessListener{
        void onSelect(String processName, String processDefId);
    }
}
