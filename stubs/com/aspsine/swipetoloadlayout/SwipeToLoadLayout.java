// Stand-in for the SwipeToLoadLayout widget (com.aspsine.swipetoloadlayout): a layout around a
// scrolling target (child with id swipe_target, else the first child that is not the header) and an
// optional refresh header (a SwipeRefreshHeaderLayout child). Pulling the target down from its top
// by more than the header height, or setRefreshing(true), starts a refresh and calls
// OnRefreshListener.onRefresh; setRefreshing(false) ends it. The header follows the pull.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener mRefreshListener;
    private SwipeRefreshHeaderLayout mHeaderView;
    private View mTargetView;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private int mLoadingMoreScrollingDuration;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private int mOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshHeaderLayout && mHeaderView == null) {
                mHeaderView = (SwipeRefreshHeaderLayout) child;
            } else if (targetId != 0 && child.getId() == targetId) {
                mTargetView = child;
            } else if (mTargetView == null && !(child instanceof SwipeRefreshHeaderLayout)) {
                mTargetView = child;
            }
        }
        moveTo(0, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** true starts a refresh (the listener's onRefresh runs) unless one is running or refresh is off; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mRefreshing || !mRefreshEnabled) {
                return;
            }
            mRefreshing = true;
            moveTo(mHeaderView != null ? mHeaderView.getHeight() : 0, true);
            if (mHeaderView != null) {
                mHeaderView.onRefresh();
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else if (mRefreshing) {
            mRefreshing = false;
            if (mHeaderView != null) {
                mHeaderView.onComplete();
            }
            moveTo(0, true);
            if (mHeaderView != null) {
                mHeaderView.onReset();
            }
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
    }

    public void setDefaultToLoadingMoreScrollingDuration(int duration) {
        mLoadingMoreScrollingDuration = duration;
    }

    private void moveTo(int offset, boolean automatic) {
        mOffset = Math.max(0, offset);
        if (mTargetView != null) {
            mTargetView.setTranslationY(mOffset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(mOffset - mHeaderView.getHeight());
            mHeaderView.onMove(mOffset, !mRefreshing, automatic);
        }
    }

    private boolean canPull() {
        return mRefreshEnabled && !mRefreshing && mTargetView != null && !mTargetView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPull() && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canPull()) {
                    mDragging = true;
                    // the header moves half as far as the finger
                    moveTo((int) ((ev.getY() - mDownY) / 2), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP;
                mDragging = false;
                int trigger = mHeaderView != null && mHeaderView.getHeight() > 0
                        ? mHeaderView.getHeight() : getHeight() / 8;
                if (release && mOffset >= trigger) {
                    setRefreshing(true);
                } else if (!mRefreshing) {
                    moveTo(0, false);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
