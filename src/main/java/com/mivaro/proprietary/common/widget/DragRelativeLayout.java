/*
 * Lets a RelativeLayout be dragged by touch within its parent and, when enabled, bounces it to the
 * nearer left or right edge on release. DOWN records the start point and the parent's size and
 * window top. Each MOVE shifts the view by the finger's change since the last accepted event,
 * clamped to the parent. UP runs the snap animation. Two styleable flags switch dragging and edge
 * snapping on or off, and both default to true.
 */
package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;

public class DragRelativeLayout extends RelativeLayout {

    private final String TAG = "AttachButton";

    /**
     * Finger position at the last accepted event, used for per-move deltas and for picking the
     * snap side.
     */
    private float mLastRawX;
    private float mLastRawY;

    /**
     * Finger position at DOWN, used only for the drag threshold.
     */
    private float mDownRawX;
    private float mDownRawY;

    /**
     * 是否拖拽
     */
    private boolean isDrag = false;

    /**
     * 控件是否自动左右靠拢屏幕边缘 默认为true
     */
    private boolean customIsAttach;
    /**
     * 控件是否允许拖拽 默认为true
     */
    private boolean customIsDrag;

    /**
     * 父布局的宽、高及其在窗口中的顶部Y坐标
     */
    private int mRootMeasuredWidth = 0, mRootMeasuredHeight = 0, mRootTopY = 0;

    private Context mContext;

    /**
     * Gap in dp kept between a snapped view and the parent's edge.
     */
    private int marginX = 1;

    public DragRelativeLayout(Context context) {
        this(context, null);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Indexes 0 and 1 are read as the attach and drag flags, in the styleable's attribute
        // order, and default to true when unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DragRelativeLayout);
        customIsAttach = ta.getBoolean(0, true);
        customIsDrag = ta.getBoolean(1, true);
        ta.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true, whatever the children do, keeps this view receiving the rest of the
        // gesture after DOWN.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customIsDrag) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    mDownRawX = rawX;
                    mDownRawY = rawY;

                    // Parent bounds are read again on every DOWN, so they follow parent resizes
                    // between gestures. With no parent, the previous values are kept, starting at
                    // zero.
                    ViewGroup parentViewGroup = (ViewGroup) getParent();
                    if (parentViewGroup != null) {
                        int[] location = new int[2];
                        parentViewGroup.getLocationInWindow(location);
                        mRootMeasuredHeight = parentViewGroup.getMeasuredHeight();
                        mRootMeasuredWidth = parentViewGroup.getMeasuredWidth();
                        mRootTopY = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move outside the parent area is dropped without updating the last
                    // position. The first move back inside then jumps by the whole distance since
                    // the last accepted point.
                    if (rawX < 0 || rawX > mRootMeasuredWidth || rawY < mRootTopY || rawY > (mRootMeasuredHeight + mRootTopY)) {
                        break;
                    }

                    // 每次手指移动的距离
                    float deltaX = rawX - mLastRawX;
                    float deltaY = rawY - mLastRawY;

                    // 这里是判断是否可拖动
                    if (!isDrag) {
                        // The threshold is measured since DOWN: a total of (1,1) gives 1.41 and is
                        // not a drag, while (3,0) is. The view moves either way.
                        float totalX = rawX - mDownRawX;
                        float totalY = rawY - mDownRawY;
                        if (Math.sqrt((totalX * totalX) + (totalY * totalY)) < 2) {
                            isDrag = false;
                        } else {
                            isDrag = true;
                        }
                    }

                    float left = getX();
                    float top = getY();

                    float moveLeft = left + deltaX;
                    float moveTop = top + deltaY;

                    // Clamping keeps the view wholly inside the parent. With a 1080-wide parent
                    // and a 200-wide view, x stays in 0..880, so a computed 900 becomes 880.
                    float widthMax = mRootMeasuredWidth - getWidth();
                    float hightMax = mRootMeasuredHeight - getHeight();

                    if (moveLeft < 0) {
                        moveLeft = 0;
                    } else if (moveLeft > widthMax) {
                        moveLeft = widthMax;
                    }
                    if (moveTop < 0) {
                        moveTop = 0;
                    } else if (moveTop > hightMax) {
                        moveTop = hightMax;
                    }

                    setX(moveLeft);
                    setY(moveTop);

                    mLastRawX = rawX;
                    mLastRawY = rawY;

                    break;
                case MotionEvent.ACTION_UP:
                    if (customIsAttach) {
                        if (isDrag) {
                            // The side is chosen from the last accepted finger X against half the
                            // parent width. With width 1080, a finger at 600 is past 540, so the
                            // view animates to 1080 minus its width minus the margin in px.
                            // Gestures that never pass the threshold do not snap.
                            int movePosition = mRootMeasuredWidth / 2;
                            if (mLastRawX <= movePosition) {
                                //左边靠拢
                                animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(CommonUtils
                                        .dip2px(mContext, marginX)).start();
                            } else {
                                //右边靠拢
                                animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(
                                        mRootMeasuredWidth - getWidth() - CommonUtils.dip2px(mContext, marginX)).start();
                            }
                        }
                    }

                    break;
            }
        }

        // Once a drag has started, super.onTouchEvent is skipped, so the layout's own press and
        // click handling does not see the release. Until then, and always when dragging is off,
        // normal handling applies.
        return isDrag ? isDrag : super.onTouchEvent(event);
    }

}
