package com.mivaro.proprietary.ui.adapter.order.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the list rows that bind themselves from the adapter's whole list and their position
 * (setData(context, position, list)); rows bound from one item use setData(context, item). A row
 * that has to refresh its list gets the adapter through setAdapter.
 */
public abstract class AbstractRecycleViewHolder<T> extends RecyclerView.ViewHolder {

    private RecyclerView.Adapter mAdapter;

    public AbstractRecycleViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(Context context, int position, List<T> list);

    public void setData(Context context, T data) {
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
}
