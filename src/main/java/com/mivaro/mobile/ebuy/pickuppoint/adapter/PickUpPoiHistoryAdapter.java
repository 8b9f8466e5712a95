/*
 * Lists the names of history POI entries, showing at most ten rows. The list is fixed at
 * construction and kept by reference. Rows reuse a view holder kept in their tag.
 */
package com.mivaro.mobile.ebuy.pickuppoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;

import java.util.List;

public class PickUpPoiHistoryAdapter extends BaseAdapter {
    /**
     * With 15 entries getCount returns 10, so positions 10 to 14 are never requested.
     */
    private static final int MAX_COUNT = 10;
    List<OutPoiBean> mPoiList;
    private LayoutInflater mInflater;

    public PickUpPoiHistoryAdapter(Context context, List<OutPoiBean> list) {
        mInflater = LayoutInflater.from(context);
        mPoiList = list;
    }

    @Override
    public int getCount() {
        int size = mPoiList == null ? 0 : mPoiList.size();
        if (size > MAX_COUNT) {
            size = MAX_COUNT;
        }
        return size;
    }

    @Override
    public OutPoiBean getItem(int position) {
        // Null, empty or out-of-range requests return null rather than throwing.
        if (mPoiList == null || mPoiList.isEmpty() || position >= mPoiList.size())
            return null;

        return mPoiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        View view;
        if (convertView == null) {
            viewHodler = new ViewHolder();
            view = mInflater.inflate(R.layout.layout_pickup_point_poi_history_item, parent, false);
            viewHodler.tvPoiName = (TextView) view.findViewById(R.id.tv_pickup_history_poi_name);
            view.setTag(viewHodler);
        } else {
            view = convertView;
            viewHodler = (ViewHolder) view.getTag();
        }

        // When there is no item for the position, the name is left untouched on a recycled row.
        if (getItem(position) != null) {
            viewHodler.tvPoiName.setText(getItem(position).getOutPoiName());
        }

        return view;
    }

    static class ViewHolder {
        TextView tvPoiName;
    }
}
