/*
 * Keeps direct references to the views of one product row in an order detail list, so code that
 * binds a row can fill it without searching the view tree each time. The constructor looks up
 * every view once by id in the row's root view. The fields are protected, so subclasses and
 * classes in the same package can read and change them. A field stays null if the inflated layout
 * has no view with that id, so the holder must be built on a layout that contains all of them.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;

public class OrderDetailProductHolder extends RecyclerView.ViewHolder {
    /**
     * Two relative layouts of the row, looked up by the ids status_rlyt and
     * order_adapter_product_layout.
     */
    protected RelativeLayout statusRlyt;
    protected RelativeLayout orderAdapterProductLayout;
    protected SimpleDraweeView orderAdpterItemImage;
    protected TextView orderAdapterTipTv;
    protected TextView orderAdapterProductName;
    protected TextView orderAdapterProductState;
    protected TextView orderAdapterGoodsPriceTv;
    protected TextView orderAdapterGoodsQuantityTv;
    protected TextView orderAdapterGoodsTaxTv;
    protected TextView orderAdapterConfirmTxt;
    protected TextView exchangeTv;
    protected TextView buyAgainTv;
    /**
     * The invoice-state text, arrow image and layout are looked up separately, so each can be
     * shown, hidden or changed on its own.
     */
    protected TextView invoiceStateBtn;
    protected ImageView invoiceStateArrow;
    protected LinearLayout invoiceStateLayout;
    protected TextView confirmOverTxt;
    protected TextView charTxt;
    /**
     * The reback layout and its number and price texts are held as three separate references.
     */
    protected LinearLayout rebackLayout;
    protected TextView rebackNumTv;
    protected TextView rebackPriceTv;
    protected ImageView factoryFlagImg;
    protected LinearLayout leaveMessageLlyt;
    protected TextView leaveMessageTv;

    /**
     * Runs once for each holder the adapter creates; RecyclerView then reuses the holder for other
     * positions, so these lookups are not repeated when a row is rebound.
     */
    public OrderDetailProductHolder(View itemView) {
        super(itemView);
        statusRlyt = itemView.findViewById(R.id.status_rlyt);
        orderAdapterProductLayout = itemView.findViewById(R.id.order_adapter_product_layout);
        orderAdpterItemImage = itemView.findViewById(R.id.order_adpter_item_image);
        orderAdapterTipTv = itemView.findViewById(R.id.order_adapter_tip_tv);
        orderAdapterProductName = itemView.findViewById(R.id.order_adapter_product_name);
        orderAdapterProductState = itemView.findViewById(R.id.order_adapter_product_state);
        orderAdapterGoodsPriceTv = itemView.findViewById(R.id.order_adapter_goods_price_tv);
        orderAdapterGoodsQuantityTv = itemView.findViewById(R.id.order_adapter_goods_quantity_tv);
        orderAdapterGoodsTaxTv = itemView.findViewById(R.id.order_adapter_goods_tax_tv);
        orderAdapterConfirmTxt = itemView.findViewById(R.id.order_adapter_confirm_txt);
        exchangeTv = itemView.findViewById(R.id.item_orders_detail_exchange);
        buyAgainTv = itemView.findViewById(R.id.item_orders_detail_buy_again);
        // The explicit casts here and below must match the real view types in the layout; a view
        // of another type under the same id throws ClassCastException while the holder is being
        // built.
        invoiceStateBtn = (TextView) itemView.findViewById(R.id.order_adapter_invoice_state);
        invoiceStateArrow = (ImageView) itemView.findViewById(R.id.order_adapter_invoice_state_arrow);
        invoiceStateLayout = (LinearLayout) itemView.findViewById(R.id.order_adapter_invoice_state_ll);
        confirmOverTxt = itemView.findViewById(R.id.item_orders_detail_confirmOver);
        charTxt = itemView.findViewById(R.id.order_adapter_product_char_name);
        rebackLayout = (LinearLayout) itemView.findViewById(R.id.reback_layout);
        rebackNumTv = (TextView) itemView.findViewById(R.id.tv_reback_num);
        rebackPriceTv = (TextView) itemView.findViewById(R.id.tv_reback_price);
        factoryFlagImg = (ImageView) itemView.findViewById(R.id.factory_send_iv);
        //留言信息
        leaveMessageLlyt = (LinearLayout) itemView.findViewById(R.id.leave_message_llyt);
        leaveMessageTv = (TextView) itemView.findViewById(R.id.leave_message_tv);
    }
}
