package com.mivaro.proprietary.ui.fourpager.presenter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that forwards clicks to a listener and draws without underline.
 */
public class Clickable_New extends ClickableSpan implements View.OnClickListener {
    /**
     * Required: onClick calls it without a null check, so a null listener throws on the first
     * click.
     */
    private final View.OnClickListener mListener;

    public Clickable_New(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(view);
    }

    /**
     * Not calling super also skips the default link coloring, so the text keeps its surrounding
     * color.
     */
    @Override
    public void updateDrawState(TextPaint ds) {//去掉下划线
        ds.setUnderlineText(false);
    }
}
