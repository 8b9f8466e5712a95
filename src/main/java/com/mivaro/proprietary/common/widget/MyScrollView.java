package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 功能：报告滚动位置、滚到顶部、滚到底部与从底部上滑的 ScrollView
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener mListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) {
            return;
        }
        mListener.onScroll(t);
        if (t == 0) {
            mListener.onTop();
        }
        if (getChildCount() == 0) {
            return;
        }
        int contentHeight = getChildAt(0).getMeasuredHeight();
        if (t + getHeight() >= contentHeight) {
            mListener.onBottom();
        } else if (t < oldt && oldt + getHeight() >= contentHeight) {
            // moved up off the bottom
            mListener.onBottomUp();
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);

        void onBottom();

        void onBottomUp();

        void onTop();
    }
}
