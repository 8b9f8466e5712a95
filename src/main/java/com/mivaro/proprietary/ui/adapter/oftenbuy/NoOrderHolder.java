/*
 * Shows the no-data placeholder of an order list. It reuses the load-error layout with the reload
 * button hidden and sets the no-order message on every bind.
 */
package com.mivaro.proprietary.ui.adapter.oftenbuy;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

/**
 * 无内容
 */

public class NoOrderHolder extends AbstractRecycleViewHolder<OrderListPageItemDto> {
    private LinearLayout parentLayout;
    private TextView errorTv;
    private ImageView errorImg;
    private Button reloadBtn;


    public NoOrderHolder(View itemView) {
        super(itemView);
        parentLayout = (LinearLayout) itemView.findViewById(R.id.error_data_ly);
        errorTv = (TextView) itemView.findViewById(R.id.load_error_tv);
        errorImg = (ImageView) itemView.findViewById(R.id.no_data_icon);
        reloadBtn = (Button) itemView.findViewById(R.id.reload_btn);
        // INVISIBLE rather than GONE, so the hidden button still takes up its space in the layout.
        reloadBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setData(Context context, int position, List<OrderListPageItemDto> orderBeanList) {
        // The position and list are ignored; every bind shows the same message.
        errorTv.setText(R.string.all_order_no_data);
    }
}
