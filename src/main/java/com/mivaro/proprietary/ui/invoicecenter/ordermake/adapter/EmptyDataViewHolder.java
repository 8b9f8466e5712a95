/*
 * Placeholder row that OrderMakeInVoiceAdapter creates for view type 0, which it returns when its
 * list is null or empty, and for any unknown type. It only looks up the tip text and tip image
 * views, so the inflated layout appears as it is.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceMakeBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

/**
 * 无数据时显示的ViewHolder
 */
public class EmptyDataViewHolder extends AbstractRecycleViewHolder<InvoiceMakeBean> {
    public TextView mTipTv;
    public ImageView mTipImg;

    public EmptyDataViewHolder(View itemView) {
        super(itemView);
        mTipTv = itemView.findViewById(R.id.tip_tv);
        mTipImg = itemView.findViewById(R.id.tip_img);
    }

    /**
     * Does nothing, although the adapter still calls it when binding this row.
     */
    @Override
    public void setData(Context mContext, int position, List<InvoiceMakeBean> dateList) {

    }
}
