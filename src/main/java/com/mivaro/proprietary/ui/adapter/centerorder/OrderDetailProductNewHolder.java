/*
 * Holds the views of one product row in an order detail RecyclerView list: expected time, status,
 * image, name, price, quantity, tax figures, invoice state, reback figures, leave-message and
 * several action texts. The constructor looks each view up by ID once, so binding code reads the
 * fields instead of searching the row again. The fields are protected, so subclasses and classes
 * in this package can reach them.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;

public class OrderDetailProductNewHolder extends RecyclerView.ViewHolder {

    public OrderDetailProductNewHolder(View itemView) {
        super(itemView);

        // Every ID must exist in the inflated row layout. A missing ID leaves its field null, and
        // a view of another type makes the cast throw ClassCastException.
        expectTimeLy = (LinearLayout) itemView.findViewById(R.id.expect_time_ly);
        expectTimeTv = (TextView) itemView.findViewById(R.id.expect_time_tv);
        exceptTimeTitleTv = (TextView) itemView.findViewById(R.id.expect_time_title_tv);
        statusRlyt =(RelativeLayout)itemView.findViewById(R.id.status_rlyt);
        orderAdapterProductLayout = (RelativeLayout) itemView.findViewById(R.id.order_adapter_product_layout);
        orderAdpterItemImage = (SimpleDraweeView) itemView.findViewById(R.id.order_adpter_item_image);
        orderAdapterTipTv = (TextView) itemView.findViewById(R.id.order_adapter_tip_tv);
        orderAdapterProductName = (TextView) itemView.findViewById(R.id.order_adapter_product_name);
        orderAdapterProductState = (TextView) itemView.findViewById(R.id.order_adapter_product_state);
        orderAdapterGoodsPriceTv = (TextView) itemView.findViewById(R.id.order_adapter_goods_price_tv);
        orderAdapterGoodsQuantityTv = (TextView) itemView.findViewById(R.id.order_adapter_goods_quantity_tv);
        orderAdapterNoTaxPrice = (TextView) itemView.findViewById(R.id.order_adapter_goods_notaxprice_tv);
        orderAdapterGoodsTaxTv = (TextView) itemView.findViewById(R.id.order_adapter_goods_tax_tv);
        orderAdapterConfirmTxt = (TextView) itemView.findViewById(R.id.order_adapter_confirm_txt);
        exchangeTv = (TextView) itemView.findViewById(R.id.item_orders_detail_exchange);
        // The invoice state is shown by three views: a text, an arrow image and their enclosing
        // layout, all found under the order_adapter_invoice_state ID prefix.
        invoiceStateBtn = (TextView) itemView.findViewById(R.id.order_adapter_invoice_state);
        invoiceStateArrow = (ImageView) itemView.findViewById(R.id.order_adapter_invoice_state_arrow);
        invoiceStateLayout = (LinearLayout) itemView.findViewById(R.id.order_adapter_invoice_state_ll);
        confirmOverTxt = (TextView) itemView.findViewById(R.id.item_orders_detail_confirmOver);
        charTxt = (TextView) itemView.findViewById(R.id.order_adapter_product_char_name);
        // The reback figures come as one layout plus separate number and price texts, so binding
        // code can hide the whole group through rebackLayout.
        rebackLayout = (LinearLayout) itemView.findViewById(R.id.reback_layout);
        rebackNumTv = (TextView) itemView.findViewById(R.id.tv_reback_num);
        rebackPriceTv = (TextView) itemView.findViewById(R.id.tv_reback_price);
        leaveMessageLlyt = (LinearLayout) itemView.findViewById(R.id.leave_message_llyt);
        leaveMessageTv = (TextView) itemView.findViewById(R.id.leave_message_tv);
        wuliaoTv = (TextView) itemView.findViewById(R.id.order_adapter_product_wuliaoTv);
    }

    /**
     * These fields are declared after the constructor and have no initializers. Java runs any
     * field initializer before the constructor body, so adding one would not undo the lookups
     * above.
     */
    protected LinearLayout expectTimeLy;
    protected TextView expectTimeTv;
    protected TextView exceptTimeTitleTv;
    protected RelativeLayout statusRlyt;
    protected RelativeLayout orderAdapterProductLayout;
    protected SimpleDraweeView orderAdpterItemImage;
    protected TextView orderAdapterTipTv;
    protected TextView orderAdapterProductName;
    protected TextView orderAdapterProductState;
    protected TextView orderAdapterGoodsPriceTv;
    protected TextView orderAdapterGoodsQuantityTv;
    protected TextView orderAdapterNoTaxPrice;
    protected TextView orderAdapterGoodsTaxTv;
    protected TextView orderAdapterConfirmTxt;
    protected TextView exchangeTv;
    protected TextView invoiceStateBtn;
    protected ImageView invoiceStateArrow;
    protected LinearLayout invoiceStateLayout;
    protected TextView confirmOverTxt;
    protected TextView charTxt;
    protected LinearLayout rebackLayout;
    protected TextView rebackNumTv;
    protected TextView rebackPriceTv;
    protected LinearLayout leaveMessageLlyt;
    protected TextView leaveMessageTv;
    protected TextView wuliaoTv;
}
