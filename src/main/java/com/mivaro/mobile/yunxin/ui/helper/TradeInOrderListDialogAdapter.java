/*
 * Fills a ListView with trade-in orders, each order shown as a header row followed by detail rows
 * in one flat list. getItemViewType picks the row kind from isDetail. getView inflates the
 * matching layout once, caches its views in a ViewHolder tag and then binds the entity at that
 * position. Header rows show the order time and state; detail rows show the product, the recycling
 * way and a price whose label depends on which price field is present.
 */
package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.utils.YXCollectionUtils;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoTitleEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.List;

/**
 * 以旧换新订单列表
 */

public class TradeInOrderListDialogAdapter extends BaseAdapter {

    /**
     * ListView recycling needs ids within 0 to getViewTypeCount() - 1, which 0 and 1 satisfy.
     */
    private interface IViewType {
        int TYPE_TITLE = 0;
        int TYPE_DETAIL = 1;
    }

    private Context context;
    private List<OrderInfoDialogEntity> mList;

    public TradeInOrderListDialogAdapter(Context context, List<OrderInfoDialogEntity> list) {
        this.context = context;
        this.mList = list;
    }

    /**
     * Replaces only the reference; nothing here notifies the ListView.
     */
    public void setList(List<OrderInfoDialogEntity> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null only for an empty list; a non-empty list still throws for an out-of-range
        // position.
        return YXCollectionUtils.isEmpty(mList) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types give ListView separate recycle pools, so a convertView passed back always
        // matches the layout of the row being bound, and its tag holds the right views.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry counts as a title row; the view inflated for it is never filled because
        // getView skips null entities.
        OrderInfoDialogEntity entity = mList.get(position);
        return entity != null && entity.isDetail() ? IViewType.TYPE_DETAIL : IViewType.TYPE_TITLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            View rootView;
            if (getItemViewType(position) == IViewType.TYPE_TITLE) {
                // Inflated with no parent, so the root layout attributes in the XML are not
                // applied, and the ListView supplies default layout params.
                rootView = LayoutInflater.from(context).inflate(R.layout.yx_item_trade_in_order_list_head, null);
                viewHolder.topDivider = rootView.findViewById(R.id.top_divider);
                viewHolder.headIconIV = (ImageView) rootView.findViewById(R.id.head_icon);
                viewHolder.headNameTV = (TextView) rootView.findViewById(R.id.head_name);
                viewHolder.headTimeTV = (TextView) rootView.findViewById(R.id.head_time);
                viewHolder.headStateTV = (TextView) rootView.findViewById(R.id.head_state);
            } else {
                rootView = LayoutInflater.from(context).inflate(R.layout.yx_item_trade_in_order_list_content, null);
                viewHolder.productIconIV = (ImageView) rootView.findViewById(R.id.product_icon);
                viewHolder.productNameTV = (TextView) rootView.findViewById(R.id.product_name);
                viewHolder.productPriceTV = (TextView) rootView.findViewById(R.id.product_price);
                viewHolder.productNumTV = (TextView) rootView.findViewById(R.id.product_num);
                viewHolder.recoveryType = (TextView) rootView.findViewById(R.id.recovery_type);
                viewHolder.productPriceTips = (TextView) rootView.findViewById(R.id.product_price_tips);
            }
            // The holder is stored as the tag so a recycled row skips findViewById; only the
            // fields for its own layout are non-null.
            rootView.setTag(viewHolder);
            convertView = rootView;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderInfoDialogEntity entity = mList.get(position);
        if (entity != null) {
            if (getItemViewType(position) == IViewType.TYPE_TITLE) {
                OrderItemInfoTitleEntity titleEntity = entity.getTitleEntity();
                if (titleEntity != null) {
                    // The first header hides its top divider so the list does not start with a
                    // line; later headers show it to separate orders.
                    if (position == 0) {
                        viewHolder.topDivider.setVisibility(View.GONE);
                    } else {
                        viewHolder.topDivider.setVisibility(View.VISIBLE);
                    }

                    if (titleEntity.isSelf()) {
                        viewHolder.headIconIV.setImageResource(R.drawable.shopping_cart_is_self);
                    } else {
                        viewHolder.headIconIV.setImageResource(R.drawable.shopping_cart_not_self);
                    }
                    // The name slot shows a fixed label in front of the time rather than a name.
                    viewHolder.headNameTV.setText("下单时间：");
                    viewHolder.headTimeTV.setText(titleEntity.getTime());
                    ViewUtils.showOrderStateView(context, titleEntity.getState(), viewHolder.headStateTV);
                }
            } else if (IViewType.TYPE_DETAIL == getItemViewType(position)) {
                OrderItemInfoDetailEntity detailEntity = entity.getDetailEntity();
                if (detailEntity != null) {
                    Meteor.with(context)
                            .loadImage(detailEntity.getImgUrl(), viewHolder.productIconIV, R.drawable.default_background_band_edge_small);
                    viewHolder.productNameTV.setText(detailEntity.getProdName());
                    viewHolder.recoveryType.setText(detailEntity.getRecyclingWay());
                    String price = detailEntity.getPrice();
                    // An empty price switches to the other label and shows getFinalPrice instead.
                    // Either value is formatted, prefixed with the price symbol resource and drawn
                    // at size 20.
                    viewHolder.productPriceTips.setText(TextUtils.isEmpty(price) ? "回收商价格：" : "预估价格：");
                    StringUtils.setPriceTextView(context, viewHolder.productPriceTV, 20,
                            context.getString(R.string.prcie_symbol) + StringUtils.formateNormalPrice(TextUtils.isEmpty(price) ? detailEntity.getFinalPrice() : price, true));
                }
            }
        }
        return convertView;
    }

    /**
     * Shared by both row types; the header fields and the product fields are filled only for their
     * own layout, and the rest stay null.
     */
    public static class ViewHolder {
        View topDivider;
        ImageView headIconIV;
        TextView headNameTV;
        TextView headTimeTV;
        TextView headStateTV;
        ImageView productIconIV;
        TextView productNameTV;
        TextView productPriceTV;
        TextView productNumTV;
        TextView recoveryType;
        TextView productPriceTips;
    }
}
