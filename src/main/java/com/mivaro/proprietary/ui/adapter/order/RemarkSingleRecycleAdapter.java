/*
 * Lists plain remark strings as text rows and reports taps to an optional OnItemClickListener.
 */
package com.mivaro.proprietary.ui.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;

import java.util.List;

/**
 * 备注信息适配器
 */
public class RemarkSingleRecycleAdapter extends RecyclerView.Adapter<RemarkSingleRecycleAdapter.SingleViewHolder> {

    /**
     * Held by reference, so the caller's later changes to this list appear only after the caller
     * notifies the adapter.
     */
    List<String> dateList;

    public RemarkSingleRecycleAdapter(List<String> dateList) {
        this.dateList = dateList;
    }

    @Override
    public SingleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_remark_single_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final SingleViewHolder singleViewHolder, int position) {
        singleViewHolder.remarkTv.setText(dateList.get(position));
        singleViewHolder.remarkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The reported index is the holder's current adapter position less one, read
                    // at tap time. For example, a tap on the row at position 2 reports 1, and the
                    // first row reports -1. With no listener set, the tap does nothing.
                    onItemClickListener.onItemClick(singleViewHolder.getAdapterPosition() - 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows.
        return dateList == null || dateList.isEmpty() ? 0 : dateList.size();
    }

    public class SingleViewHolder extends RecyclerView.ViewHolder{

        private TextView remarkTv;

        public SingleViewHolder(View itemView) {
            super(itemView);
            remarkTv = (TextView)itemView.findViewById(R.id.remark_tv);
        }
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}
