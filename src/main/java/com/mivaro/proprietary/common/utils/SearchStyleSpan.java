/*
 * Span that draws matched search text as fake bold in a fixed blue, for SearchSpanUtil's
 * highlighting.
 */
package com.mivaro.proprietary.common.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.StyleSpan;

/**
 * 重载加粗效果
 */

public class SearchStyleSpan extends StyleSpan {


    public SearchStyleSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);// 设置为加粗效果
        ds.setColor(Color.parseColor("#4792ec"));
        super.updateDrawState(ds);

    }

    /**
     * Measuring is left to plain StyleSpan; only drawing is changed.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
    }

}
