/*
 * Binds each exported order to one row showing its order number, contact name, creation time and
 * formatted total price. A tap on the row's check-details text opens ExportOrderItemDetailDialog
 * with that order's item list. Rows are inflated from adapter_export_order_item and read from the
 * list passed to the constructor.
 */
package com.mivaro.proprietary.ui.adapter.exportorder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.StringUtils;

import java.util.ArrayList;

public class ExportOrderDetailAdapter extends RecyclerView.Adapter<ExportOrderDetailAdapter.ExportOrderDetailViewHolder> {

    private ArrayList<OrderListPageItemDto> exportOrderList;
    /**
     * Used to create the detail dialog on click, so it has to be a context that can show a dialog,
     * such as the activity.
     */
    private Context context;

    public ExportOrderDetailAdapter(ArrayList<OrderListPageItemDto> exportOrderList, Context context) {
        this.exportOrderList = exportOrderList;
        this.context = context;
    }

    @Override
    public ExportOrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExportOrderDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_export_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExportOrderDetailViewHolder holder, int position) {
        // Held final so the click listener opens the dialog for the order bound to this row.
        final OrderListPageItemDto orderListPageItemDto = exportOrderList.get(position);
        String totalPrice = orderListPageItemDto.getTotalPrice();
        // Empty or null values show as blank text; only a non-empty total price goes through the
        // price formatter.
        holder.orderPriceTv.setText(TextUtils.isEmpty(totalPrice) ? "" : StringUtils.getInputFormatePriceBlank(totalPrice));
        String createTime = orderListPageItemDto.getCreateTime();
        holder.orderTimeTv.setText(TextUtils.isEmpty(createTime) ? "" : createTime);
        String linkerName = orderListPageItemDto.getLinkerName();
        holder.orderAccountTv.setText(TextUtils.isEmpty(linkerName) ? "" : linkerName);
        String gcOrderNo = orderListPageItemDto.getGcOrderNo();
        holder.orderNoTv.setText(TextUtils.isEmpty(gcOrderNo) ? "" : orderListPageItemDto.getGcOrderNo());
        holder.checkOrderDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExportOrderItemDetailDialog exportOrderItemDetaleDialog = new ExportOrderItemDetailDialog(context, orderListPageItemDto.getOrderItemList());
                exportOrderItemDetaleDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows.
        return null != exportOrderList && !exportOrderList.isEmpty() ? exportOrderList.size() : 0;
    }

    public static class ExportOrderDetailViewHolder extends RecyclerView.ViewHolder{

        private TextView checkOrderDetailTv;
        private TextView orderNoTv;
        private TextView orderAccountTv;
        private TextView orderTimeTv;
        private TextView orderPriceTv;

        public ExportOrderDetailViewHolder(View itemView) {
            super(itemView);
            checkOrderDetailTv = (TextView)itemView.findViewById(R.id.check_order_detail_tv);
            orderNoTv = (TextView)itemView.findViewById(R.id.order_no_tv);
            orderAccountTv = (TextView)itemView.findViewById(R.id.order_account_tv);
            orderTimeTv = (TextView)itemView.findViewById(R.id.order_time_tv);
            orderPriceTv = (TextView)itemView.findViewById(R.id.order_price_tv);
            // The DIN typeface is applied to the price only when StringUtils returns one;
            // otherwise the default font stays.
            Typeface din = StringUtils.getDinTypeface();
            if (null != din) {
                orderPriceTv.setTypeface(din);
            }
        }
    }
}
