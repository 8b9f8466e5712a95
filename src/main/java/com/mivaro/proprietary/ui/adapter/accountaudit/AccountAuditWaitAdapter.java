package com.mivaro.proprietary.ui.adapter.accountaudit;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.accountaudit.AccountAuditActivity;

/**
 * 待审核列表适配器: the passed-list rows plus the pass and reject buttons, which hand the row's
 * batch number to the listener.
 */
public class AccountAuditWaitAdapter extends AccountAuditPassAdapter {

    private PassAndRejectListener mPassAndRejectListener;

    public AccountAuditWaitAdapter(AccountAuditActivity context) {
        super(context);
    }

    public void setPassAndRejectListener(PassAndRejectListener passAndRejectListener) {
        this.mPassAndRejectListener = passAndRejectListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!(holder instanceof PassAuditHolder)) {
            return;
        }
        final String batchNo = mList.get(position).getBatchNo();
        View passTv = holder.itemView.findViewById(R.id.pass_tv);
        View rejectTv = holder.itemView.findViewById(R.id.reject_tv);
        passTv.setVisibility(View.VISIBLE);
        rejectTv.setVisibility(View.VISIBLE);
        passTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPassAndRejectListener != null) {
                    mPassAndRejectListener.onPass(batchNo);
                }
            }
        });
        rejectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPassAndRejectListener != null) {
                    mPassAndRejectListener.onReject(batchNo);
                }
            }
        });
    }

    public interface PassAndRejectListener {
        void onPass(String batchNo);

        void onReject(String batchNo);
    }
}
