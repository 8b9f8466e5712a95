package com.mivaro.mobile.ebuy.pickuppoint.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list of pickup points inside the scrolling pickup page: it is as tall as all its rows, so the
 * page scrolls and the list doesn't.
 */
public class PickUpListView extends ListView {

    public PickUpListView(Context context) {
        super(context);
    }

    public PickUpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PickUpListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
