/*
 * Binds receiver entries into rows showing name, phone and the full address built by
 * SNAddressUtil. It uses a view holder stored in each row's tag. The whole list is swapped in
 * through notifyData, and the divider is hidden on the last row.
 */
package com.mivaro.mobile.ebuy.pickuppoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snaddress.util.SNAddressUtil;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.List;

public class PickUpAddressAdapter extends BaseAdapter {


    /**
     * Null until notifyData is called; getCount and getItem treat null as an empty list.
     */
    private List<SNReceiver> mReceiverList;
    private LayoutInflater mInflater;

    public PickUpAddressAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * after the next refresh.
     */
    public void notifyData(List<SNReceiver> addressBeanList) {
        mReceiverList = addressBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mReceiverList == null ? 0 : mReceiverList.size();
    }

    @Override
    public SNReceiver getItem(int position) {
        // Returns null for positions beyond the list instead of throwing.
        if (mReceiverList != null && position < mReceiverList.size())
            return mReceiverList.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A row is inflated only when there is nothing to recycle; recycled rows get their cached
        // views back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.layout_pickup_point_address_list_item, parent, false);
            holder.mTvUserName = (TextView) view.findViewById(R.id.tv_pickup_point_user_name);
            holder.mTvUserPhone = (TextView) view.findViewById(R.id.tv_pickup_point_user_phone);
            holder.mTvAddressContent = (TextView) view.findViewById(R.id.tv_pickup_point_address_content);
            holder.mLine = view.findViewById(R.id.view_address_divider_line);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        SNReceiver data = getItem(position);
        // When no item exists for the position, the texts are left unchanged, so a recycled row
        // keeps its previous values.
        if (data != null) {
            holder.mTvAddressContent.setText(SNAddressUtil.getTotalAddress(data));
            holder.mTvUserName.setText(data.getReceiverName());
            holder.mTvUserPhone.setText(data.getReceiverPhone());
        }



        // Visibility is set in both branches because rows are recycled. With 3 entries, position 2
        // hides the divider and positions 0 and 1 show it.
        if (position == getCount() - 1) {
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

    static class ViewHolder {
        TextView mTvUserName;

        TextView mTvUserPhone;

        TextView mTvAddressContent;

        View mLine;
    }
}
