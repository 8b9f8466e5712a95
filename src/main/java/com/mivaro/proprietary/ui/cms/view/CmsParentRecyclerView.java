package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The home page's outer list of CMS floors; the last floor holds the category product lists
 * (CmsChildRecyclerView).
 */
public class CmsParentRecyclerView extends RecyclerView {

    public CmsParentRecyclerView(Context context) {
        super(context);
    }

    public CmsParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CmsParentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets a vertical linear layout manager on this list and returns it.
     */
    public LinearLayoutManager initLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        return layoutManager;
    }
}
