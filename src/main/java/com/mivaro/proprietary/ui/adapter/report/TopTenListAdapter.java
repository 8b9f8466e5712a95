/*
 * Shows a top-ten report as a RecyclerView of head, title and content rows, chosen by each
 * TopTenConvertBean's item type. addList appends the new beans, re-sorts the whole list with
 * ReportItemData so rows group by top type and then by item type, and redraws. clearList empties
 * the list without redrawing. Binding is delegated: each holder receives the context, its
 * position, the full list and this adapter, and picks its own data.
 */
package com.mivaro.proprietary.ui.adapter.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.report.TopTenConvertBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.adapter.report.viewholder.TopTenContentHolder;
import com.mivaro.proprietary.ui.adapter.report.viewholder.TopTenHeadHolder;
import com.mivaro.proprietary.ui.adapter.report.viewholder.TopTenTitleHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopTenListAdapter extends RecyclerView.Adapter<AbstractRecycleViewHolder> {
    private ArrayList<TopTenConvertBean> mData = new ArrayList<TopTenConvertBean>();
    private Context mContext;
    /**
     * Each view type value equals the item type it maps from, so getItemViewType returns 1, 2 or 3
     * for matching beans.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_Line = 3;
    public static final int TYPE_CONTENT = 3;

    public TopTenListAdapter(Context context) {
        mContext = context;
    }

    public void addList(List<TopTenConvertBean> list) {
        // Earlier items are sorted together with the new ones, so the order holds across several
        // addList calls.
        mData.addAll(list);
        ReportItemData comparator = new ReportItemData();
        Collections.sort(mData, comparator);
        notifyDataSetChanged();
    }

    public void clearList() {
        // The view is not notified here; the next addList's notifyDataSetChanged is what refreshes
        // the display.
        mData.clear();
    }

    @Override
    public AbstractRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A view type outside 1 to 3 returns null from this method.
        if (viewType == TYPE_HEAD) {
            return new TopTenHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top10_head, parent, false));
        } else if (viewType == TYPE_TITLE) {

            return new TopTenTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top10_title, parent, false));
        } else if (viewType == TYPE_CONTENT) {
            return new TopTenContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top10_content, parent, false));
        } else {
            return null;
        }

    }

    @Override
    public void onBindViewHolder(AbstractRecycleViewHolder holder, int position) {
        // The holder gets the whole list and its position, and indexes the list itself.
        holder.setData(mContext, position, mData);
        holder.setAdapter(this);
    }

    @Override
    public int getItemViewType(int position) {
        TopTenConvertBean item = mData.get(position);
        if (item != null) {
            // A null bean, or an item type other than 1, 2 or 3, falls back to the superclass's
            // default view type.
            if (item.getItemType() == 1) {
                return TYPE_HEAD;
            } else if (item.getItemType() == 2) {
                return TYPE_TITLE;
            } else if (item.getItemType() == 3) {
                return TYPE_CONTENT;
            }
        }
        return super.getItemViewType(position);

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }
}
