/*
 * Lists provinces in a RecyclerView. The selected one gets the white color as its background and
 * bold text; the others get the transparent color and normal weight. Taps report the row's current
 * adapter position to the listener. This adapter never changes any entry's select flag, so a
 * selection change must come from the caller updating the entries and refreshing.
 */
package com.mivaro.proprietary.ui.adapter.search;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;

import java.util.List;

public class FilterChooseProvinceAdapter extends RecyclerView.Adapter<FilterChooseProvinceAdapter.ProvinceViewHolder> {

    /**
     * Used only to resolve color resources while binding.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<AddressListItemDto> provinceBeanList;

    public FilterChooseProvinceAdapter(List<AddressListItemDto> list, Context context) {
        this.provinceBeanList = list;
        this.context = context;
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProvinceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_choose_address_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProvinceViewHolder holder, final int position) {
        AddressListItemDto provinceBean = provinceBeanList.get(position);
        // Sets the view's selected state in addition to the explicit background and typeface
        // applied below.
        holder.addressProvinceName.setSelected(provinceBean.isSelect());
        // Both branches set background and typeface, so a recycled row never keeps another
        // province's style.
        if (provinceBean.isSelect()) {
            holder.addressProvinceName.setBackgroundColor(ContextCompat.getColor(context, R.color.zsapp_color_FFFFFF));
            holder.addressProvinceName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.addressProvinceName.setBackgroundColor(ContextCompat.getColor(context, R.color.zsapp_color_00000000));
            holder.addressProvinceName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.addressProvinceName.setText(provinceBean.getName());
        holder.addressProvinceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. The listener must already be set, because it
                // is called without a null check.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return provinceBeanList == null ? 0 : provinceBeanList.size();
    }

    class ProvinceViewHolder extends RecyclerView.ViewHolder {
        TextView addressProvinceName;

        ProvinceViewHolder(View itemView) {
            super(itemView);
            addressProvinceName = (TextView) itemView.findViewById(R.id.address_province_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

}
