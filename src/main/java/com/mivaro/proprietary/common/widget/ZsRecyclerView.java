package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：应用内列表使用的 RecyclerView
 */
public class ZsRecyclerView extends RecyclerView {

    public ZsRecyclerView(Context context) {
        super(context);
    }

    public ZsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
