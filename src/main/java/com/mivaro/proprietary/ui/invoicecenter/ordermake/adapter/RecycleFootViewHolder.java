/*
 * Loading footer row. Its progress bar, loading text and end-of-list layout are public so the
 * adapter can set their visibility from its load state.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceMakeBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class RecycleFootViewHolder extends AbstractRecycleViewHolder<InvoiceMakeBean> {
    public ProgressBar pbLoading;
    public TextView tvLoading;
    public LinearLayout llEnd;

    public RecycleFootViewHolder(View itemView) {
        super(itemView);
        pbLoading = (ProgressBar) itemView.findViewById(R.id.pb_loading);
        tvLoading = (TextView) itemView.findViewById(R.id.tv_loading);
        llEnd = (LinearLayout) itemView.findViewById(R.id.ll_end);
    }

    /**
     * Does nothing. The adapter checks for this holder type and binds the footer itself instead of
     * calling this method.
     */
    @Override
    public void setData(Context context, int position, List<InvoiceMakeBean> dateList) {

    }
}
