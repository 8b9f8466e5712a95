/*
 * Caches the views of one order card in a RecyclerView list: the shop header, up to three product
 * thumbnails with tips, goods count and price, a row of action texts, and remark and audit
 * sections. The constructor calls findViews once. findViews creates an OrderMoreProductHolder and
 * fills each field by ID from the item view, so binding code reads views from moreProductHolder
 * instead of searching the hierarchy for every item. Every ID must exist in the inflated layout,
 * or its field stays null; a view of another type makes the explicit casts throw
 * ClassCastException.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ZSThem;

public class MoreOrderHolder extends RecyclerView.ViewHolder {
    protected Context mContext;
    /**
     * Assigned in findViews during construction, so it is non-null once the constructor returns;
     * there is exactly one per holder.
     */
    OrderMoreProductHolder moreProductHolder = null;

    public MoreOrderHolder(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    /**
     * A plain grouping of view references with no logic. The public fields can be reached from
     * outside the package; the others only from within this package.
     */
    static class OrderMoreProductHolder {
        public TextView moreShopNameTv;
        public TextView moreCShopNameTv;
        public CheckBox morePayCheckBox;
        TextView moreItemOneTipTv;
        TextView moreItemTwoTipTv;
        TextView moreItemThreeTipTv;
        TextView moreNumberTv;
        TextView moreStateTv;
        SimpleDraweeView moreItemImageOne;
        SimpleDraweeView moreItemImageTwo;
        SimpleDraweeView moreItemImageThree;
        ImageView moreIcon;
        RelativeLayout moreProductLayout;
        TextView moreGoodsNumTv;
        TextView moreGoodsPriceTv;
        FrameLayout moreItemOneFy;
        FrameLayout moreItemTwoFy;
        FrameLayout moreItemThreeFy;
        LinearLayout moreActionLayout;
        TextView moreConfirmTxt;
        TextView moreLogisticTxt;
        TextView morePayTxt;
        TextView moreAduitTxt;
        TextView moreRejectTxt;
        TextView moreExchangeTxt;
        TextView moreBuyAgainTxt;
        TextView moreEvaluateTv;
        TextView moreCancelTxt;
        LinearLayout linearLayout;
        LinearLayout moreAduitRemarkLy;
        TextView moreAduitRemarkTxt;
        TextView moreAduitScheduleTxt;
        TextView moreAduitTimeTxt;
        RelativeLayout moreUploadRemarkLy;
        TextView moreUploadRemarkContentTv;
        ImageView moreUploadRemarkPicTv;
        TextView morePurchaseNameTv;
        TextView moreConfirmoverTv;
        TextView ordersAdapterMoreActivationTv;
        public TextView moreHelpBuyFlagTv;
        TextView supperAccountPayTipTv;//超账户支付提示
    }

    /**
     * Called only from the constructor. The lookups can run in any order, except that
     * moreBuyAgainTxt must be found before its colour is set.
     */
    private void findViews(View itemView) {
        moreProductHolder = new OrderMoreProductHolder();
        moreProductHolder.moreShopNameTv = (TextView) itemView.findViewById(R.id.order_adapter_more_shop_name);
        moreProductHolder.moreCShopNameTv = (TextView) itemView.findViewById(R.id.order_adapter_more_cshop_name);
        moreProductHolder.moreHelpBuyFlagTv = (TextView) itemView.findViewById(R.id.tv_order_item_more_helpbuy);
        moreProductHolder.morePayCheckBox = (CheckBox) itemView.findViewById(R.id.order_adapter_more_shop_stateImg);
        moreProductHolder.moreNumberTv = (TextView) itemView.findViewById(R.id.order_adapter_more_number_tv);
        moreProductHolder.moreStateTv = (TextView) itemView.findViewById(R.id.order_more_adapter_state_tv);
        moreProductHolder.moreProductLayout = (RelativeLayout) itemView.findViewById(R.id.order_adapter_more_product_layout);
        // Each of the three product slots pairs a FrameLayout container with a SimpleDraweeView
        // image and a tip TextView. The slots share an ID pattern that differs only by one, two or
        // three.
        moreProductHolder.moreItemOneFy = (FrameLayout) itemView.findViewById(R.id.adapter_more_one_image_fy);
        moreProductHolder.moreItemOneTipTv = (TextView) itemView.findViewById(R.id.adapter_more_one_tip_tv);
        moreProductHolder.moreItemImageOne = (SimpleDraweeView) itemView.findViewById(R.id.adapter_more_item_image_one);
        moreProductHolder.moreItemImageTwo = (SimpleDraweeView) itemView.findViewById(R.id.adapter_more_item_image_two);
        moreProductHolder.moreItemTwoFy = (FrameLayout) itemView.findViewById(R.id.adapter_more_two_image_fy);
        moreProductHolder.moreItemTwoTipTv = (TextView) itemView.findViewById(R.id.adapter_more_two_tip_tv);
        moreProductHolder.moreItemThreeFy = (FrameLayout) itemView.findViewById(R.id.adapter_more_three_image_fy);
        moreProductHolder.moreItemThreeTipTv = (TextView) itemView.findViewById(R.id.adapter_more_three_tip_tv);
        moreProductHolder.moreItemImageThree = (SimpleDraweeView) itemView.findViewById(R.id.adapter_more_item_image_three);
        moreProductHolder.moreIcon = (ImageView) itemView.findViewById(R.id.adapter_more_icon);
        moreProductHolder.moreGoodsNumTv = (TextView) itemView.findViewById(R.id.adapter_more_goods_num_tv);
        moreProductHolder.moreGoodsPriceTv = (TextView) itemView.findViewById(R.id.adapter_more_goods_price_tv);
        moreProductHolder.moreActionLayout = (LinearLayout) itemView.findViewById(R.id.orders_more_adapter_action_layout);
        // The action texts are found here as one group, all by IDs with the orders_adapter_more_
        // prefix.
        moreProductHolder.moreConfirmTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_confirm_txt);
        moreProductHolder.moreLogisticTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_logistic_txt);
        moreProductHolder.morePayTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_paytxt);
        moreProductHolder.moreAduitTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_aduit_txt);
        moreProductHolder.moreRejectTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_reject_txt);
        moreProductHolder.moreExchangeTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_exchange);
        moreProductHolder.moreBuyAgainTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_buy_again);
        // The theme colour is applied once, at holder creation, because RecyclerView reuses the
        // holder and the colour does not depend on the item.
        moreProductHolder.moreBuyAgainTxt.setTextColor(ZSThem.getThemColor());
        moreProductHolder.moreEvaluateTv = (TextView) itemView.findViewById(R.id.orders_adapter_more_evaluate);
        moreProductHolder.moreCancelTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_cancel_txt);

        // The moreAduit group: a remark layout with its text, plus schedule and time texts.
        moreProductHolder.moreAduitRemarkTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_aduitremark_txt);
        moreProductHolder.moreAduitRemarkLy = (LinearLayout) itemView.findViewById(R.id.orders_adapter_more_aduitremark_ly);
        moreProductHolder.moreAduitScheduleTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_schedule_txt);
        moreProductHolder.moreAduitTimeTxt = (TextView) itemView.findViewById(R.id.orders_adapter_more_time_txt);

        // The upload remark group is a layout, a text and an image; despite its Tv suffix,
        // moreUploadRemarkPicTv is an ImageView.
        moreProductHolder.moreUploadRemarkLy = (RelativeLayout) itemView.findViewById(R.id.orders_adapter_more_uploadremark_ly);
        moreProductHolder.moreUploadRemarkContentTv = (TextView) itemView.findViewById(R.id.orders_adapter_more_remark_content_tv);
        moreProductHolder.moreUploadRemarkPicTv = (ImageView) itemView.findViewById(R.id.orders_adapter_more_remark_pic_tv);
        // With no cast here, the generic findViewById infers TextView from the field type; a view
        // of another type still throws ClassCastException on assignment.
        moreProductHolder.morePurchaseNameTv = itemView.findViewById(R.id.adapter_more_purchase_name_tv);
        moreProductHolder.moreConfirmoverTv = (TextView) itemView.findViewById(R.id.orders_adapter_more_confirmover_txt);
        moreProductHolder.ordersAdapterMoreActivationTv = (TextView) itemView.findViewById(R.id.orders_adapter_more_activation_tv);
        moreProductHolder.linearLayout = (LinearLayout) itemView.findViewById(R.id.order_more_llyt);
        // To add another view, declare a field in OrderMoreProductHolder, add its ID to the layout
        // and look it up here.
        moreProductHolder.supperAccountPayTipTv = (TextView) itemView.findViewById(R.id.supper_account_pay_tips_tv);
    }
}
