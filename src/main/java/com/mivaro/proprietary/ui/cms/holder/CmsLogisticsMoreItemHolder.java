/*
 * Makes the whole "more" row a link to the full order list. A click records a click event, then
 * opens one of two order-list screens chosen by a stored switch, asking that screen for state 3.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;

/**
 * Function:CmsLogisticsMoreItemHolder
 * 点击更多
 */

public class CmsLogisticsMoreItemHolder extends RecyclerView.ViewHolder {

    private Context context;

    public CmsLogisticsMoreItemHolder(final View view) {
        super(view);
        context = view.getContext();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_zs_home_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_zs_home_wuliu_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_zs_home_wuliu_eleid_qbdd));
                Intent intent;
                // When the order_search_switch preference is true, OrderListActivity opens;
                // otherwise CenterOrderListActivity opens. An absent preference counts as false.
                if (ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false)) {
                    intent = new Intent(view.getContext(), OrderListActivity.class);
                } else {
                    intent = new Intent(view.getContext(), CenterOrderListActivity.class);
                }
                // Both targets receive the same extra, state 3, under the key extra_order_state.
                intent.putExtra("extra_order_state", 3);
                view.getContext().startActivity(intent);
            }
        });
    }
}
