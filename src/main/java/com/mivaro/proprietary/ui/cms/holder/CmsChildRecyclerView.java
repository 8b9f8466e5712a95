package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A product list of the home page's category menu floor (one per CmsProductListFragment).
 */
public class CmsChildRecyclerView extends RecyclerView {

    public CmsChildRecyclerView(Context context) {
        super(context);
    }

    public CmsChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CmsChildRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
