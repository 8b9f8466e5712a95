/*
 * Lists the items of one exported order inside ExportOrderItemDetailDialog, one row per item with
 * its name, unit price and quantity. It reads only from the list handed in by the dialog and keeps
 * no other state.
 */
package com.mivaro.proprietary.ui.adapter.exportorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;

import java.util.List;

public class ExportOrderItemDetailAdapter extends RecyclerView.Adapter<ExportOrderItemDetailAdapter.ExportOrderItemDetailViewHolder> {
    private List<OrderItemDto> orderItemList;

    private Context context;

    public ExportOrderItemDetailAdapter(List<OrderItemDto> orderItemList, Context context) {
        this.orderItemList = orderItemList;
        this.context = context;
    }

    @Override
    public ExportOrderItemDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExportOrderItemDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_export_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExportOrderItemDetailViewHolder holder, int position) {
        final OrderItemDto orderItem = orderItemList.get(position);
        holder.productNameTv.setText(orderItem.getCommdtyName());
        holder.productPriceTv.setText(orderItem.getUnitPrice());
        // String.valueOf turns the quantity into text before setText, so it is shown as a number
        // rather than taken as a resource id.
        holder.productCountTv.setText(String.valueOf(orderItem.getQuantiy()));
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows, so a dialog opened for an order without items
        // shows an empty list.
        return null != orderItemList && !orderItemList.isEmpty() ? orderItemList.size() : 0;
    }

    public static class ExportOrderItemDetailViewHolder extends RecyclerView.ViewHolder{
        private TextView productNameTv;
        private TextView productPriceTv;
        private TextView productCountTv;


        public ExportOrderItemDetailViewHolder(View itemView) {
            super(itemView);
            productNameTv = (TextView)itemView.findViewById(R.id.product_name_tv);
            productPriceTv = (TextView)itemView.findViewById(R.id.product_price_tv);
            productCountTv = (TextView)itemView.findViewById(R.id.product_count_tv);
        }
    }
}
