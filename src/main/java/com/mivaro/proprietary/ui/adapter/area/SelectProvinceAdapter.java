/*
 * Feeds a list of address entries to an AdapterView, one row per entry, showing each entry's name
 * from the adapter_address_select layout. The list passed to the constructor is kept by reference.
 * getView reuses recycled rows through a holder stored as the view's tag, so the TextView is
 * looked up only when a row is first inflated.
 */
package com.mivaro.proprietary.ui.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;

import java.util.List;

public class SelectProvinceAdapter extends BaseAdapter {

    /**
     * A null list makes getCount report 0 rows, so getItem and getView are then never asked for a
     * position.
     */
    private List<AddressListItemDto> provinces;
    private Context context;

    public SelectProvinceAdapter(List<AddressListItemDto> mListItem, Context mContext) {
        provinces = mListItem;
        context = mContext;
    }

    @Override
    public int getCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectPronviceHolder holder;
        // A null convertView means no recycled row is available. The holder is built once here and
        // stored as the tag, so later reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address_select, null);
            holder = new SelectPronviceHolder();
            convertView.setTag(holder);
            holder.province = convertView.findViewById(R.id.addressAdapter_name);

        } else {
            holder = (SelectPronviceHolder) convertView.getTag();

        }
        holder.province.setText(provinces.get(position).getName());

        return convertView;
    }

    static class SelectPronviceHolder {
        TextView province; //省份名字

    }


}
