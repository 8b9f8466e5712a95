/*
 * Gives every item in a RecyclerView the same fixed margins on all four sides. The margins are
 * scaled once, in the constructor, through the X dimension helper.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.components.utils.DimensioUiUtils;

public class DialogNewPersonItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int top;
    private int right;
    private int bottom;

    public DialogNewPersonItemDecoration(Context context, float left, float top, float right, float bottom) {
        // All four sides go through the same helper, genScaleXDimens, including top and bottom.
        this.left = DimensioUiUtils.genScaleXDimens(context, left);
        this.top = DimensioUiUtils.genScaleXDimens(context, top);
        this.right = DimensioUiUtils.genScaleXDimens(context, right);
        this.bottom = DimensioUiUtils.genScaleXDimens(context, bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets ignore position and state, so the first and last items get the same spacing
        // as all the others.
        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
