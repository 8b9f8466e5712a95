/*
 * Shows each entry of a string array as one RecyclerView row, inflating a one-text item layout per
 * holder and binding the entry at that position.
 */
package com.mivaro.proprietary.common.update;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;

public class UpdateContentAdapter extends
        RecyclerView.Adapter<UpdateContentAdapter.ContentViewHolder> {

    private Context context;
    private String[] list;
    private LayoutInflater inflater;

    public UpdateContentAdapter(String[] list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View view = inflater.inflate(R.layout.adapter_dialog_update_content_item,
                parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // A null or empty entry shows as an empty string.
        holder.textView.setText(TextUtils.isEmpty(list[position]) ? "" :
                list[position]);
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so onBindViewHolder is never called with a null list.
        return list == null ? 0 : list.length;
    }

    /**
     * Keeps the looked-up text view so each bind skips findViewById.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.dialogUpdateAdapter_item);
        }
    }

}
