/*
 * Holds the views of one order row for a RecyclerView. The constructor records the row's context,
 * then looks up every child view once and stores it in an OrderHolder, so binding code can reach
 * the views without repeated lookups. Besides the lookups, two theme touches happen here: the pay
 * check box gets a red background when the shared preference "zsThemType" is true, and the
 * buy-again label takes the colour returned by ZSThem.getThemColor(). No order data is bound in
 * this class; filling and showing the views is left to code that reads singleHolder.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

/**
 * 单个订单列表项的 ViewHolder
 */
public class SingleOrderHolder extends RecyclerView.ViewHolder {
    /** 上下文环境 */
    protected Context mContext;
    /**
     * Filled once by findView during construction and never replaced, so it stays tied to this
     * item view for the holder's whole life, including when the holder is recycled for another
     * order.
     */
    OrderHolder singleHolder;


    public SingleOrderHolder(View itemView) {
        super(itemView);
        // Taken from the item view, so it is the context the row layout was inflated with.
        this.mContext = itemView.getContext();
        // Must run after super(itemView); every lookup below searches only inside this row's view
        // tree.
        findView(itemView);
    }

    /**
     * Each lookup returns null if the id is absent from the inflated layout. The only views used
     * here are singlePayCheckBox and buyAgainTxt, so those two ids must exist in the layout or
     * construction throws NullPointerException.
     */
    private void findView(View itemView) {
        singleHolder = new OrderHolder();
        singleHolder.shopNameTv = (TextView) itemView.findViewById(R.id.order_adapter_shop_name);
        singleHolder.cShopNameTv = (TextView) itemView.findViewById(R.id.order_adapter_cshop_name);
        singleHolder.helpBuyFlagTv = (TextView) itemView.findViewById(R.id.tv_order_item_helpbuy);
        singleHolder.singlePayCheckBox = (CheckBox) itemView.findViewById(R.id.order_adapter_shop_stateImg);
        // 红色主题下使用红色勾选框
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            singleHolder.singlePayCheckBox.setBackgroundResource(R.drawable.shopping_child_check_box_red);
        }
        singleHolder.numberTv = (TextView) itemView.findViewById(R.id.order_adapter_number_tv);
        singleHolder.stateTv = (TextView) itemView.findViewById(R.id.order_adapter_state_tv);
        singleHolder.singleProductLayout = (RelativeLayout) itemView.findViewById(R.id.order_adapter_single_product_layout);
        singleHolder.goodsPriceTv = (TextView) itemView.findViewById(R.id.adapter_goods_price_tv);
        singleHolder.totalPriceTv = (TextView) itemView.findViewById(R.id.adapter_goods_total_price_tv);
        singleHolder.quantityTv = (TextView) itemView.findViewById(R.id.adapter_goods_quantity_tv);
        singleHolder.singleProductName = (TextView) itemView.findViewById(R.id.adapter_single_product_name);
        singleHolder.itemImage = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
        singleHolder.singleTipTv = (TextView) itemView.findViewById(R.id.adapter_single_tip_tv);
        singleHolder.actionLayout = (LinearLayout) itemView.findViewById(R.id.orders_adapter_action_layout);
        singleHolder.confirmTxt = (TextView) itemView.findViewById(R.id.orders_adapter_confirm_txt);
        singleHolder.logisticTxt = (TextView) itemView.findViewById(R.id.orders_adapter_logistic_txt);
        singleHolder.payTxt = (TextView) itemView.findViewById(R.id.orders_adapter_paytxt);
        singleHolder.exchangeTxt = (TextView) itemView.findViewById(R.id.orders_adapter_exchange);
        singleHolder.buyAgainTxt = (TextView) itemView.findViewById(R.id.orders_adapter_buy_again);
        // Applied once here rather than at bind time, so the colour stays whatever ZSThem returned
        // when this holder was built.
        singleHolder.buyAgainTxt.setTextColor(ZSThem.getThemColor());
        singleHolder.evaluateTv = (TextView) itemView.findViewById(R.id.orders_adapter_evaluate_txt);
        singleHolder.cancelTxt = (TextView) itemView.findViewById(R.id.orders_adapter_cancel_txt);
        singleHolder.aduitTxt = (TextView) itemView.findViewById(R.id.orders_adapter_aduit_txt);
        singleHolder.rejectTxt = (TextView) itemView.findViewById(R.id.orders_adapter_reject_txt);
        singleHolder.aduitRemarkTxt = (TextView) itemView.findViewById(R.id.orders_adapter_aduitremark_txt);
        singleHolder.aduitRemarkLy = (LinearLayout) itemView.findViewById(R.id.orders_adapter_aduitremark_ly);
        singleHolder.aduitScheduleTxt = (TextView) itemView.findViewById(R.id.orders_adapter_schedule_txt);
        singleHolder.aduitTimeTxt = (TextView) itemView.findViewById(R.id.orders_adapter_time_txt);
        singleHolder.uploadRemarkLy = (RelativeLayout) itemView.findViewById(R.id.orders_adapter_uploadremark_ly);
        singleHolder.uploadRemarkContentTv = (TextView) itemView.findViewById(R.id.orders_adapter_remark_content_tv);
        singleHolder.uploadRemarkPicTv = (ImageView) itemView.findViewById(R.id.orders_adapter_remark_pic_tv);
        singleHolder.purchaseNameTv = (TextView) itemView.findViewById(R.id.adapter_purchase_name_tv);
        singleHolder.confirmOverTv = (TextView) itemView.findViewById(R.id.orders_adapter_confirmover_txt);
        singleHolder.charTv = (TextView) itemView.findViewById(R.id.adapter_single_product_char_name);
        // These lookups omit the cast and rely on findViewById's generic return type being
        // inferred from the field type.
        singleHolder.ordersAdapterActivatedTv = itemView.findViewById(R.id.orders_adapter_activated_tv);
        singleHolder.ordersAdapterActivationTv = itemView.findViewById(R.id.orders_adapter_activation_tv);
        singleHolder.linearLayout = (LinearLayout) itemView.findViewById(R.id.order_single_llyt);
        singleHolder.supperAccountPayTipTv = itemView.findViewById(R.id.supper_account_pay_tips_tv);
        singleHolder.wuliaoTv = itemView.findViewById(R.id.adapter_single_product_wuliaoTv);
    }


    /**
     * Plain container of view references with package access; it has no behaviour, and each field
     * stays null until findView assigns it.
     */
    static class OrderHolder {
        TextView shopNameTv;
        TextView cShopNameTv;
        TextView helpBuyFlagTv;
        TextView numberTv;// 订单号
        CheckBox singlePayCheckBox;
        TextView stateTv; // 订单状态
        RelativeLayout singleProductLayout;
        TextView goodsPriceTv;// 商品价格
        TextView totalPriceTv;// 商品总价格
        TextView quantityTv;// 商品数量
        TextView singleProductName;// 商品描述
        SimpleDraweeView itemImage;
        TextView singleTipTv;// 提示
        LinearLayout actionLayout;
        TextView confirmTxt;
        TextView logisticTxt;
        TextView payTxt;
        TextView exchangeTxt;
        TextView buyAgainTxt;
        TextView evaluateTv;
        TextView cancelTxt;
        TextView aduitTxt;
        TextView rejectTxt;
        TextView aduitRemarkTxt;
        LinearLayout aduitRemarkLy;
        TextView aduitScheduleTxt;
        TextView aduitTimeTxt;
        RelativeLayout uploadRemarkLy;
        TextView uploadRemarkContentTv;
        ImageView uploadRemarkPicTv;
        TextView purchaseNameTv;
        TextView confirmOverTv;
        TextView charTv;//特性要求
        TextView ordersAdapterActivatedTv;//已激活
        TextView ordersAdapterActivationTv;//激活
        LinearLayout linearLayout;
        TextView supperAccountPayTipTv;//代理支付
        TextView wuliaoTv;
    }
}
