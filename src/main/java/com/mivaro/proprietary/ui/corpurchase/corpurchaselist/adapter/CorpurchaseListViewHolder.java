/*
 * Binds one started-activity row: the title, a date range with dashes shown as dots, a formatted
 * total head count and three count fields. It also wires the row's clicks. The go-order button
 * reports the click and opens the cart route with the row's assist number, while the title and the
 * whole card forward to the adapter's listener with the position current at click time.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.CorpurchaseListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.app.BaseApplication;

import java.util.List;

public class CorpurchaseListViewHolder extends AbstractRecycleViewHolder<CorpurchaseListBean.ActivityListBean> {

    private TextView activityTitleTv;
    private TextView purchasePepoleNumTv;
    private TextView reportedTv;
    private TextView waiteOrderTv;
    private TextView activityTimeTv;
    private TextView pepoleNumTv;
    private final TextView goorderTv;
    private final ConstraintLayout activityLayout;

    /**
     * Set by the adapter right after construction and kept for the holder's life. If it is null,
     * taps on the title and card do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public CorpurchaseListViewHolder(View itemView) {
        super(itemView);
        activityTitleTv = itemView.findViewById(R.id.activity_title_tv);
        purchasePepoleNumTv = itemView.findViewById(R.id.purchase_pepole_num_tv);
        reportedTv = itemView.findViewById(R.id.reported_tv);
        waiteOrderTv = itemView.findViewById(R.id.waite_order_tv);
        activityTimeTv = itemView.findViewById(R.id.activity_time_tv);
        pepoleNumTv = itemView.findViewById(R.id.pepole_num_tv);
        activityLayout = itemView.findViewById(R.id.activity_layout);
        goorderTv = itemView.findViewById(R.id.go_order_tv);
    }

    @Override
    public void setData(final Context context, int position, List<CorpurchaseListBean.ActivityListBean> activityList) {
        final CorpurchaseListBean.ActivityListBean activityListBean = activityList.get(position);
        activityTitleTv.setText(activityListBean.getActivityTitle());
        // Every '-' in the start and end times becomes '.', so "YYYY-MM-DD" shows as "YYYY.MM.DD".
        // A null time throws here.
        activityTimeTv.setText(activityListBean.getStartTime().replaceAll("\\-", ".") + " - " + activityListBean.getEndTime().replaceAll("\\-", "."));
        pepoleNumTv.setText(String.format(BaseApplication.getInstance().getString(R.string.pepole_count),activityListBean.getTotalPersonCount()));
        purchasePepoleNumTv.setText(activityListBean.getReportPersonCount());
        reportedTv.setText(activityListBean.getReportedProCount());
        waiteOrderTv.setText(activityListBean.getWaitSubmitProCount());
        // Listeners are replaced on every bind, and each captures the item bound last, so a
        // recycled holder always acts on its current row.
        goorderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(context.getString(R.string.ssa_corpurchase_pageid),
                        context.getString(R.string.ssa_corpurchase_modid),
                        context.getString(R.string.ssa_corpurchase_goorder_eleid));
                Bundle bundle = new Bundle();
                bundle.putString("assistNo", activityListBean.getAssistNo());
                bundle.putString("orderStatus", "0");
                bundle.putInt("addressType", activityListBean.getAddressType());
                // The cart opens with orderStatus fixed to "0", together with this row's assist
                // number and address type.
                ARouterUtils.navigation("/activity/corPurchaseCart", bundle);
            }
        });
        activityTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, so it follows inserts and removals
                    // made after binding. It can be NO_POSITION (-1) while the row is being
                    // removed.
                    onItemClickListener.OnItemClick(v, getAdapterPosition());
                }
            }
        });
        activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, getAdapterPosition());
                }
            }
        });
    }
}
