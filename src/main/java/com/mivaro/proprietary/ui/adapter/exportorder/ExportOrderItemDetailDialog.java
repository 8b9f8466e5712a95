/*
 * Shows a full-screen dialog with an order's items and their summed freight. The list constructor
 * stores the items; onCreate inflates the layout, adds up each item's freight and hands the list
 * to ExportOrderItemDetailAdapter. The close icon dismisses the dialog.
 */
package com.mivaro.proprietary.ui.adapter.exportorder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class ExportOrderItemDetailDialog extends Dialog implements View.OnClickListener {

    private RecyclerView exportDetailItemRecycleView;
    private List<OrderItemDto> orderItemList;
    private ImageView cancelBtn;
    private TextView orderFreightTv;
    /**
     * Running freight total kept as decimal text; it starts at "0", so an order with no valid
     * freight shows zero.
     */
    private String totalFreight = "0";

    /**
     * This constructor and the next leave orderItemList null, so the dialog shows no items and a
     * freight of "0".
     */
    public ExportOrderItemDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ExportOrderItemDetailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ExportOrderItemDetailDialog(Context context, List<OrderItemDto> orderItemList) {
        super(context, R.style.ZsApp_Dialog_Fullscreen);
        this.orderItemList = orderItemList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_order_item_detail);
        orderFreightTv = (TextView)findViewById(R.id.order_freight_tv);
        exportDetailItemRecycleView = (RecyclerView)findViewById(R.id.export_detail_item_recycle_view);
        cancelBtn = (ImageView)findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        exportDetailItemRecycleView.setLayoutManager(linearLayoutManager);
        if (orderItemList != null) {
            for( OrderItemDto orderItemDto:orderItemList){
                String freight = orderItemDto.getFreight();
                // Freight that fails isDoubleOrFloat is skipped rather than parsed, so one bad
                // value does not stop the total.
                if(StringUtils.isDoubleOrFloat(freight)){
                    // BigDecimal keeps exact decimal sums: "5.50" and then "3.20" added to "0"
                    // give "8.70" with no binary rounding.
                    BigDecimal bigDecimal = new BigDecimal(freight);
                    totalFreight = bigDecimal.add(new BigDecimal(totalFreight)).toString();
                }
            }
        }
        orderFreightTv.setText(!TextUtils.isEmpty(totalFreight)?StringUtils.getInputFormatePriceBlank(totalFreight):"");
        exportDetailItemRecycleView.setAdapter(new ExportOrderItemDetailAdapter(orderItemList, getContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_btn:
                // dismiss is called only while the dialog is showing.
                if(isShowing()){
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
}
