/*
 * Extends ViewPager to report when the user drags past the first or last page. dispatchTouchEvent
 * records the x of each ACTION_DOWN and arms isTouch. onTouchEvent then, on ACTION_MOVE, fires
 * onRightSide for a leftward drag beyond criticalValue on the last page, or onLeftSide for a
 * rightward drag beyond it on the first page. All events still reach the normal ViewPager
 * handling.
 */
package com.mivaro.mobile.components.imageselector;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 照片预览中hackViewPager的封装
 */

public class SNCSideViewPager extends ViewPager {
    private boolean isTouch = false;
    private int startX;
    /**
     * The threshold is in pixels. Example: a down at x = 500 followed by a move to x = 290 on the
     * last page gives 500 - 290 = 210 > 200, which fires onRightSide.
     */
    private int criticalValue = 200;
    private onSideListener mOnSideListener;
    public interface onSideListener {
        void onRightSide();
        void onLeftSide();
    }

    public void setOnSideListener(onSideListener onSideListener) {
        mOnSideListener = onSideListener;
    }

    public void setCriticalValue(int criticalValue){
        this.criticalValue = criticalValue;
    }

    public SNCSideViewPager(Context context) {
        this(context, null);
    }

    public SNCSideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // This is recorded in dispatchTouchEvent rather than onTouchEvent, so the start point
            // is captured even if a child consumes the down event.
            startX = (int) ev.getX();
            isTouch = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // An adapter must be set before touches arrive, because its count is read here to
            // detect the last page.
            if (startX - ev.getX() > criticalValue && getCurrentItem() == getAdapter().getCount() - 1 && mOnSideListener != null && isTouch) {
                // Disarming here means a single gesture fires at most one callback; the next
                // ACTION_DOWN re-arms it.
                isTouch = false;
                mOnSideListener.onRightSide();
            }
            if (ev.getX() - startX > criticalValue && getCurrentItem() == 0 && mOnSideListener != null && isTouch) {
                isTouch = false;
                mOnSideListener.onLeftSide();
            }
        }
        return super.onTouchEvent(ev);
    }
}
