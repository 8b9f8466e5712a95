/*
 * Snaps a horizontally scrolling RecyclerView onto one item after a drag or fling. findSnapView
 * picks the child nearest an alignment line, and calculateDistanceToFinalSnap measures how far to
 * move it. With clip-to-padding that line is the padded start edge; otherwise it is the
 * container's middle. A fling goes through findTargetSnapPosition, which moves at most one item
 * from the leftmost visible child. The scroller from createSnapScroller reuses the same distance
 * math and caps scroll time, so snaps stay short. Vertical layouts get no snap target.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class AuditSnapHelper extends SnapHelper {
    /**
     * Supplies the context and the current layout manager to the custom scroller.
     */
    private RecyclerView mRecyclerView;
    /**
     * Cached by getHorizontalHelper and rebuilt whenever a different layout manager is passed in.
     */
    private OrientationHelper mHorizontalHelper;

    public AuditSnapHelper(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[1] is never written, so vertical distance stays 0.
        int out[] = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        return out;
    }

    /**
     * 获取需要滑动的目标View
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical layouts return null, which leaves them where they stop.
        if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        // The leftmost child is the base for the jump, even when it is mostly scrolled off screen.
        View currentView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }
        int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // A forward fling advances one item; any other velocity returns the start view's own
        // position, so the list settles back onto that partly hidden item.
        boolean forwardDirection = velocityX > 0;
        boolean reverseLayout = false;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                    (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            // A negative vector toward the last item means the end lies to the left or above,
            // which marks a reversed layout; there a forward fling steps the position down instead
            // of up.
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null) {
                reverseLayout = vectorForEnd.x < 0 || vectorForEnd.y < 0;
            }
        }
        if (reverseLayout) {
            if (forwardDirection) {
                currentPosition--;
            }
        } else {
            if (forwardDirection) {
                currentPosition++;
            }
        }
        return currentPosition;
    }

    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            // Without a scroll vector provider no scroller is built, so fling snapping is not
            // handled here.
            return null;
        }
        return new LinearSmoothScroller(mRecyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                //计算滑动距离，以及方向
                int[] snapDistances = calculateDistanceToFinalSnap(mRecyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                //计算滑动时间
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero time means there is no distance left to cover, so no update is sent.
                if (time > 0) {
                    //滚动更新
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                //速度变化
                return 100f / displayMetrics.densityDpi;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                //时间变化，若原时间 < 100 则使用原时间
                return Math.min(100, super.calculateTimeForScrolling(dx));
            }
        };
    }

    private int distanceToCenter(RecyclerView.LayoutManager layoutManager,
                                 View targetView, OrientationHelper helper) {
        //计算坐标
        final int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);
        final int containerCenter;
        //计算距离中点距离
        if (layoutManager.getClipToPadding()) {
            // Adding half the target's own width cancels against childCenter, so the result is the
            // gap between the item's start and the padded start. Example: padding 20, item start
            // 50, width 300 gives 200 - 170 = 30, moving the left edge to 20.
            containerCenter = helper.getStartAfterPadding() + helper.getDecoratedMeasurement(targetView) / 2;
        } else {
            // Example: end 1080 gives a centre of 540; an item starting at 400 with width 300 is
            // centred at 550, so it moves 10 px left.
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }


    /**
     * 查找最靠近中点的View
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {

        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestView = null;
        int containerCenter;
        if (layoutManager.getClipToPadding()) {
            // Uses child 0's width as the reference; for items of equal width this is the same
            // line distanceToCenter aligns to.
            containerCenter = helper.getStartAfterPadding() + helper.getDecoratedMeasurement(layoutManager.getChildAt(0)) / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        View lastChild = layoutManager.getChildAt(childCount - 1);
        // When the last item sits flush with the padded end, it is kept as the target so the list
        // stays at its end instead of being pulled back to an earlier child.
        if (layoutManager.getPosition(lastChild) == layoutManager.getItemCount() - 1
                && helper.getDecoratedEnd(lastChild) == helper.getEndAfterPadding()) {
            return lastChild;
        }

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - containerCenter);

            // The strict comparison keeps the earlier child when two children are equally close.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestView = child;
            }
        }
        return closestView;
    }

    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestView = null;
        int startest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            // Chooses by smallest decorated start, not by child index.
            if (childStart < startest) {
                startest = childStart;
                closestView = child;
            }
        }
        return closestView;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }


}
