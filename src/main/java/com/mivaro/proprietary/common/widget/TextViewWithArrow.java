package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 功能：筛选条上的文字，右侧箭头朝下；选中（展开）时箭头朝上
 */
public class TextViewWithArrow extends AppCompatTextView {

    private static final String ARROW_DOWN = " \u25BE";
    private static final String ARROW_UP = " \u25B4";
    /** 不带箭头的文字；不在声明处赋值，因为父类构造时就会调用 setText */
    private CharSequence mLabel;

    public TextViewWithArrow(Context context) {
        super(context);
    }

    public TextViewWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mLabel = text == null ? "" : text;
        super.setText(mLabel + (isSelected() ? ARROW_UP : ARROW_DOWN), type);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setText(mLabel == null ? "" : mLabel);
    }
}
