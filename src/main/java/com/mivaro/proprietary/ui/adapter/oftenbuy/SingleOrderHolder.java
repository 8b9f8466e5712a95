/*
 * Shows one often-bought order as a row: the order name and total, and the first item's unit
 * price, quantity, name and image. It also wires the delete and buy-again buttons to a listener,
 * passing the order's header id. The constructor looks up the views once through findViewId, and
 * setData then fills them on each binding. setEventListener must be called before either button is
 * tapped, because each tap calls the stored listener directly.
 */
package com.mivaro.proprietary.ui.adapter.oftenbuy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyListBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class SingleOrderHolder extends AbstractRecycleViewHolder<OftenBuyListBean.DataBean.ResultObjectBean> {
    private TextView shopNameTv;
    private TextView groupNameTv;
    private TextView goodsPriceTv;
    private TextView totalPriceTv;
    private TextView quantityTv;
    private TextView productNameTv;
    private SimpleDraweeView itemImage;
    private TextView goBuyTv;
    private TextView deleteTv;
    /**
     * Read only when a button is tapped, not when the row is bound, so a listener set after
     * binding still receives taps from rows already shown.
     */
    private ClickEventListener mClickEventListener;

    public void setEventListener(ClickEventListener listener) {
        this.mClickEventListener = listener;
    }

    public SingleOrderHolder(View view) {
        super(view);
        // Views are looked up once per holder and reused for every item this recycled row later
        // shows.
        findViewId(view);
    }

    @Override
    public void setData(Context context, int position, List<OftenBuyListBean.DataBean.ResultObjectBean> resultObjectBeans) {
        OftenBuyListBean.DataBean.ResultObjectBean resultObjectBean = resultObjectBeans.get(position);
        // Only the first entry of the item list is shown, so each order needs at least one item;
        // get(0) on an empty list throws IndexOutOfBoundsException.
        OftenBuyListBean.DataBean.ResultObjectBean.ItemListBean itemListBean = resultObjectBean.getItemList().get(0);
        groupNameTv.setText(resultObjectBean.getOrderName());
        goodsPriceTv.setText(String.format(context.getString(R.string.price_mark), StringUtils.getTwoDecimalPrice(itemListBean.getWebPrice())));
        // The total comes from the order's own totalAmt, not from unit price times quantity, so
        // both prices go through the same two-decimal price_mark format independently.
        totalPriceTv.setText(String.format(context.getString(R.string.price_mark), StringUtils.getTwoDecimalPrice(resultObjectBean.getTotalAmt())));
        quantityTv.setText(String.format(context.getString(R.string.quantity_mark), itemListBean.getQuantity()));
        productNameTv.setText(itemListBean.getCmmdtyName());
        ImageLoaderUtil.display(itemListBean.getMainImageUrl(), itemImage, false);

        // New listeners are made on each binding so they capture this binding's bean; otherwise a
        // recycled row would act on the order it showed before.
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickEventListener.deleteOrder(resultObjectBean.getHeaderId());
            }
        });
        goBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickEventListener.jumpToSubmitOrder(resultObjectBean.getHeaderId());

            }
        });

    }

    private void findViewId(View view) {
        shopNameTv = view.findViewById(R.id.orderDetailItem_shopName);
        groupNameTv = view.findViewById(R.id.orderDetailItem_groupName);
        goodsPriceTv = view.findViewById(R.id.orderDetailItem_unitPrice);
        totalPriceTv = view.findViewById(R.id.orderDetailItem_totalPrice);
        quantityTv = view.findViewById(R.id.orderDetailItem_count);
        productNameTv = view.findViewById(R.id.orderDetailItem_productName);
        itemImage = view.findViewById(R.id.orderDetailItem_productImg);
        goBuyTv = view.findViewById(R.id.orders_go);
        deleteTv = view.findViewById(R.id.orders_delete);
    }
}
