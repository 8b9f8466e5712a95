package com.mivaro.mobile.ebuy.poiaddress.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Rows of tags (the search history words) that wrap onto a new line when a row is full.
 */
public class ReactAttrFlowView extends FlexboxLayout {

    public ReactAttrFlowView(Context context) {
        this(context, null);
    }

    public ReactAttrFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }
}
