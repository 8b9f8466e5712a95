package com.mivaro.proprietary.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：数据在布局期间变化时不崩溃的 LinearLayoutManager（越界异常只记录，不抛出）
 */
public class WrapContentLayoutManager extends LinearLayoutManager {

    public WrapContentLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            com.mivaro.proprietary.common.utils.LogUtils.e("WrapContentLayoutManager", e.toString());
        }
    }
}
