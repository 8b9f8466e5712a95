/*
 * Spaces RecyclerView items laid out in a fixed number of columns: a gap below every item and a
 * left inset that grows with the item's column.
 */
package com.mivaro.proprietary.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的分割线
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int column;

    public SpaceItemDecoration(int space, int column) {
        this.space = space;
        this.column = column;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = space;
        // column must not be zero. With column 3 and space 10, adapter position 4 lands in column
        // 1, so left is 10.
        int position = parent.getChildAdapterPosition(view) % column;
        outRect.left = position * space;
    }
}
