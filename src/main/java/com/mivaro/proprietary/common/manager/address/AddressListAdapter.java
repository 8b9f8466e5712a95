/*
 * Shows address entries as a single-choice list. Each row's text is marked selected from the
 * item's isSelect flag, and a tap moves the selection to that row, tells the listener and redraws.
 * The list passed in is shared, and its items' flags are changed in place.
 */
package com.mivaro.proprietary.common.manager.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressItemViewHolder> {

    private List<AddressListItemDto> listItemDtos;

    private LayoutInflater inflater;

    private AddressItemClickListener listener;

    public AddressListAdapter(List<AddressListItemDto> listItemDtos, Context context, AddressItemClickListener listener) {
        this.listItemDtos = listItemDtos;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public AddressItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_address_list_item, parent, false);
        return new AddressItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressItemViewHolder holder, int position) {
        final AddressListItemDto itemDto = listItemDtos.get(position);
        holder.textView.setSelected(itemDto.isSelect());
        holder.textView.setText(itemDto.getName());
        // A tap does nothing unless a listener was given, so without one the selection never
        // changes.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Clears every flag and sets only the tapped one; with three items and a tap
                    // at 1, the flags become false, true, false.
                    for (int i = 0; i < listItemDtos.size(); i++) {
                        listItemDtos.get(i).setSelect(false);
                        if (i == position) listItemDtos.get(i).setSelect(true);
                    }
                    listener.onItemClick(itemDto, position);
                    // Rebinds every row so each setSelected call matches the new flags.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter.
        return listItemDtos == null ? 0 : listItemDtos.size();
    }

    class AddressItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public AddressItemViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.dialogAddressFragment_itemTv);
        }
    }

    interface AddressItemClickListener {
        void onItemClick(AddressListItemDto item, int index);
    }

}
