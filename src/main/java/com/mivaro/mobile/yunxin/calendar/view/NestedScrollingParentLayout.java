/*
 * Lets a vertical drag or fling first collapse or reopen the first child, a WeekView, by scrolling
 * this whole layout between 0 and mMaxScrollHeight, and then pass the excess scroll on to the
 * second child, a RecyclerView. Every touch is intercepted, and onTouchEvent applies each move
 * directly. It forwards only presses and taps to the list or the week view. On release it either
 * starts a Scroller fling or snaps the layout fully open or collapsed with a 200 ms startScroll.
 * computeScroll then consumes the scroller frame by frame, splitting each delta between this
 * layout and the list the same way a drag does.
 */
package com.mivaro.mobile.yunxin.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.utils.YXDimenUtils;

public class NestedScrollingParentLayout extends ConstraintLayout {
    // view相关
    private WeekView mWeekView;
    private RecyclerView mRvActivity;
    /**
     * Net drag distance in pixels (20dp, so 60px at density 3). Beyond it, the release snap
     * follows the drag direction; within it, the scroll position at touch-down decides.
     */
    private final int mMaxScrollBack = YXDimenUtils.dp2px(getContext(), 20);
    /**
     * Background painted in onDraw behind the children; its bounds follow the view size in
     * onSizeChanged.
     */
    private Drawable mBg = ContextCompat.getDrawable(getContext(), R.drawable.yx_calendar_bg_activity_bottom);

    // scroller相关
    private Scroller mScroller;
    /**
     * True while the scroller runs a user fling rather than a snap; computeScroll uses it to
     * choose between splitting deltas and a plain scrollTo.
     */
    private boolean mIsFling;
    /**
     * Last scroller y already consumed; it is set to getScrollY() when a fling starts and reset to
     * 0 when the scroller finishes.
     */
    private int mLastScrollerY;

    /**
     * Set when the press lands inside the week view; on a tap release it gates forwarding to
     * onSingleTapUp.
     */
    private boolean mIsDownMonth;

    // 速率跟踪相关
    private VelocityTracker mVelocityTracker;
    private int mLastMotionY;
    /**
     * True when the release velocity is positive, meaning the finger moved down, so the layout
     * opens toward scroll 0.
     */
    private boolean mIsDownFling;
    /**
     * Signed distance this layout's own scroll moved in the current drag or fling, excluding what
     * went to the list; positive means collapsing.
     */
    private int mScrollHeight;
    /**
     * Sum of absolute move deltas, compared with the touch slop to tell a tap from a drag.
     */
    private int mScrollHeightTotal;
    private int mDownScrollY;

    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    /**
     * Largest scrollY, at which the week view is collapsed to its minimum height; it is computed
     * in onLayout.
     */
    private int mMaxScrollHeight;

    /**
     * Screen-space rectangles reused for hit tests against raw event coordinates, so no Rect is
     * allocated per event.
     */
    private Rect mRect1;
    private Rect mRect2;

    public NestedScrollingParentLayout(Context context) {
        super(context);
        // Scaled thresholds from the platform, so slop and fling limits match the device density.
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new Scroller(getContext());
        mRect1 = new Rect();
        mRect2 = new Rect();
        initView();
    }

    public NestedScrollingParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new Scroller(getContext());
        mRect1 = new Rect();
        mRect2 = new Rect();
        initView();
    }

    public NestedScrollingParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new Scroller(getContext());
        mRect1 = new Rect();
        mRect2 = new Rect();
        initView();
    }

    private void initView() {
        // ViewGroups skip onDraw by default; without this the background drawable would never be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            if (mIsFling) {
                int oldY = getScrollY();
                int currY = mScroller.getCurrY();
                // The fling starts at the current scrollY, so the difference from the last
                // consumed y is this frame's delta; for example, last 120 and current 150 give dy
                // 30.
                int dy = currY - mLastScrollerY;
                mLastScrollerY = currY;
                if (dy > 0) {
                    int scrollDis = oldY + dy;
                    int offset = 0;
                    // Example: max 200, oldY 190, dy 30 gives scrollDis 220. The layout clamps to
                    // 200 and the 20px remainder goes to the list if it can still scroll down.
                    if (scrollDis > mMaxScrollHeight) {
                        scrollTo(0, mMaxScrollHeight);
                        offset = scrollDis - mMaxScrollHeight;
                        if (mRvActivity.getVisibility() == View.VISIBLE && mRvActivity.canScrollVertically(1)) {
                            mRvActivity.scrollBy(0, offset);
                        }
                    } else {
                        scrollBy(0, dy);
                    }
                    mScrollHeight += dy - offset;
                } else if (dy < 0) {
                    // Downward content motion goes to the list first until it reaches its top.
                    // What remains after subtracting the layout manager's getScrolledY value is
                    // applied to this layout, clamped at 0.
                    if (mRvActivity.getVisibility() == View.VISIBLE && mRvActivity.canScrollVertically(-1)) {
                        mRvActivity.scrollBy(0, dy);
                        CalendarLayoutManger layoutManger = (CalendarLayoutManger) mRvActivity.getLayoutManager();
                        dy -= layoutManger.getScrolledY();
                    }
                    if (oldY + dy >= 0) {
                        scrollBy(0, dy);
                    } else {
                        scrollTo(0, 0);
                    }
                    mScrollHeight += dy;
                }
                /* 若控件不能滑动，则停止scroller，即没有fling效果*/
                if (!isNeedFling() && !mScroller.isFinished()) mScroller.forceFinished(true);

                // Posting both invalidations makes the week view redraw and keeps computeScroll
                // running on the next frame.
                ViewCompat.postInvalidateOnAnimation(mWeekView);
                ViewCompat.postInvalidateOnAnimation(NestedScrollingParentLayout.this);
            } else {
                // Snap animations are started with startScroll in absolute scrollY, so the current
                // y is applied as is.
                scrollTo(0, mScroller.getCurrY());
                ViewCompat.postInvalidateOnAnimation(mWeekView);
                ViewCompat.postInvalidateOnAnimation(NestedScrollingParentLayout.this);
            }
        } else {
            mLastScrollerY = 0;
            // 处理fling逻辑
            if (mIsFling) {
                mIsFling = false;
                // A fling that moved this layout not at all, for example because all of it went to
                // the list, ends without a snap.
                if (Math.abs(mScrollHeight) <= 0) return;
                int oldY = getScrollY();
                // After a fling the layout snaps in the fling's direction. Example: oldY 80, max
                // 200, upward fling gives dy 120 to fully collapse.
                int dy = mIsDownFling ? -oldY : mMaxScrollHeight - oldY;
                if (Math.abs(dy) > 0) {
                    // mIsFling is already false, so the following frames take the plain scrollTo
                    // path.
                    mScroller.startScroll(getScrollX(), oldY, 0, dy, 200);
                    ViewCompat.postInvalidateOnAnimation(mWeekView);
                    ViewCompat.postInvalidateOnAnimation(NestedScrollingParentLayout.this);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child order is fixed: index 0 must be the WeekView and index 1 the RecyclerView, or
        // these casts throw.
        mWeekView = (WeekView) getChildAt(0);
        mRvActivity = (RecyclerView) getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams params = (LayoutParams) mRvActivity.getLayoutParams();
        // The list is measured with a bottom margin equal to the week view's minimum height, and
        // its layout height is then pinned to the measured result for later passes.
        params.bottomMargin = mWeekView.getMinHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        params.height = mRvActivity.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Example: a 600px week view with a 150px minimum height gives a 450px collapse range.
        mMaxScrollHeight = mWeekView.getHeight() - mWeekView.getMinHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBg.setBounds(new Rect(0, 0, w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Translating by scrollY cancels the canvas scroll offset, so the background stays fixed
        // on screen while the children scroll.
        canvas.translate(0, getScrollY());
        mBg.draw(canvas);
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children never receive events directly; this layout forwards presses, taps and cancels
        // to them by hand.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One tracker is obtained lazily and reused, and it is cleared after each release.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        boolean handler = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops any running fling or snap so the finger catches the content.
                if (!mScroller.isFinished()) mScroller.forceFinished(true);
                mIsFling = false;
                mLastMotionY = (int) event.getY();
                mScrollHeight = 0;
                mScrollHeightTotal = 0;
                mDownScrollY = getScrollY();

                mRvActivity.getGlobalVisibleRect(mRect1);
                mWeekView.getGlobalVisibleRect(mRect2);
                if (mRect1.contains((int) event.getRawX(), (int) event.getRawY())) {
                    // 将事件转换到列表的坐标系后转发
                    MotionEvent newEvent = MotionEvent.obtain(event);
                    // Maps from this layout's coordinates to the list's by adding the scroll and
                    // subtracting the list's position; for example, y 250, scrollY 100 and list
                    // top 300 give 50.
                    newEvent.offsetLocation(getScrollX() - mRvActivity.getLeft(), getScrollY() - mRvActivity.getTop());
                    // Only the press is forwarded here; moves scroll the list through scrollBy, so
                    // the list mainly receives a press that a later release or cancel ends.
                    mRvActivity.dispatchTouchEvent(newEvent);
                    newEvent.recycle();
                } else if (mRect2.contains((int) event.getRawX(), (int) event.getRawY())) {
                    mIsDownMonth = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                // A positive dy means the finger moved up, which collapses the week view and then
                // scrolls the list forward.
                int dy = mLastMotionY - y;
                int oldY = getScrollY();
                mLastMotionY = y;
                mScrollHeightTotal += Math.abs(dy);
                if (dy > 0) {
                    int scrollDis = oldY + dy;
                    int offset = 0;
                    if (scrollDis > mMaxScrollHeight) {
                        scrollTo(0, mMaxScrollHeight);
                        offset = scrollDis - mMaxScrollHeight;
                        if (mRvActivity.getVisibility() == View.VISIBLE && mRvActivity.canScrollVertically(1)) {
                            mRvActivity.scrollBy(0, offset);
                        }
                    } else {
                        scrollBy(0, dy);
                    }
                    mScrollHeight += dy - offset;
                } else if (dy < 0) {
                    if (mRvActivity.getVisibility() == View.VISIBLE && mRvActivity.canScrollVertically(-1)) {
                        mRvActivity.scrollBy(0, dy);
                        CalendarLayoutManger layoutManger = (CalendarLayoutManger) mRvActivity.getLayoutManager();
                        dy -= layoutManger.getScrolledY();
                    }
                    if (oldY + dy >= 0) {
                        scrollBy(0, dy);
                    } else {
                        scrollTo(0, 0);
                    }
                    mScrollHeight += dy;
                }
                ViewCompat.postInvalidateOnAnimation(mWeekView);
                break;
            case MotionEvent.ACTION_UP:
                mIsFling = false;
                // 首先计算速率
                mVelocityTracker.addMovement(event);
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                // Velocity is in pixels per second, capped at the maximum fling velocity, and
                // positive when the finger moves down.
                int velocityY = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.clear();
                if (Math.abs(velocityY) > mMinFlingVelocity) {
                    // A fling cancels the list's pending press so no item click fires.
                    cancelListTouch(event);
                    mScrollHeight = 0;
                    mIsDownFling = velocityY > 0;
                    if (isNeedFling()) {
                        // The velocity is negated because scrollY grows as the finger moves up;
                        // the y range is unbounded because computeScroll does the clamping.
                        mScroller.fling(getScrollX(), getScrollY(), 0, -velocityY, 0, 0,
                                Integer.MIN_VALUE, Integer.MAX_VALUE);
                        mLastScrollerY = getScrollY();
                        mIsFling = true;
                        ViewCompat.postInvalidateOnAnimation(mWeekView);
                        ViewCompat.postInvalidateOnAnimation(NestedScrollingParentLayout.this);
                    }
                } else {
                    // Movement within the slop counts as a tap. The release goes to the list, or a
                    // tap goes to the week view when the press also started there.
                    if (mScrollHeightTotal <= mTouchSlop) {
                        mRvActivity.getGlobalVisibleRect(mRect1);
                        mWeekView.getGlobalVisibleRect(mRect2);
                        if (mRect1.contains((int) event.getRawX(), (int) event.getRawY())) {
                            // 将事件转换到列表的坐标系后转发
                            MotionEvent newEvent = MotionEvent.obtain(event);
                            newEvent.offsetLocation(getScrollX() - mRvActivity.getLeft(), getScrollY() - mRvActivity.getTop());
                            mRvActivity.dispatchTouchEvent(newEvent);
                            newEvent.recycle();
                        } else if (mIsDownMonth) {
                            if (mRect2.contains((int) event.getRawX(), (int) event.getRawY())) {
                                MotionEvent newEvent = MotionEvent.obtain(event);
                                newEvent.offsetLocation(getScrollX() - mWeekView.getLeft(), getScrollY() - mWeekView.getTop());
                                mWeekView.onSingleTapUp(newEvent);
                                newEvent.recycle();
                            }
                        }
                    }
                    // A real drag, or a release outside the list, ends the list's pressed state.
                    if (mScrollHeightTotal > mTouchSlop
                            || !mRect1.contains((int) event.getRawX(), (int) event.getRawY())) {
                        cancelListTouch(event);
                    }
                    int oldY1 = getScrollY();
                    int dy1 = 0;
                    // Example: with max 200 and a 60px threshold, a net drag of +80 collapses,
                    // while a net drag of +30 collapses only if the scroll at the press exceeded
                    // 100.
                    if (Math.abs(mScrollHeight) > mMaxScrollBack) {
                        if (mScrollHeight > 0) {
                            dy1 = mMaxScrollHeight - oldY1;
                        } else {
                            dy1 = -oldY1;
                        }
                    } else {
                        if (mDownScrollY > mMaxScrollHeight / 2) {
                            dy1 = mMaxScrollHeight - oldY1;
                        } else {
                            dy1 = -oldY1;
                        }
                    }
                    if (Math.abs(dy1) > 0) {
                        mScroller.startScroll(getScrollX(), oldY1, 0, dy1, 200);
                        ViewCompat.postInvalidateOnAnimation(mWeekView);
                        ViewCompat.postInvalidateOnAnimation(NestedScrollingParentLayout.this);
                    }
                }
                handler = true;
                break;
        }
        // Release events were already added before the velocity was computed; every other event is
        // added here.
        if (!handler) mVelocityTracker.addMovement(event);
        return true;
    }

    /**
     * Sends the list a copy of the event as ACTION_CANCEL to end its current gesture.
     */
    private void cancelListTouch(MotionEvent event) {
        MotionEvent cancelEvent = MotionEvent.obtain(event);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        mRvActivity.dispatchTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }

    /**
     * A fling is worth running only while something can still move in its direction: this layout
     * within its range, or a visible list that can scroll further.
     */
    private boolean isNeedFling() {
        int scrollY = getScrollY();
        if (mIsDownFling) {
            return scrollY > 0 ||
                    mRvActivity.getVisibility() == View.VISIBLE && mRvActivity.canScrollVertically(-1);
        } else {
            return scrollY < mMaxScrollHeight ||
                    mRvActivity.getVisibility() == View.VISIBLE && mRvActivity.canScrollVertically(1);
        }
    }
}
