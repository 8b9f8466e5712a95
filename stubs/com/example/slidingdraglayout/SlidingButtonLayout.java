// Stand-in for the SlidingButtonLayout widget (com.example.slidingdraglayout): a slide-to-verify
// bar. The user drags the handle from the left end to the right end; on arrival the bar shows it
// is done and its OnFinshDragListener gets a code describing the drag ("width,duration-ms,
// move-count"), which the app sends with the login request. A drag let go before the end springs
// back. refreshToInitStatus puts the bar back to the start.
package com.example.slidingdraglayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SlidingButtonLayout extends FrameLayout {
    private static final String HINT = "请按住滑块，拖动到最右边";
    private static final String DONE = "验证通过";

    private final TextView mTrack;
    private final TextView mHandle;
    private OnFinshDragListener mListener;
    private boolean mDone;
    private float mDownX;
    private long mDownTime;
    private int mMoveCount;

    public interface OnFinshDragListener {
        void onFinshDragDone(String code);
    }

    public SlidingButtonLayout(Context context) {
        this(context, null);
    }

    public SlidingButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrack = new TextView(context);
        mTrack.setGravity(Gravity.CENTER);
        mTrack.setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE8));
        mTrack.setTextColor(Color.DKGRAY);
        addView(mTrack, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHandle = new TextView(context);
        mHandle.setGravity(Gravity.CENTER);
        mHandle.setText(">>");
        mHandle.setTextColor(Color.WHITE);
        mHandle.setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        int handleWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(mHandle, new LayoutParams(handleWidth, LayoutParams.MATCH_PARENT));
        refreshToInitStatus();
    }

    public void setOnFinshDragListener(OnFinshDragListener listener) {
        mListener = listener;
    }

    public void refreshToInitStatus() {
        mDone = false;
        mHandle.setTranslationX(0);
        mTrack.setText(HINT);
        mTrack.setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE8));
    }

    private int maxOffset() {
        return Math.max(0, getWidth() - mHandle.getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDone) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > mHandle.getRight()) {
                    return false;
                }
                mDownX = event.getX();
                mDownTime = event.getEventTime();
                mMoveCount = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveCount++;
                mHandle.setTranslationX(Math.max(0, Math.min(maxOffset(), event.getX() - mDownX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && maxOffset() > 0
                        && mHandle.getTranslationX() >= maxOffset()) {
                    finishDrag(event.getEventTime() - mDownTime);
                } else {
                    mHandle.setTranslationX(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finishDrag(long duration) {
        mDone = true;
        mTrack.setText(DONE);
        mTrack.setBackgroundColor(Color.rgb(0x7A, 0xC2, 0x5A));
        if (mListener != null) {
            mListener.onFinshDragDone(getWidth() + "," + duration + "," + mMoveCount);
        }
    }
}
