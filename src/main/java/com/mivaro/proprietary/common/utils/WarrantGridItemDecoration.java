/*
 * Gives each RecyclerView grid item a space gap on its right and bottom, but drops the right gap
 * when the layout position is a multiple of column; with column 3, positions 0, 3 and 6 get none.
 */
package com.mivaro.proprietary.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class WarrantGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int column;

    public WarrantGridItemDecoration(int space, int column) {
        this.space = space;
        this.column = column;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = space;
        outRect.bottom = space;
        //位置为列数整数倍的ItemView不设置右边偏移间距
        if (parent.getChildLayoutPosition(view) % column == 0){
            outRect.right = 0;
        }
    }
}
