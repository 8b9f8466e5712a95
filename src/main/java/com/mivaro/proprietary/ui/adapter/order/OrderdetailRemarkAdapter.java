/*
 * Lists an order's remarks, each shown as a formatted name line followed by its content. The
 * context is taken from the parent in onCreateViewHolder and reused in onBindViewHolder. This
 * works because RecyclerView always creates a holder before binding it.
 */
package com.mivaro.proprietary.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.Remark;

import java.util.List;

/**
 * 订单详情备注界面
 */
public class OrderdetailRemarkAdapter extends RecyclerView.Adapter<OrderdetailRemarkAdapter.RemarkViewHolder> {
    private List<Remark> generalRemarkList;
    private Context context;

    public OrderdetailRemarkAdapter(List<Remark> generalRemarkList) {
        this.generalRemarkList = generalRemarkList;
    }

    @Override
    public RemarkViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Stored for onBindViewHolder, which needs it to format the name line.
        context = viewGroup.getContext();
        return new RemarkViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_order_detail_remark, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RemarkViewHolder viewHolder, int position) {
        // The name is put through the remark_name format, and the content is shown as it stands.
        viewHolder.orderDetailRemarkNameTv.setText(String.format(context.getString(R.string.remark_name),
                generalRemarkList.get(position).getRemarkName()));
        viewHolder.orderDetailRemarkContentTv.setText(generalRemarkList.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list give zero rows.
        if (generalRemarkList != null && !generalRemarkList.isEmpty()) {
            return generalRemarkList.size();
        }
        return 0;
    }

    class RemarkViewHolder extends RecyclerView.ViewHolder {
        private TextView orderDetailRemarkNameTv;
        private TextView orderDetailRemarkContentTv;

        RemarkViewHolder(View itemView) {
            super(itemView);
            orderDetailRemarkNameTv = itemView.findViewById(R.id.order_detail_remark_name_tv);
            orderDetailRemarkContentTv = itemView.findViewById(R.id.order_detail_remark_content_tv);
        }
    }
}
