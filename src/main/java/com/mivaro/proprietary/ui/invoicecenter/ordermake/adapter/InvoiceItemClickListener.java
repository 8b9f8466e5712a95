/*
 * Callbacks that view holders fire with the position captured when they were bound.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter;

import android.view.View;

public interface InvoiceItemClickListener {
    void onItemClickListener(int position);
    void onItemViewClickListener(View view, int position);
}
