/*
 * Binds one frequent-purchase order that holds several products. It shows the order name, a row of
 * product thumbnails, a total line with the summed quantity and the two-decimal amount, and delete
 * and buy buttons. setData reads the bean at its position in the shared list and rebuilds the
 * thumbnail row from scratch on each bind. Both buttons pass the order's header id to the
 * ClickEventListener, which must be set through setEventListener before either button is tapped.
 */
package com.mivaro.proprietary.ui.adapter.oftenbuy;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyListBean;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

/**
 * 多个商品item holder
 */

public class MultiOrderHolder extends AbstractRecycleViewHolder<OftenBuyListBean.DataBean.ResultObjectBean> {

    private TextView groupNameTv;
    private TextView shopNameTv;
    private LinearLayout picLayout;
    private TextView totalQuantityTv;
    private TextView deleteTv;
    private TextView goBuyTv;

    /**
     * The click handlers call this with no null check, so it must be set before any click; the
     * adapter sets it right after creating the holder.
     */
    private ClickEventListener mClickEventListener;

    public void setEventListener(ClickEventListener mClickEventListener) {
        this.mClickEventListener = mClickEventListener;
    }

    public MultiOrderHolder(View itemView) {
        super(itemView);
        findViewId(itemView);
    }

    @Override
    public void setData(Context context, int position, List<OftenBuyListBean.DataBean.ResultObjectBean> resultObjectBeanList) {

        // Declared final so the click handlers capture this bean; the handlers are replaced on
        // every bind, so a recycled holder reports the order it currently shows.
        final OftenBuyListBean.DataBean.ResultObjectBean resultObjectBean = resultObjectBeanList.get(position);
        List<OftenBuyListBean.DataBean.ResultObjectBean.ItemListBean> itemListBeans = resultObjectBean.getItemList();
        groupNameTv.setText(resultObjectBean.getOrderName());
        // The holder is reused across orders, so without this clear the previous order's
        // thumbnails would stay and the new ones would be appended after them.
        picLayout.removeAllViews();
        // Images are capped only above 4 items. For example, 3 items show 3 images, while 6 items
        // show 4 images plus the "more" icon.
        addMulitProductView(context, picLayout, itemListBeans, itemListBeans.size() > 4);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickEventListener.deleteOrder(resultObjectBean.getHeaderId());
            }
        });
        goBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy passes the header id, the same value that delete passes, as the submit-order
                // argument.
                mClickEventListener.jumpToSubmitOrder(resultObjectBean.getHeaderId());
            }
        });
        // The format string gets the summed quantity as text and the amount as a two-decimal
        // price; for example, items with quantities 2, 3 and 1 fill in "6".
        totalQuantityTv.setText(String.format(context.getString(R.string.often_buy_total), getTotalQuantity(itemListBeans),
                StringUtils.getTwoDecimalPrice(resultObjectBean.getTotalAmt())));
    }

    private void findViewId(View itemView) {
        shopNameTv = itemView.findViewById(R.id.orderDetailItem_shopName);
        groupNameTv = itemView.findViewById(R.id.orderDetailItem_groupName);
        picLayout = itemView.findViewById(R.id.orderDetailItem_multiProductLayout);
        totalQuantityTv = itemView.findViewById(R.id.total_quantity);
        goBuyTv = itemView.findViewById(R.id.orders_go);
        deleteTv = itemView.findViewById(R.id.orders_delete);
    }

    /**
     * Adds up every item's quantity and returns it as text for the format string, so an empty list
     * gives "0".
     */
    private String getTotalQuantity(List<OftenBuyListBean.DataBean.ResultObjectBean.ItemListBean> itemListBeans) {
        int totalQuantity = 0;
        for (int i = 0; i < itemListBeans.size(); i++) {
            totalQuantity += itemListBeans.get(i).getQuantity();
        }
        return String.valueOf(totalQuantity);
    }

    /**
     * Shows every item, or only the first 4 when isShowMore is set. Each thumbnail is inflated
     * with no parent, so the LinearLayout params passed to addView decide its size and margin.
     * Margins are 12 times the screen density, so a density of 3.0 gives 36 pixels.
     */
    private void addMulitProductView(Context context, LinearLayout linearLayout, List<OftenBuyListBean.DataBean.ResultObjectBean.ItemListBean> productAttrListsBeans, boolean isShowMore) {
        int maxItem = productAttrListsBeans.size();
        if (isShowMore) {
            maxItem = 4;
        }
        for (int i = 0; i < maxItem; i++) {
            View productView = LayoutInflater.from(context).inflate(R.layout.adapter_often_buy_multi_item, null);
            LinearLayout.LayoutParams productLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            productLP.rightMargin = (int) (Constants.screenDensity * 12);
            SimpleDraweeView imageView = productView.findViewById(R.id.adapter_multi_item_image);
            ImageLoaderUtil.display(productAttrListsBeans.get(i).getMainImageUrl(), imageView, false);
            linearLayout.addView(productView, productLP);
        }
        // The "more" icon is centred in the row and set off from the last thumbnail by the same
        // density-scaled margin.
        if (isShowMore) {
            LinearLayout.LayoutParams moreLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            moreLP.gravity = Gravity.CENTER;
            moreLP.leftMargin = (int) (Constants.screenDensity * 12);
            ImageView moreImageView = new ImageView(context);
            moreImageView.setImageResource(R.mipmap.gengduo);
            linearLayout.addView(moreImageView, moreLP);
        }
    }

}
