/*
 * Backs the frequent-purchase list, with one row per order and the layout chosen by how many
 * products the order holds. getItemViewType sorts each entry into a single, multi or empty type.
 * onCreateViewHolder inflates the matching holder and gives the shared ClickEventListener to
 * single and multi holders. onBindViewHolder hands each holder its position and the whole list.
 * The list can be replaced with setOrderBeanList or grown page by page with addList.
 */
package com.mivaro.proprietary.ui.adapter.oftenbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyListBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 常购清单适配器
 */

public class PurchaseListAdapter extends RecyclerView.Adapter<AbstractRecycleViewHolder> {

    /**
     * Type values are -1, 0, 1 and -2; onCreateViewHolder switches on them, and any value it does
     * not match gets the no-data holder.
     */
    private final int TYPE_EMPTY = -1;
    private final int TYPE_SINGLE = TYPE_EMPTY + 1;
    private final int TYPE_MULTI = TYPE_SINGLE + 1;
    private final int TYPE_FOOTER = -2;

    /**
     * Starts as an empty list; setOrderBeanList can replace it, even with null, which the null
     * checks below handle.
     */
    private List<OftenBuyListBean.DataBean.ResultObjectBean> mResultObjectList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater layoutInflater;
    private ClickEventListener mClickEventListener;

    public PurchaseListAdapter(Context context, ClickEventListener mClickEventListener) {
        mContext = context;
        this.mClickEventListener = mClickEventListener;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends a page and rebinds every row; when the list is null, the page is dropped.
     */
    public void addList(List<OftenBuyListBean.DataBean.ResultObjectBean> resultObjectBeanList) {
        if (null != mResultObjectList) {
            mResultObjectList.addAll(resultObjectBeanList);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        if (null != mResultObjectList) {
            mResultObjectList.clear();
        }
    }

    @Override
    public AbstractRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        AbstractRecycleViewHolder holder = null;
        switch (viewType) {
            case TYPE_SINGLE:
                view = layoutInflater.inflate(R.layout.frequent_purchase_single_item, parent, false);
                // The listener is attached once, when the holder is created, so a holder keeps the
                // same listener while it is recycled across positions.
                holder = new SingleOrderHolder(view);
               ((SingleOrderHolder)holder).setEventListener(mClickEventListener);
                break;
            case TYPE_MULTI:
                view = layoutInflater.inflate(R.layout.frequent_purchase_multi_item, parent, false);
                holder = new MultiOrderHolder(view);
                ((MultiOrderHolder) holder).setEventListener(mClickEventListener);
                break;
            case TYPE_FOOTER:
                view = layoutInflater.inflate(R.layout.home_bottom_layout, parent, false);
                holder = new FooterHolder(view);
                break;
            // Covers TYPE_EMPTY and any other value, showing the no-order placeholder.
            default:
                view = layoutInflater.inflate(R.layout.layout_load_error, parent, false);
                holder = new  NoOrderHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(AbstractRecycleViewHolder holder, int position) {
        holder.setData(mContext, position, mResultObjectList);
    }

    @Override
    public int getItemCount() {
        // Counts only the orders, with no footer or placeholder row, so an empty list shows
        // nothing.
        if (mResultObjectList == null) {
            return 0;
        }
        return mResultObjectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An order with exactly 1 product gets the single layout and one with more gets the multi
        // layout. A null entry, a null item list or an empty item list gives the empty type; for
        // example, 0 products shows the no-order placeholder for that row.
        if (position >= 0 && mResultObjectList != null && mResultObjectList.get(position) != null
                && mResultObjectList.get(position).getItemList() != null) {
            if (mResultObjectList.get(position).getItemList().size() == 1) {
                return TYPE_SINGLE;
            } else if (mResultObjectList.get(position).getItemList().size() > 1) {
                return TYPE_MULTI;
            }
        }
        return TYPE_EMPTY;
    }

    /**
     * Swaps in the caller's list itself; later addList and clearList calls change that same list,
     * and the rows update at the next notify.
     */
    public void setOrderBeanList(List<OftenBuyListBean.DataBean.ResultObjectBean> resultObjectBeanList) {
        this.mResultObjectList = resultObjectBeanList;
    }

}
