/*
 * Lists cities in a RecyclerView, one text row per address entry, marked selected from the entry's
 * flag. A tap hands the tapped entry itself to the listener rather than its index. setCityBeanList
 * only swaps the list reference, so a separate refresh is needed to show new data.
 */
package com.mivaro.proprietary.ui.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;

import java.util.List;

public class FilterChooseCityAdapter extends RecyclerView.Adapter<FilterChooseCityAdapter.CityViewHolder> {

    /**
     * Set through setOnItemClickListener. It must be set before any row is tapped, because the
     * click handler calls it without a null check.
     */
    public FilterChooseCityAdapter.OnItemClickListener onItemClickListener;
    private List<AddressListItemDto> cityBeanList;

    /**
     * 地市级
     *
     * @param list
     */
    public FilterChooseCityAdapter(List<AddressListItemDto> list) {
        this.cityBeanList = list;
    }

    public void setCityBeanList(List<AddressListItemDto> list) {
        this.cityBeanList = list;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_choose_city_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {
        holder.addressCityName.setText(cityBeanList.get(position).getName());
        // The selected flag is applied on every bind, so a recycled row always reflects its
        // current entry.
        holder.addressCityName.setSelected(cityBeanList.get(position).isSelect());
        holder.addressCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not taken from the bind-time
                // parameter, so the entry handed out matches the row's current place in the
                // adapter.
                onItemClickListener.onItemClick(v, cityBeanList.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return cityBeanList == null ? 0 : cityBeanList.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView addressCityName;

        CityViewHolder(View itemView) {
            super(itemView);
            addressCityName = (TextView) itemView.findViewById(R.id.address_city_name);
        }
    }

    public void setOnItemClickListener(FilterChooseCityAdapter.OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, AddressListItemDto addressListItemDto);
    }
}
