/*
 * RecyclerView adapter for the order list. It picks a holder layout from each item's view type and
 * delegates binding to the holder's setData, passing the whole list. The view type is read
 * straight from the show type of the item's header DTO, so the data decides whether a row is a
 * single-order, multi-order, footer or load-more row; a missing item or header maps to the
 * empty-state row. Page type, click listener and search tag are handed to holders only when they
 * are created, so the setters must be called before rows are created to affect them.
 */
package com.mivaro.proprietary.ui.adapter.orderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<AbstractRecycleViewHolder>{
    private List<OrderListPageItemDto> orderListItemDtos;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private String pageType;
    private ClickEventListener eventListener;
    private String mIsSearchPageTag;

    /**
     * These values must match those returned by getModifyShowType, because getItemViewType returns
     * that value unchanged.
     */
    private final int TYPE_EMPTY = -1;
    private final int TYPE_SINGLE = 0;
    private final int TYPE_MULTI = 1;
    private final int TYPE_FOOTER = -2;
    private final int TYPE_MORE=-3;

    public OrderListAdapter(List<OrderListPageItemDto> orderListItemDtos, Context mContext,
                            ClickEventListener eventListener) {
        this.orderListItemDtos = orderListItemDtos;
        this.mContext = mContext;
        this.eventListener=eventListener;
        layoutInflater= LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public AbstractRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Load-more and end-of-list rows share one layout; FooterHolder picks its text from the
        // view type passed here.
        if(viewType==TYPE_MORE||viewType==TYPE_FOOTER){
            View view=layoutInflater.inflate(R.layout.home_bottom_layout,parent,false);
            return new FooterHolder(view,viewType);
        }
        else if(viewType==TYPE_SINGLE){
            View view=layoutInflater.inflate(R.layout.adapter_order_detail_single_item,parent,false);
            SingleOrderHolder singleOrderHolder=new SingleOrderHolder(view);
            singleOrderHolder.setPageType(pageType);
            singleOrderHolder.setEventListener(eventListener);
            return singleOrderHolder;
        }else if(viewType==TYPE_MULTI){
            View view=layoutInflater.inflate(R.layout.adapter_order_detail_multi_item,parent,false);
            MulitOrderHolder mulitOrderHolder=new MulitOrderHolder(view);

            mulitOrderHolder.setPageType(pageType);
            mulitOrderHolder.setEventListener(eventListener);
            return mulitOrderHolder;
        }

        // Fallback for TYPE_EMPTY and for any unknown show type; for example, a show type of 5
        // builds the empty-state holder.
        View view = layoutInflater.inflate(R.layout.layout_no_order_data_layout,
                parent, false);
        NoOrderHolder scanHisHolder = new NoOrderHolder(view);
        scanHisHolder.setIsSearchPageTag(mIsSearchPageTag);
        return scanHisHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractRecycleViewHolder holder, int position) {
         // Each holder receives the full list and indexes it by position itself.
         holder.setData(mContext,position,orderListItemDtos);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so nothing is bound.
        if(orderListItemDtos==null){
            return 0;
        }else{
            return orderListItemDtos.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The order of the checks matters: the list is null-checked before get is called, and the
        // header DTO only after its item is known to be non-null.
        if (position<0 || orderListItemDtos == null || orderListItemDtos.get(position) == null
                || orderListItemDtos.get(position).getModifyOrderHeaderDto() == null) {
            return TYPE_EMPTY;
        } else {
            return orderListItemDtos.get(position).getModifyOrderHeaderDto().getModifyShowType();
        }
    }

    /**
     * Only holders created after this call receive the new value, because it is copied into each
     * holder at creation.
     */
    public void setPageType(String pageTypes) {
        this.pageType=pageTypes;
    }

    public void setIsSearchPageTag(String isSearchPageTag) {
        this.mIsSearchPageTag = isSearchPageTag;
    }
}
