/*
 * Plain ViewPager subclass that only passes both constructors on and adds no behavior.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CmsViewPager extends ViewPager {

    public CmsViewPager(Context context) {
        super(context);
    }

    public CmsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
