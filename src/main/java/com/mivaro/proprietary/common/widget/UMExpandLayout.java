package com.mivaro.proprietary.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 功能：可展开/收起的面板（高度动画）；动画结束时回调 UMExpandListener
 */
public class UMExpandLayout extends LinearLayout {

    private static final long DURATION = 250;
    private boolean mExpand = true;
    private UMExpandListener mListener;

    public UMExpandLayout(Context context) {
        super(context);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UMExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 初始状态，无动画 */
    public void initExpand(boolean isExpand) {
        mExpand = isExpand;
        setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void expand() {
        mExpand = true;
        setVisibility(View.VISIBLE);
        measure(MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animateHeight(0, getMeasuredHeight(), true);
    }

    /** 展开到调用方量好的高度 */
    public void expand(int height) {
        mExpand = true;
        setVisibility(View.VISIBLE);
        animateHeight(0, height, true);
    }

    public void collapse() {
        mExpand = false;
        animateHeight(getHeight(), 0, false);
    }

    private void animateHeight(int from, int to, final boolean expand) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().height = (Integer) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setVisibility(expand ? View.VISIBLE : View.GONE);
                if (mListener != null) {
                    mListener.onAnimationEnd(expand);
                }
            }
        });
        animator.start();
    }

    public void setUMExpandListener(UMExpandListener listener) {
        mListener = listener;
    }

    public interface UMExpandListener {
        void onAnimationEnd(boolean isExpand);
    }
}
