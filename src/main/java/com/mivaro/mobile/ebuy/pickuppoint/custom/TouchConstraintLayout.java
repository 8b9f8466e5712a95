package com.mivaro.mobile.ebuy.pickuppoint.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The search result panel of the pickup map: touching it first hides the keyboard (through its
 * listener), then the touch goes on to the rows.
 */
public class TouchConstraintLayout extends ConstraintLayout {

    public interface OnTouchHideKeyBoardListener {
        void onHideKeyBoard();
    }

    private OnTouchHideKeyBoardListener mListener;

    public TouchConstraintLayout(Context context) {
        super(context);
    }

    public TouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchHideKeyBoardListener(OnTouchHideKeyBoardListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.onHideKeyBoard();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
