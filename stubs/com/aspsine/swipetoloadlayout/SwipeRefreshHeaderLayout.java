// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout): the base of a refresh
// header; SwipeToLoadLayout tells it how far it is pulled and when the refresh starts and ends.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshHeaderLayout extends FrameLayout {

    public SwipeRefreshHeaderLayout(Context context) {
        super(context);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The header is pulled y pixels down (isComplete: the refresh has ended; automatic: set by code, not by a finger). */
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    public void onRefresh() {
    }

    public void onComplete() {
    }

    public void onReset() {
    }
}
