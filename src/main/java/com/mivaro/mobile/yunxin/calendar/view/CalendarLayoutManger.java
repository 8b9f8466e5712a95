/*
 * A LinearLayoutManager that remembers how far its last vertical scroll actually moved, so that
 * distance can be read after the scroll.
 */
package com.mivaro.mobile.yunxin.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CalendarLayoutManger extends LinearLayoutManager {
    private int mScrolledY;

    public CalendarLayoutManger(Context context) {
        super(context);
    }

    public CalendarLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CalendarLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the distance the parent really consumed, which can be less than dy at the ends of
        // the list; for example, dy 50 with 20 px left gives 20.
        mScrolledY = super.scrollVerticallyBy(dy, recycler, state);
        return mScrolledY;
    }

    /**
     * Holds only the latest call's value and is 0 before any vertical scroll.
     */
    public int getScrolledY() {
        return mScrolledY;
    }
}
