/*
 * Binds one batch-audit order that holds several products: the order totals, order code, receiver
 * contact and address go into text views, and the product list feeds a horizontal image strip. The
 * constructor stores the context and state, then findViewId looks up the views and gives the strip
 * a horizontal LinearLayoutManager. setData runs for each position. It builds a new
 * HorizontalImgAdapter and wires two click paths, one on the whole row and one on the image strip.
 * Both record a click event through setComclick and open BatchAuditDetailDialogActivity with the
 * position and the product list.
 */
package com.mivaro.proprietary.ui.adapter.batchaudit;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.batchaudit.BatchInsteadOrderCodeInfoListBean;
import com.mivaro.proprietary.common.model.batchaudit.OrderCommdtyInfoListBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.batchaudit.BatchAuditDetailDialogActivity;

import java.util.ArrayList;
import java.util.List;

public class MultiBatchAuditHolder extends AbstractRecycleViewHolder<BatchInsteadOrderCodeInfoListBean> {
    private ZsRecyclerView mRecycleView;
    private TextView mTotalAmountTv;
    private TextView mTotalMoneyTv;
    private TextView mOrderNumberTv;
    private TextView mContactsTv;
    private TextView mAddressTv;
    private View mItemView;
    /**
     * Tells which audit tab this holder belongs to; setComclick maps 0, 1 and 2 to different event
     * ids, and the strip click passes it on to the detail screen.
     */
    private int state;
    private Context mContext;

    public MultiBatchAuditHolder(Context context, View itemView, int state) {
        super(itemView);
        this.state = state;
        // mContext has to be set before findViewId runs, because the layout manager built there is
        // created from mContext.
        this.mContext = context;
        findViewId(itemView);
        this.mItemView = itemView;
    }

    /**
     * Each call replaces the strip's adapter and both click listeners, so a recycled holder opens
     * the detail screen for its new row rather than its previous one; position and the product
     * list are final so the listeners can capture them.
     */
    @Override
    public void setData(Context context, final int position, List<BatchInsteadOrderCodeInfoListBean> datas) {
        // The ArrayList type is what putParcelableArrayListExtra needs below.
        final ArrayList<OrderCommdtyInfoListBean> orderCommdtyInfoList = datas.get(position).getOrderCommdtyInfoList();
        mTotalAmountTv.setText(String.format(context.getString(R.string.batch_audit_detail_total_order), datas.get(position).getTotalQuantity()));
        mTotalMoneyTv.setText(String.format(context.getString(R.string.batch_audit_detail_total_amount), datas.get(position).getTotalPriceShow()));
        mOrderNumberTv.setText(String.format(context.getString(R.string.batch_audit_detail_order_number), datas.get(position).getOrderCode()));
        // Receiver name and phone are joined with no separator between them.
        mContactsTv.setText(datas.get(position).getReceiverName() + datas.get(position).getReceiverPhone());
        mAddressTv.setText(datas.get(position).getReceiveFullAddress());

        final HorizontalImgAdapter adapter = new HorizontalImgAdapter(orderCommdtyInfoList);
        mRecycleView.setAdapter(adapter);

        // Row click: the detail intent carries the position and the product list but no state
        // extra, unlike the strip click below.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setComclick();
                Intent intent = new Intent(mContext, BatchAuditDetailDialogActivity.class);
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("orderCommdtyInfoList", orderCommdtyInfoList);
                mContext.startActivity(intent);
            }
        });

        // Strip click, fired through the image adapter's own listener, sends the same intent plus
        // the state value.
        adapter.setOnItemClickListener(new HorizontalImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                setComclick();
                Intent intent = new Intent(mContext, BatchAuditDetailDialogActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("state", state);
                intent.putParcelableArrayListExtra("orderCommdtyInfoList", orderCommdtyInfoList);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Reports a click with the page id and a module and element id pair chosen by state; for a
     * state other than 0, 1 or 2 nothing is reported, while both callers still open the detail
     * screen.
     */
    private void setComclick() {
        if (state == 0) {
            CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_dkxd_pageid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_modid),
                    BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_eleid_tupianquyu));
        } else if (state == 1) {
            CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_dkxd_pageid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_yitongguo_modid),
                    BaseApplication.getInstance().getString(R.string.ssa_dkxd_yitongguo_eleid_tupianquyu));
        } else if (state == 2) {
            CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_dkxd_pageid), BaseApplication.getInstance().getString(R.string.ssa_dkxd_yibohui_modid),
                    BaseApplication.getInstance().getString(R.string.ssa_dkxd_yibohui_eleid_tupianquyu));
        }
    }

    private void findViewId(View itemView) {
        mTotalAmountTv = (TextView) itemView.findViewById(R.id.total_amount_tv);
        mTotalMoneyTv = (TextView) itemView.findViewById(R.id.total_money_tv);
        mOrderNumberTv = (TextView) itemView.findViewById(R.id.order_number_tv);
        mContactsTv = (TextView) itemView.findViewById(R.id.contacts_tv);
        mAddressTv = (TextView) itemView.findViewById(R.id.address_tv);

        //初始化横向RecycleView
        mRecycleView = (ZsRecyclerView) itemView.findViewById(R.id.multi_product_layout);
        // Reads mContext, which is why the constructor assigns it before calling this method.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(manager);
    }
}
