/*
 * A RecyclerView adapter for a review list in which each ReviewBean wraps either a title object
 * with total amounts or an order item. getItemViewType picks the layout from the bean. A bean with
 * view type 1 is a title; otherwise the order's modify header supplies the type directly.
 * onCreateViewHolder builds the matching holder and passes it pageType and the click listener.
 * onBindViewHolder then casts the wrapped object to the type its holder expects. setPageType must
 * be called before holders are created, because the value is copied into them only at creation.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.ListBean;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.ReviewBean;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.adapter.orderlist.ClickEventListener;
import com.mivaro.proprietary.ui.adapter.orderlist.FooterHolder;
import com.mivaro.proprietary.ui.adapter.orderlist.MulitOrderHolder;
import com.mivaro.proprietary.ui.adapter.orderlist.NoOrderHolder;
import com.mivaro.proprietary.ui.adapter.orderlist.SingleOrderHolder;
import com.mivaro.proprietary.ui.adapter.orderlist.TitleViewHolder;

import java.util.List;

public class OrderReviewListAdapter extends RecyclerView.Adapter<AbstractRecycleViewHolder> {

    private List<ReviewBean> reviewBeanList;
    private Context mContext;
    private ClickEventListener eventListener;
    /**
     * getItemViewType returns -1 when it has no type, and onCreateViewHolder handles -1, like any
     * value it does not list, with the load-error layout.
     */
    private final int TYPE_EMPTY = -1;
    private final int TYPE_SINGLE = 0;
    private final int TYPE_MULTI = 1;
    private final int TYPE_FOOTER = -2;
    private final int TYPE_TITLE = 2;
    private String pageType;

    /**
     * The list is held by reference, so later changes to it only show after the caller notifies.
     */
    public OrderReviewListAdapter(List<ReviewBean> reviewBeanList, Context context, ClickEventListener eventListener) {
        this.reviewBeanList = reviewBeanList;
        this.mContext = context;
        this.eventListener = eventListener;
    }

    /**
     * Replaces the list without notifying; the caller has to call a notify method.
     */
    public void setReviewBeanList(List<ReviewBean> reviewBeanList) {
        this.reviewBeanList = reviewBeanList;
    }

    @Override
    public AbstractRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Case values must match what getItemViewType returns. Any other value falls to the
        // default and gets the error layout.
        switch (viewType) {
            case TYPE_SINGLE:
                View singleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_detail_single_item, parent, false);
                SingleOrderHolder singleOrderHolder = new SingleOrderHolder(singleView);
                // pageType is copied once, so a later setPageType does not reach holders already
                // created.
                singleOrderHolder.setPageType(pageType);
                singleOrderHolder.setEventListener(eventListener);
                return singleOrderHolder;
            case TYPE_MULTI:
                View multiView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_detail_multi_item, parent, false);
                MulitOrderHolder mulitOrderHolder = new MulitOrderHolder(multiView);
                mulitOrderHolder.setPageType(pageType);
                mulitOrderHolder.setEventListener(eventListener);
                return mulitOrderHolder;
            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_bottom_layout, parent, false);
                return new FooterHolder(footerView, TYPE_FOOTER);
            case TYPE_TITLE:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_review_title_layout, parent, false);
                return new TitleViewHolder(titleView);
            default:
                View defaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_error, parent, false);
                return new NoOrderHolder(defaultView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractRecycleViewHolder holder, int position) {
        // For a null bean getItemViewType gave -1 and a NoOrderHolder, so neither branch below
        // runs and the bean is never dereferenced.
        ReviewBean reviewBean = reviewBeanList.get(position);
        // These casts depend on getItemViewType giving this holder type only to beans whose object
        // has the matching class.
        if (holder instanceof SingleOrderHolder || holder instanceof MulitOrderHolder) {
            holder.setData(mContext, (OrderListPageItemDto) reviewBean.getObject());
        }
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.setData(mContext, (ListBean.OrderSearchTotalAmountDTOBean) reviewBean.getObject());
        }
    }

    @Override
    public int getItemCount() {
        if (reviewBeanList == null) {
            return 0;
        }
        return reviewBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (reviewBeanList == null || reviewBeanList.get(position) == null) {
            return -1;
        }
        // Beans that are not titles are assumed to wrap an OrderListPageItemDto. The header's show
        // type is returned as the view type unchanged, so it has to be one of the TYPE_ values: 0
        // gives a single layout and 1 a multi layout.
        if (reviewBeanList.get(position).getViewType() == 1) {
            return TYPE_TITLE;
        } else if (((OrderListPageItemDto) reviewBeanList.get(position).getObject()).getModifyOrderHeaderDto() != null) {
            return ((OrderListPageItemDto) reviewBeanList.get(position).getObject()).getModifyOrderHeaderDto().getModifyShowType();
        }

        // Order items without a modify header fall back to -1 and show the error layout.
        return -1;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
