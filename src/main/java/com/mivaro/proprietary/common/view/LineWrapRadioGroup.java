package com.mivaro.proprietary.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.mivaro.proprietary.common.widget.LinearLineWrapLayout;

/**
 * 功能：单选按钮从左到右排列、放不下时换行的 RadioGroup（如发票类型）
 */
public class LineWrapRadioGroup extends RadioGroup {

    public LineWrapRadioGroup(Context context) {
        super(context);
    }

    public LineWrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = LinearLineWrapLayout.measureWrapped(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LinearLineWrapLayout.layoutWrapped(this, r - l);
    }
}
