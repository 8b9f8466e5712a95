package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 功能：显示带图片标签（ImageSpan）的标题文字
 */
public class MTextView extends AppCompatTextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 文字可含 span（如 MyImageSpan） */
    public void setMText(CharSequence text) {
        setText(text);
    }
}
