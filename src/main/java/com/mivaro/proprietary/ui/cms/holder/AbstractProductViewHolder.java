/*
 * Base for product rows: it keeps the item view's context for subclasses, which render one
 * CmsTagDto on each setData call.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.common.model.cms.CmsTagDto;

public abstract class AbstractProductViewHolder extends RecyclerView.ViewHolder {
    protected Context context;

    public AbstractProductViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public abstract void setData(CmsTagDto tagDto);
}
