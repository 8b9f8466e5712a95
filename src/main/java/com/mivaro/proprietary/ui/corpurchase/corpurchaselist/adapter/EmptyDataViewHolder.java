/*
 * Holds the full-height placeholder shown when the activity list is null or empty. The adapter
 * sizes its layout, and this holder only looks up the tip image and text views.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.CorpurchaseListBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.List;

public class EmptyDataViewHolder extends AbstractRecycleViewHolder<CorpurchaseListBean.ActivityListBean> {

    /**
     * Exposed as public fields for outside code to change; nothing in this holder sets their
     * content.
     */
    public ImageView mTipImg;
    public TextView mTipTv;

    public EmptyDataViewHolder(View itemView) {
        super(itemView);
        mTipTv = (TextView) itemView.findViewById(R.id.tip_tv);
        mTipImg = (ImageView) itemView.findViewById(R.id.tip_img);
    }

    /**
     * Binds nothing, so the adapter can pass a null or empty list here without it being indexed.
     */
    @Override
    public void setData(Context context, int position, List<CorpurchaseListBean.ActivityListBean> activityList) {

    }
}
