/*
 * Receives row taps and long presses from the list's view holders, with adapter positions.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.adapter;

import android.view.View;

public interface OnItemClickListener {
    void OnItemClick(View view,int position);
    void OnLongItemClick(View view, int position);
}
