/*
 * Renders wish-list entries in a RecyclerView, with one trailing footer row whose look follows a
 * load state set from outside. Each entry row chooses between a product layout and a no-product
 * layout from the submit reason type. It also shows the status, the feedback and a nested list of
 * recommended products, and opens a product page when tapped. Rows sit inside a swipe layout, and
 * the adapter keeps a position-keyed map of rows reported as swiped open, so that starting a swipe
 * or calling updateDelChache closes them. Deleting is handed to the presenter, which is null when
 * the two-argument constructor is used.
 */
package com.mivaro.proprietary.ui.wishlist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.wish.WishItemDto;
import com.mivaro.proprietary.common.model.wish.WishRecomItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 类说明： 心愿单列表适配器
 */
public class WishItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<WishItemDto> list;
    /**
     * These three values are compared against loadState when the footer is bound; any other value
     * leaves the footer views as they were last set.
     */
    public final int LOADING = 1;// 上拉加载更多
    public final int LOADING_COMPLETE = 2;// 加载更多完成
    public final int LOADING_END = 3;// 加载到底
    /**
     * 当前加载状态，默认为2
     */
    private int loadState = 2;

    /**
     * Maps an adapter position to the swipe layout reported open there, keeping insertion order;
     * removeCache closes each stored layout and drops its entry.
     */
    private LinkedHashMap<Integer, DrawSweepLayout> openViewIds;
    private IWishListPresenter listPresenter;

    /**
     * With this constructor listPresenter stays null, so delete taps are ignored.
     */
    public WishItemListAdapter(Context mContext, List<WishItemDto> list) {
        layoutInflater = LayoutInflater.from(mContext);
        this.list = list;
        if (openViewIds == null) {
            openViewIds = new LinkedHashMap<Integer, DrawSweepLayout>();
        }
        this.mContext = mContext;
    }

    public WishItemListAdapter(Context mContext, List<WishItemDto> list, IWishListPresenter listPresenter) {
        this.listPresenter = listPresenter;
        layoutInflater = LayoutInflater.from(mContext);
        this.list = list;
        if (openViewIds == null) {
            openViewIds = new LinkedHashMap<Integer, DrawSweepLayout>();
        }
        this.mContext = mContext;
    }

    /**
     * Only swaps the reference; nothing is redrawn until a notify call such as updateDelChache or
     * setLoadState.
     */
    public void setList(List<WishItemDto> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View type 1 is what getItemViewType returns for the slot after the last entry; every
        // other type gets an entry row.
        if (viewType == 1) {
            View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_refresh_footer, viewGroup, false);
            holder = new FootViewHolder(footView);
        } else {
            View view = layoutInflater.inflate(R.layout.adapter_wish_item, viewGroup, false);
            holder = new WishItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        if (viewholder instanceof WishItemHolder) {
            final WishItemHolder holder = (WishItemHolder) viewholder;
            // A recycled row may still be swiped open from its earlier position, so it is closed
            // before new data is bound.
            holder.dsl.resetStatus();
            final WishItemDto itemDto = list.get(position);
            // Submit reason type "6" selects the create_wish_by_product_from_xunjia label; any
            // other value, including null, gets create_wish_by_product_from_yixiang.
            holder.wishTypeTv.setText("6".equals(itemDto.getSubmitReasonType()) ? mContext.getString(R.string.create_wish_by_product_from_xunjia)
                    : mContext.getString(R.string.create_wish_by_product_from_yixiang));
            // States "0" to "3" map to the same wish_tab_ strings that WishListActivity uses as
            // tab titles, each with its own colour. An unknown or null state blanks the text but
            // leaves the colour from the row's previous bind.
            if ("0".equals(itemDto.getState())) {
                holder.wishStatusTv.setText(R.string.wish_tab_not_deal);
                holder.wishStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
            } else if ("1".equals(itemDto.getState())) {
                holder.wishStatusTv.setText(R.string.wish_tab_dealing);
                holder.wishStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_FF7800));
            } else if ("2".equals(itemDto.getState())) {
                holder.wishStatusTv.setText(R.string.wish_tab_done_sucess);
                holder.wishStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_007AFF));
            } else if ("3".equals(itemDto.getState())) {
                holder.wishStatusTv.setText(R.string.wish_tab_done_failure);
                holder.wishStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C));
            } else {
                holder.wishStatusTv.setText("");
            }
            // 无商品情况
            if ("12".equals(itemDto.getSubmitReasonType())) {
                // Reason type "12" shows the free-text layout with the remark, expected price,
                // time and quantity. The product layout is hidden, so its click listener below
                // cannot be reached.
                holder.noLayout.setVisibility(View.VISIBLE);
                holder.hasProductLayout.setVisibility(View.GONE);
                holder.noDetailTv.setText(itemDto.getRemark());
                holder.noPriceTv.setText(StringUtils.getInputFormatePriceBlank(itemDto.getExpectPrice()));
                holder.noDateTv.setText(itemDto.getExpectTime());
                holder.noNumTv.setText("x" + itemDto.getQuantity());
            } else {
                holder.noLayout.setVisibility(View.GONE);
                holder.hasProductLayout.setVisibility(View.VISIBLE);
                ImageLoaderUtil.display(itemDto.getProductImg(), holder.productImage, false);
                holder.hasProductNameTv.setText(itemDto.getCommdtyName());
                // Only reason types "11" and "6" show the expected price; for other types the text
                // is cleared and the row hidden, so a recycled row keeps no old price.
                if ("11".equals(itemDto.getSubmitReasonType())
                        || "6".equals(itemDto.getSubmitReasonType())) {
                    holder.hasProductPriceTv.setText(StringUtils.getInputFormatePriceBlank(itemDto.getExpectPrice()));
                    holder.hasPriceLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.hasProductPriceTv.setText("");
                    holder.hasPriceLayout.setVisibility(View.GONE);
                }
                // The quantity is shown with an x prefix, so 3 appears as "x3".
                holder.hasProductNumTv.setText("x" + itemDto.getQuantity());
                holder.hasProductDateTv.setText(itemDto.getExpectTime());
            }

            // 反馈信息
            if (TextUtils.isEmpty(itemDto.getReplyContent())) {
                holder.feedbackLayout.setVisibility(View.GONE);
            } else {
                holder.feedbackLayout.setVisibility(View.VISIBLE);
                holder.feedbackTv.setText(itemDto.getReplyContent());
            }
            // 推荐商品
            if (itemDto.getRecomItemDtos() == null || itemDto.getRecomItemDtos().isEmpty()) {
                // Clearing the children keeps a recycled row from holding another entry's
                // recommendations while the section is hidden.
                holder.recomLayout.setVisibility(View.GONE);
                holder.recomChildLayout.removeAllViews();
            } else {
                holder.recomLayout.setVisibility(View.VISIBLE);
                // initChildRecomView clears and rebuilds the child list on every bind.
                initChildRecomView(holder.recomChildLayout, itemDto.getRecomItemDtos());
            }
            holder.hasProductLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click is reported before the fast-click check, so a quick repeat tap
                    // that is suppressed is still recorded.
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_wishlist_pageid), BaseApplication.getInstance().getString(R.string.ssa_wishlist_product_detail_modid),
                            BaseApplication.getInstance().getString(R.string.ssa_wishlist_product_detail_eleid));
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent();
                    // The empty intent is first handed to FourPagerController. Only then is the
                    // product code added under extra_product_code and the intent launched from
                    // mContext.
                    FourPagerController.getInstance(mContext).switchFourPagerActivity(intent);
                    intent.putExtra("extra_product_code", itemDto.getCommdtyCode());
                    mContext.startActivity(intent);
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the employee id and the wish id to the presenter; nothing is removed
                    // from list here.
                    if (listPresenter != null) {
                        listPresenter.delProductWishOrder(itemDto.getEmpId(), itemDto.getId());
                    }

                }
            });
            // 侧滑删除功能
            holder.dsl.setDrawSweepStateListener(new DrawSweepLayout.DrawSweepStateListener() {

                @Override
                public void onMoveDrawSweep() {
                    // Starting a swipe on any row closes every row recorded as open, including one
                    // recorded earlier for this same position.
                    removeCache();
                }

                @Override
                public void onDrawSweepState(State state) {
                    if (state == State.RIGHT_TO_PEN) {
                        if (openViewIds != null) {
                            // The key is the position captured when this row was bound; binding
                            // the holder at another position installs a new listener with the new
                            // key.
                            openViewIds.put(position, holder.dsl);
                        }

                    }
                }
            });
        } else {
            FootViewHolder mFooterHolder = (FootViewHolder) viewholder;
            // LOADING shows the spinner and text. LOADING_COMPLETE makes them INVISIBLE, so the
            // footer keeps its height. LOADING_END hides both and shows the end layout.
            switch (loadState) {

                case LOADING:// 正在加载
                    mFooterHolder.pbLoading.setVisibility(View.VISIBLE);
                    mFooterHolder.tvLoading.setVisibility(View.VISIBLE);
                    mFooterHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:// 隐藏加载更多
                    mFooterHolder.pbLoading.setVisibility(View.INVISIBLE);
                    mFooterHolder.tvLoading.setVisibility(View.INVISIBLE);
                    mFooterHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:// 加载到底
                    mFooterHolder.pbLoading.setVisibility(View.GONE);
                    mFooterHolder.tvLoading.setVisibility(View.GONE);
                    mFooterHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    private void removeCache() {
        // Each stored layout is reset and its entry dropped through the iterator itself, which
        // avoids a ConcurrentModificationException while looping over the key set.
        if (!openViewIds.isEmpty()) {
            Iterator<Integer> iterator = openViewIds.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                if (openViewIds.get(key) != null) {
                    openViewIds.get(key).resetStatus();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * With isNeedRemove true, open swipe rows are closed and the map emptied before every row is
     * rebound; with false, only the rebind happens.
     */
    public void updateDelChache(boolean isNeedRemove) {
        if(isNeedRemove){
            removeCache();
        }
        notifyDataSetChanged();
    }

    /**
     * 方法说明：加载子view
     */
    private void initChildRecomView(LinearLayout containerLayout, List<WishRecomItemDto> itemDtos) {
        containerLayout.removeAllViews();
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < itemDtos.size(); i++) {
            // Inflating with a null parent leaves the child without the root layout params from
            // its XML, which is why explicit params are built next.
            View childView = LayoutInflater.from(mContext).inflate(R.layout.adapter_wish_recom_item, null);
            SimpleDraweeView imgView = (SimpleDraweeView) childView.findViewById(R.id.wishAdapterRecomItem_productImg);
            TextView productNameTv = (TextView) childView.findViewById(R.id.wishAdapterRecomItem_productNameTv);
            TextView priceTv = (TextView) childView.findViewById(R.id.wishAdapterRecomItem_priceTv);
            // The height is 69.5 times the screen density and the top margin is 10 times it, both
            // truncated to int. At density 2.0 that gives 139 px and 20 px; at 1.5 it gives 104 px
            // and 15 px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (69.5f * Constants.screenDensity));
            lp.topMargin = (int) (10 * Constants.screenDensity);

            final WishRecomItemDto itemDto = itemDtos.get(i);
            ImageLoaderUtil.display(itemDto.getProductImg(), imgView, false);
            productNameTv.setText(itemDto.getCommdtyName());
            String salesStauts = itemDto.getSalesStatus();
            String salesPrice = itemDto.getSalesPrice();
            // The red price appears only for sales status "1" with a price that is non-empty and
            // not "0" or "0.00". For example, status "1" with "25.00" shows the formatted price in
            // red, while status "1" with "0.00" shows wish_product_status_no_price in grey.
            if (!"1".equals(salesStauts) || TextUtils.isEmpty(salesPrice) || "0".equals(salesPrice) || "0.00".equals(salesPrice)) {
                priceTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                if ("1".equals(salesStauts) && (TextUtils.isEmpty(salesPrice) || "0".equals(salesPrice) || "0.00".equals(salesPrice))) {
                    priceTv.setText(R.string.wish_product_status_no_price);
                } else if ("0".equals(salesStauts)) {
                    priceTv.setText(R.string.wish_product_status_no_inventory);
                } else if ("2".equals(salesStauts)) {
                    priceTv.setText(R.string.wish_product_status_no_publish);
                } else if ("3".equals(salesStauts)) {
                    priceTv.setText(R.string.wish_product_status_no_sale);
                } else if ("4".equals(salesStauts)) {
                    priceTv.setText(R.string.wish_product_status_no_in_pool);
                } else if ("5".equals(salesStauts)) {
                    priceTv.setText(R.string.wish_product_status_no_storage);
                } else {
                    priceTv.setText(R.string.wish_product_status_no_sale);
                }
            } else {
                priceTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C));
                priceTv.setText(StringUtils.getInputFormatePriceBlank(salesPrice));
            }
            childView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_wishlist_pageid), BaseApplication.getInstance().getString(R.string.ssa_wishlist_recom_detail_modid),
                            BaseApplication.getInstance().getString(R.string.ssa_wishlist_recom_detail_eleid));
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent();
                    FourPagerController.getInstance(mContext).switchFourPagerActivity(intent);
                    intent.putExtra("extra_product_code", itemDto.getCommdtyCode());
                    mContext.startActivity(intent);
                }
            });
            // Each child is added with the params built above, so the children stack vertically
            // with the density-based gap between them.
            containerLayout.addView(childView, lp);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list yields zero rows, so no footer appears; ten entries yield eleven
        // rows, with the footer at position 10.
        int count = 0;
        if (list != null && !list.isEmpty()) {
            count = list.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position == list.size()) {
            // Position list.size() is one past the last entry, which is the footer slot that
            // getItemCount adds. RecyclerView only asks for positions below a positive count, so
            // list is non-null here.
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Looks up the entry row's views once per inflated row, so binding only writes into them.
     */
    public class WishItemHolder extends RecyclerView.ViewHolder {
        TextView wishTypeTv, wishStatusTv;
        /**
         * 有商品布局
         */
        LinearLayout hasProductLayout;
        /**
         * 商品图片
         */
        SimpleDraweeView productImage;
        /**
         * 有商品情况下的商品名，数量，价格，日期
         */
        TextView hasProductNameTv, hasProductPriceTv, hasProductDateTv, hasProductNumTv;

        // 无商品情况
        LinearLayout noLayout;
        TextView noDetailTv, noPriceTv, noNumTv, noDateTv;

        // 反馈布局
        LinearLayout feedbackLayout;
        /**
         * 反馈内容
         */
        TextView feedbackTv;

        // 推荐商品布局
        LinearLayout recomLayout;
        /**
         * 有商品情况下价格布局
         */
        LinearLayout hasPriceLayout;
        // 推荐商品子布局
        LinearLayout recomChildLayout;
        /**
         * 侧滑布局
         */
        DrawSweepLayout dsl;
        LinearLayout delete;

        public WishItemHolder(View view) {
            super(view);
            wishTypeTv = (TextView) view.findViewById(R.id.wishAdpterItem_wishTypeTv);
            wishStatusTv = (TextView) view.findViewById(R.id.wishAdapterItem_resultTv);
            hasProductLayout = (LinearLayout) view.findViewById(R.id.wishAdapterItem_hasProductLayout);
            productImage = (SimpleDraweeView) view.findViewById(R.id.wishAdapterItem_hasProductImg);
            hasProductNameTv = (TextView) view.findViewById(R.id.wishAdapterItem_hasProductNameTv);
            hasProductPriceTv = (TextView) view.findViewById(R.id.wishAdapterItem_hasMoneyText);
            hasProductDateTv = (TextView) view.findViewById(R.id.wishAdapterItem_hasDateTv);
            hasProductNumTv = (TextView) view.findViewById(R.id.wishAdapterItem_hasNumTv);

            noLayout = (LinearLayout) view.findViewById(R.id.wishAdapterItem_noProductLayout);
            noDetailTv = (TextView) view.findViewById(R.id.wishAdapterItem_noProductDetailTv);
            noPriceTv = (TextView) view.findViewById(R.id.wishAdapterItem_noMoneyTv);
            noNumTv = (TextView) view.findViewById(R.id.wishAdapterItem_noNumTv);
            noDateTv = (TextView) view.findViewById(R.id.wishAdapterItem_noDateTv);

            feedbackLayout = (LinearLayout) view.findViewById(R.id.wishAdapterItem_feedbackLayout);
            feedbackTv = (TextView) view.findViewById(R.id.wishAdapterItem_feedbackTv);

            recomLayout = (LinearLayout) view.findViewById(R.id.wishAdapterItem_recomLayout);
            hasPriceLayout = (LinearLayout) view.findViewById(R.id.wishAdapterItem_hasPriceLayout);
            recomChildLayout = (LinearLayout) view.findViewById(R.id.wishAdapterItem_recomChildLayout);
            // The swipe layout and its delete button come from the same row layout;
            // onBindViewHolder resets dsl on every bind.
            dsl = (DrawSweepLayout) view.findViewById(R.id.dsl);
            delete = (LinearLayout) view.findViewById(R.id.right_delete);
        }
    }

    /**
     * 设置底部加载样式
     */
    public void setLoadState(int loadState) {
        // notifyDataSetChanged rebinds every row, not just the footer, so the new state shows on
        // the next layout pass.
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * 获取底部加载样式
     */
    public int getLoadState() {
        return loadState;
    }
}
