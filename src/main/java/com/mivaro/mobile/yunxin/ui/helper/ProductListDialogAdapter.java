/*
 * Shows either a grid of products or a list of orders in a RecyclerView, chosen by mTabType.
 * getItemCount, getItem and getItemViewType all read it: tab 4 draws from the order list, whose
 * entries become header rows or detail rows; tab 0 shows nothing; any other value draws from the
 * product list. onCreateViewHolder inflates one layout per view type and onBindViewHolder fills
 * it, while getSpanSize and getItemOffsets size and space the product cells. Row clicks and
 * send-button clicks go to the OnItemClickListener the caller sets.
 */
package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.utils.YXCollectionUtils;
import com.mivaro.mobile.yunxin.common.utils.YXDimenUtils;
import com.mivaro.mobile.yunxin.common.utils.YXPriceUtils;
import com.mivaro.mobile.yunxin.common.view.adapter.YXBaseAdapter;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoTitleEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductListDTO;
import com.mivaro.mobile.yunxin.ui.bean.ProductListDialogEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * 商品、订单列表
 */

public class ProductListDialogAdapter extends YXBaseAdapter<Object> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; product
     * cells occur only outside tab 4, and title and detail rows only in tab 4.
     */
    private interface IViewType {
        int TYPE_TITLE = 0;
        int TYPE_DETAIL = 1;
        int TYPE_PRODUCT = 2;
    }

    private Context context;
    /**
     * Both lists come from the same DTO and are replaced together; which one is shown depends only
     * on mTabType.
     */
    private List<ProductListDialogEntity> mProductList;
    private List<OrderInfoDialogEntity> mOrderList;
    /**
     * Selects the data source: 0 shows no rows, 4 shows mOrderList, and any other value, including
     * this default of 2, shows mProductList.
     */
    private int mTabType = 2;
    /**
     * 是否从频道选择过来（是：咨询；否：发送）
     */
    private boolean mIsFromSelectChannel;
    /**
     * May stay null, in which case every click is ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Reads both lists from the DTO; data must not be null because it is dereferenced directly.
     */
    public ProductListDialogAdapter(Context context, ProductListDTO data) {
        this.context = context;
        mProductList = data.getProductList();
        mOrderList = data.getOrderList();
    }

    /**
     * Swaps both list references from the DTO; nothing here notifies the RecyclerView, so new rows
     * appear only after the caller refreshes it.
     */
    public void setList(ProductListDTO data) {
        mProductList = data.getProductList();
        mOrderList = data.getOrderList();
    }

    /**
     * Changes only the send button's caption, and only for rows bound after this call.
     */
    public void setIsFromSelectChannel(boolean isFromSelectChannel) {
        mIsFromSelectChannel = isFromSelectChannel;
    }

    /**
     * Changing the tab changes the count, the item lookup and the view types together, so the
     * adapter must be refreshed after calling this.
     */
    public void setTabType(int tabType) {
        mTabType = tabType;
    }

    public int getTabType() {
        return mTabType;
    }

    @Override
    public int getItemCount() {
        // Tab 0 yields an empty list whatever data the adapter holds.
        if (0 == mTabType) {
            return 0;
        } else if (4 == mTabType) {
            return YXCollectionUtils.size(mOrderList);
        } else {
            return YXCollectionUtils.size(mProductList);
        }
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing; unlike getItemCount, tab 0 falls
        // through to the product list here.
        Object entity = null;
        if (4 == mTabType) {
            if (0 <= position && position < YXCollectionUtils.size(mOrderList)) {
                entity = mOrderList.get(position);
            }
        } else {
            if (0 <= position && position < YXCollectionUtils.size(mProductList)) {
                entity = mProductList.get(position);
            }
        }
        return entity;
    }

    @Override
    public int getItemViewType(int position) {
        // Outside tab 4 every row is a product cell.
        if (4 != mTabType) {
            return IViewType.TYPE_PRODUCT;
        }
        // Only the order list mixes row kinds. The position must lie within mOrderList because get
        // is not bounds-checked, and a null entry is treated as a title row.
        OrderInfoDialogEntity entity = mOrderList.get(position);
        return entity != null && entity.isDetail() ? IViewType.TYPE_DETAIL : IViewType.TYPE_TITLE;
    }

    @Override
    public int getSpanSize(int itemCount, int position) {
        int viewType = getItemViewType(position);
        if (IViewType.TYPE_PRODUCT == viewType) {
            return 1;
        }
        return super.getSpanSize(itemCount, position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, int position) {
        super.getItemOffsets(outRect, view, parent, position);
        int viewType = getItemViewType(position);
        // margin is 3dp converted to pixels. If it converts to 6 px, product rows are 12 px apart,
        // and two cells in one row are 6 + 6 = 12 px apart, so the gaps match in both directions.
        int margin = YXDimenUtils.dp2px(view.getContext(), 3.0f);
        if (IViewType.TYPE_PRODUCT == viewType) {
            // The cast assumes the RecyclerView uses a GridLayoutManager; layout params from any
            // other layout manager would fail here.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Only single-span cells get spacing. A negative spanIndex means no column has been
            // assigned yet, so those cells are left untouched.
            if (1 != params.getSpanSize()) {
                return;
            }
            int spanIndex = params.getSpanIndex();
            if (0 > spanIndex) {
                return;
            }
            // Positions 0 and 1 form the first row of cells, so they get no top gap.
            outRect.top = 0 == position || 1 == position ? 0 : 2 * margin;
            // Column 0 gets space only on its right and other columns only on their left, so the
            // outer edges stay flush.
            outRect.left = 0 == spanIndex ? 0 : margin;
            outRect.right = 0 == spanIndex ? margin : 0;
        } else if (IViewType.TYPE_TITLE == viewType) {
            // Each title row after the first gets a gap above it to separate it from the previous
            // order; detail rows get no extra offset.
            outRect.top = 0 == position ? 0 : 2 * margin;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case IViewType.TYPE_PRODUCT: {
                View rootView = layoutInflater.inflate(R.layout.chatting_item_msg_product_item, parent, false);
                return new ProductViewHolder(rootView);
            }
            case IViewType.TYPE_TITLE: {
                View rootView = layoutInflater.inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_head, parent, false);
                return new OrderTitleViewHolder(rootView);
            }
            case IViewType.TYPE_DETAIL: {
                View rootView = layoutInflater.inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_content, parent, false);
                return new OrderViewHolder(rootView);
            }
            // onBindViewHolder matches none of its holder classes for this holder, so the row
            // stays blank.
            default:
                // 未知类型用空白占位
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type; each holder class maps to
        // exactly one of the three types created above.
        if (holder instanceof OrderTitleViewHolder) {
            OrderTitleViewHolder realHolder = (OrderTitleViewHolder) holder;
            OrderInfoDialogEntity entity = mOrderList.get(position);
            if (entity != null) {
                OrderItemInfoTitleEntity titleEntity = entity.getTitleEntity();
                if (titleEntity != null) {
                    if (titleEntity.isSelf()) {
                        realHolder.headIconIV.setImageResource(R.drawable.shopping_cart_is_self);
                    } else {
                        realHolder.headIconIV.setImageResource(R.drawable.shopping_cart_not_self);
                    }
                    realHolder.headNameTV.setText(titleEntity.getName());
                    realHolder.headTimeTV.setText(titleEntity.getTime());
                    // ViewUtils sets the state text and its look from the state value.
                    ViewUtils.showOrderStateView(context, titleEntity.getState(), realHolder.headStateTV);
                }
            }
        } else if (holder instanceof OrderViewHolder) {
            final OrderInfoDialogEntity entity = mOrderList.get(position);
            if (entity == null) {
                return;
            }
            OrderItemInfoDetailEntity detailEntity = entity.getDetailEntity();
            if (detailEntity == null) {
                return;
            }
            // The listener is set again on every bind, so a recycled view reports the entity now
            // bound at this position.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onOrderItemClick(entity);
                }
            });
            OrderViewHolder realHolder = (OrderViewHolder) holder;
            YXImageUtils.loadImage(context, realHolder.productIconIV,detailEntity.getImgUrl(), R.drawable.default_background_band_edge_small);
            realHolder.productNameTV.setText(detailEntity.getProdName());
            // The price is split across a currency mark, an integer part and a decimal part; an
            // empty price clears all three so a recycled view keeps no old price.
            if (TextUtils.isEmpty(detailEntity.getPrice())) {
                realHolder.productPriceYTV.setText("");
                realHolder.productPriceDotTV.setText("");
                realHolder.productPriceTV.setText("");
            } else {
                realHolder.productPriceYTV.setText("¥ ");
                // Splits on a literal dot: "12.5" shows "12" and ".5", "12" shows "12" and ".00",
                // and "1.2.3" shows only "1" and ".2".
                String[] priceArray = detailEntity.getPrice().split("\\.");
                realHolder.productPriceTV.setText(priceArray[0]);
                if (priceArray.length == 1) {
                    realHolder.productPriceDotTV.setText(".00");
                } else {
                    realHolder.productPriceDotTV.setText("." + priceArray[1]);
                }
            }
            // For a quantity of 3 this shows "x3".
            String quantityStr = "x" + detailEntity.getQuantity();
            realHolder.productNumTV.setText(quantityStr);
        } else if (holder instanceof ProductViewHolder) {
            final ProductListDialogEntity detailEntity = mProductList.get(position);
            if (detailEntity == null) {
                return;
            }
            holder.itemView.setOnClickListener(v -> {
                // A row click also needs YunXinSwitch.getConfigProductListClickable to be on; the
                // send button below has no such check.
                if (mOnItemClickListener != null && YunXinSwitch.getConfigProductListClickable()) {
                    mOnItemClickListener.onProductItemClick(detailEntity);
                }
            });
            ProductViewHolder realHolder = (ProductViewHolder) holder;
            YXImageUtils.loadImage(context, realHolder.productIconIV,
                    detailEntity.getCmmdtyImg(), R.drawable.yx_bg_default_150);// 默认图
            realHolder.productNameTV.setText(detailEntity.getCmmdtyName());
            // Empty, non-positive or unparseable prices leave the text blank. "0" or "-1" shows
            // nothing, "abc" makes parseDouble throw and the catch clears the text, and "19.9" is
            // formatted by YXPriceUtils at size 16.
            if (TextUtils.isEmpty(detailEntity.getPrice())) {
                realHolder.productPriceTV.setText("");
            } else {
                try {
                    if (Double.parseDouble(detailEntity.getPrice()) <= 0) {
                        realHolder.productPriceTV.setText("");
                    } else {
                        YXPriceUtils.setPriceText(context, realHolder.productPriceTV,
                                16, detailEntity.getPrice(), true);
                    }
                } catch (Exception e) {
                    realHolder.productPriceTV.setText(""); // 空价格异常处理
                }
            }

            // The caption is read from mIsFromSelectChannel at bind time.
            realHolder.mTvSend.setText(mIsFromSelectChannel ? "咨询" : "发送");
            // Fires onItemSendBtnClick whether or not the clickable switch that gates row clicks
            // is on.
            realHolder.mTvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemSendBtnClick(detailEntity);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows shift and do not identify entities.
        return position;
    }


    /**
     * Holds the four views of an order header row, looked up once when the holder is created.
     */
    public static class OrderTitleViewHolder extends RecyclerView.ViewHolder {
        ImageView headIconIV;
        TextView headNameTV;
        TextView headTimeTV;
        TextView headStateTV;

        public OrderTitleViewHolder(View rootView) {
            super(rootView);
            headIconIV = (ImageView) rootView.findViewById(R.id.head_icon);
            headNameTV = (TextView) rootView.findViewById(R.id.head_name);
            headTimeTV = (TextView) rootView.findViewById(R.id.head_time);
            headStateTV = (TextView) rootView.findViewById(R.id.head_state);
        }
    }

    /**
     * The price is split across three text views, for the currency mark, the integer part and the
     * decimal part, which onBindViewHolder fills.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        ImageView productIconIV;
        TextView productNameTV;
        TextView productPriceTV;
        TextView productPriceDotTV;
        TextView productPriceYTV;
        TextView productNumTV;

        public OrderViewHolder(View rootView) {
            super(rootView);
            productIconIV = (ImageView) rootView.findViewById(R.id.product_icon);
            productNameTV = (TextView) rootView.findViewById(R.id.product_name);
            productPriceTV = (TextView) rootView.findViewById(R.id.product_price);
            productPriceDotTV = (TextView) rootView.findViewById(R.id.product_price_dot);
            productPriceYTV = (TextView) rootView.findViewById(R.id.product_price_rmb);
            productNumTV = (TextView) rootView.findViewById(R.id.product_num);
        }
    }

    /**
     * Implemented by the host. Product row clicks, order detail clicks and send-button clicks each
     * arrive through their own method, carrying the bound entity.
     */
    public interface OnItemClickListener {
        void onProductItemClick(ProductListDialogEntity productListItemEntity);

        void onOrderItemClick(OrderInfoDialogEntity orderInfoDialogEntity);

        void onItemSendBtnClick(ProductListDialogEntity productListItemEntity);
    }

    /**
     * mTvSend is private but is still read by the enclosing adapter, which Java allows for nested
     * classes.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView productIconIV;
        TextView productNameTV;
        TextView productPriceTV;
        private TextView mTvSend;

        public ProductViewHolder(View rootView) {
            super(rootView);
            productIconIV = (ImageView) rootView.findViewById(R.id.product_icon);
            productNameTV = (TextView) rootView.findViewById(R.id.product_name);
            productPriceTV = (TextView) rootView.findViewById(R.id.product_price);
            mTvSend = (TextView) rootView.findViewById(R.id.tv_send);
        }
    }
}
