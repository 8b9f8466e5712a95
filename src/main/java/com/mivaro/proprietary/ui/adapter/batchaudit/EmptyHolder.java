/*
 * Bare RecyclerView holder that wraps the given view and binds nothing itself.
 */
package com.mivaro.proprietary.ui.adapter.batchaudit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 批量审核-Empty
 */

public class EmptyHolder extends RecyclerView.ViewHolder {
    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
