package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 功能：嵌在其他列表行里的 ListView，按全部内容的高度显示（同 ScrollableListView）
 */
public class MeasureListView extends ScrollableListView {

    public MeasureListView(Context context) {
        super(context);
    }

    public MeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
