package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 功能：侧滑菜单行：第一个子视图是内容，其后的子视图是藏在右侧（leftSwipe 为 false 时在左侧）
 * 的菜单（如删除按钮）。横向拖动露出菜单，松手时按拖过的距离展开或收起。
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int mTouchSlop;
    private boolean mSwipeEnable = true;
    private boolean mLeftSwipe = true;
    private boolean mIos = true;
    private int mMenuWidth;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 为 true 时拖动中不响应内容的点击 */
    public void setIos(boolean ios) {
        mIos = ios;
    }

    public void setLeftSwipe(boolean leftSwipe) {
        mLeftSwipe = leftSwipe;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMenuWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                mMenuWidth += child.getMeasuredWidth();
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        int width = getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                left = mLeftSwipe ? child.getMeasuredWidth() : -mMenuWidth;
            } else {
                child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return mIos && mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = (int) (getScrollX() + mLastX - ev.getX());
                int min = mLeftSwipe ? 0 : -mMenuWidth;
                int max = mLeftSwipe ? mMenuWidth : 0;
                scrollTo(Math.max(min, Math.min(max, target)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = Math.abs(getScrollX()) > mMenuWidth / 2;
                scrollTo(open ? (mLeftSwipe ? mMenuWidth : -mMenuWidth) : 0, 0);
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
