/*
 * A clickable text span that forwards taps to an optional listener and draws its text in a
 * highlight color, underlined only on request. The one-argument constructor keeps the default
 * color and no underline.
 */
package com.mivaro.proprietary.ui.search.presenter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickSpan extends ClickableSpan {
    /**
     * This default is used only by the one-argument constructor, because the other one overwrites
     * it.
     */
    private int mHighLightColor = Color.parseColor("#007AFF");
    private boolean mUnderLine = false;
    private View.OnClickListener mClickListener;

    public MyClickSpan(int color, boolean underLine, View.OnClickListener clickListener) {
        this.mHighLightColor = color;
        this.mUnderLine = underLine;
        this.mClickListener = clickListener;
    }

    public MyClickSpan(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener, a tap does nothing.
        if (mClickListener != null) {
            mClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Sets the color and underline outright, replacing the span's usual link color and link
        // underline.
        ds.setColor(mHighLightColor);
        ds.setUnderlineText(mUnderLine);
    }
}
