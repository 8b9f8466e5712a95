package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * 功能：商品页的上下两屏：第一个子视图是商品信息，第二个是图文详情。在商品信息底部继续上拉
 * 超过高度的 percent 时打开详情，在详情顶部下拉超过同样距离时关闭；状态变化回调
 * OnSlideDetailsListener。
 */
public class SlideDetailsLayout_New extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    private final int mTouchSlop;
    private float mPercent = 0.2f;
    private Status mStatus = Status.CLOSE;
    private OnSlideDetailsListener mListener;
    private float mDownY;
    private float mOffset;

    public SlideDetailsLayout_New(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout_New(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPercent(float percent) {
        mPercent = percent;
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    /** 详情里的第 item 个标签页（详情中有 ViewPager 时） */
    public void setCurrentSelect(int item) {
        ViewPager pager = getChildCount() > 1 ? findPager(getChildAt(1)) : null;
        if (pager != null) {
            pager.setCurrentItem(item);
        }
    }

    private ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    public void smoothOpen(boolean smooth) {
        moveTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        moveTo(Status.CLOSE, smooth);
    }

    /** 回到商品信息 */
    public void backToTop() {
        moveTo(Status.CLOSE, true);
    }

    private void moveTo(Status status, boolean smooth) {
        mOffset = status == Status.OPEN ? -getHeight() : 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (smooth) {
                getChildAt(i).animate().translationY(mOffset).setDuration(300).start();
            } else {
                getChildAt(i).setTranslationY(mOffset);
            }
        }
        if (mStatus != status) {
            mStatus = status;
            if (mListener != null) {
                mListener.onStatucChanged(status);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        if (mStatus == Status.CLOSE) {
            return dy < -mTouchSlop && !getChildAt(0).canScrollVertically(1);
        }
        return dy > mTouchSlop && !getChildAt(1).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float base = mStatus == Status.OPEN ? -getHeight() : 0;
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationY(Math.max(-getHeight(), Math.min(0, base + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(dy) > getHeight() * mPercent;
                if (mStatus == Status.CLOSE) {
                    moveTo(far && dy < 0 ? Status.OPEN : Status.CLOSE, true);
                } else {
                    moveTo(far && dy > 0 ? Status.CLOSE : Status.OPEN, true);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }
}
