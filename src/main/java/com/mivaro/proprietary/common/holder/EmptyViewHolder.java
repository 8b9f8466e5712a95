/*
 * Holds an item view for a list row and adds no fields or lookups beyond the base holder.
 */
package com.mivaro.proprietary.common.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 空视图布局，用于处理列表无数据的情况
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
