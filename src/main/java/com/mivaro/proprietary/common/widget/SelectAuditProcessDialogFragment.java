package com.mivaro.proprietary.common.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.AuditProcessListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：提交订单时选择审核流（单选）；确定后把所选审核流的名称与编号交给监听者
 */
public class SelectAuditProcessDialogFragment extends AppCompatDialogFragment {

    private List<AuditProcessListBean> mProcessList = new ArrayList<>();
    private onDialogSelectProcessListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    }

    public void setProcessData(List<AuditProcessListBean> processList) {
        mProcessList = processList;
    }

    public void setOnDialogSelectProcessListener(onDialogSelectProcessListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_audit_process, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.selectAuditProcess_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final ProcessAdapter adapter = new ProcessAdapter();
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.selectAuditProcess_cancelTv).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.selectAuditProcess_confirmTv).setOnClickListener(v -> {
            for (AuditProcessListBean bean : mProcessList) {
                if (bean.isSelect() && mListener != null) {
                    mListener.onSelectProcess(bean.getAuditName(), bean.getProcessDefId());
                }
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    private class ProcessAdapter extends RecyclerView.Adapter<ProcessHolder> {

        @Override
        public ProcessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProcessHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_select_audit_process_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ProcessHolder holder, int position) {
            final AuditProcessListBean bean = mProcessList.get(position);
            holder.nameTv.setText(bean.getAuditName());
            holder.checkImg.setChecked(bean.isSelect());
            holder.itemView.setOnClickListener(v -> {
                for (AuditProcessListBean item : mProcessList) {
                    item.setSelect(item == bean);
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mProcessList.size();
        }
    }

    private static class ProcessHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final CheckedImageView checkImg;

        ProcessHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.selectAuditProcessItem_nameTv);
            checkImg = itemView.findViewById(R.id.selectAuditProcessItem_checkImg);
        }
    }

    public interface onDialogSelectProcessListener {
        void onSelectProcess(String auditProcessName, String processId);
    }
}
