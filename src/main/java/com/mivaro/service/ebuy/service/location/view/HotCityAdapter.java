/*
 * Adapter for hot city names, capped at twelve rows, with one row optionally highlighted. notify
 * replaces the cities and clears the highlight, and setSelectPosition sets it afterwards. getItem
 * returns null past the stored list, and getView then leaves that row's text and selected state as
 * they were.
 */
package com.mivaro.service.ebuy.service.location.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.service.ebuy.service.location.model.HotCity;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends BaseAdapter {

    private Context mContext;

    private List<HotCity> mAreaList;

    private int mSelectPosition = -1;

    public HotCityAdapter(Context context) {
        super();
        this.mContext = context;
        mAreaList = new ArrayList<>();
    }


    /**
     * The list is cleared and refilled in place; a null list leaves the adapter empty.
     */
    public void notify(List<HotCity> provinces) {
        mSelectPosition = -1;
        mAreaList.clear();
        if (provinces != null){
            mAreaList.addAll(provinces);
        }
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position){
        mSelectPosition = position;
        // Negative positions clear the highlight. The check uses the full list size, not the
        // twelve-row cap, so with 20 cities a position of 15 is stored but no shown row matches
        // it.
        if (position < 0 || position > mAreaList.size()){
            mSelectPosition = -1;
        }
    }

    @Override
    public int getCount() {
        // at most 12 hot cities are shown
        return mAreaList != null ? (mAreaList.size() > 12 ? 12 : mAreaList.size()) : 0;
    }

    @Override
    public HotCity getItem(int position) {
        if (mAreaList != null && position < mAreaList.size()) {
            return mAreaList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.cpt_les_hot_city_list_item, parent,false);
            holder.tvName = (TextView) view.findViewById(R.id.tv_hot_city_name);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        HotCity area = getItem(position);
        if (area != null) {
            holder.tvName.setText(area.getHotCityName());
            // No special case for -1 is needed, since no row position equals it.
            holder.tvName.setSelected(position == mSelectPosition ? true : false);
        }
        return view;
    }

    static class ViewHolder{
        TextView tvName;
    }

}
