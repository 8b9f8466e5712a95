/*
 * List adapter for the popup menu rows: each row shows an icon and a text resource from a
 * PopupDto, and a tap passes that row's PopupDto to the listener. Rows are recycled through a view
 * holder stored as the row's tag.
 */
package com.mivaro.proprietary.ui.flweb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.proprietary.R;

import java.util.List;

public class FlPopupAdapter extends BaseAdapter {
    private List<FlPopupWindow.PopupDto> dtos;
    private Context mContext;
    private LayoutInflater inflater;
    private PopupItemClickListener listener;

    public FlPopupAdapter(List<FlPopupWindow.PopupDto> dtos, Context mContext, PopupItemClickListener listener) {
        this.dtos = dtos;
        this.mContext = mContext;
        this.listener = listener;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty menu instead of failing.
        return dtos == null ? 0 : dtos.size();
    }

    @Override
    public Object getItem(int position) {
        return dtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FlPopupViewHolder holder;
        // A new row is inflated only when there is no view to reuse; a recycled row brings its
        // holder back through the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_fl_popup_item,parent,false);
            holder = new FlPopupViewHolder();
            convertView.setTag(holder);
            holder.imageView = (ImageView) convertView.findViewById(R.id.fl_item_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.fl_item_name);
        } else {
            holder = (FlPopupViewHolder) convertView.getTag();
        }
        FlPopupWindow.PopupDto dto = dtos.get(position);
        // iconId and textId are resource ids, so they go through the resource-based setters.
        holder.imageView.setImageResource(dto.iconId);
        holder.textView.setText(dto.textId);
        // The click listener is replaced on every bind, so a recycled row reports its current
        // position and not the one it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The dto is looked up at click time, so the listener gets whatever is at that
                    // position in the list then.
                    listener.click(dtos.get(position));
                }
            }
        });
        return convertView;
    }

    @FunctionalInterface
    public interface PopupItemClickListener {
        void click(FlPopupWindow.PopupDto dto);
    }

    static class FlPopupViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
