/*
 * Declares what a bill detail presenter needs from its screen: a way to show detail results, the
 * XRecyclerView and a Handler.
 */
package com.mivaro.proprietary.ui.more.bill;

import android.os.Handler;

import com.mivaro.proprietary.common.model.more.BillDetailBean;
import com.mivaro.proprietary.common.view.BaseView;
import com.xrecycle.XRecyclerView;

/**
 * 账单详情view
 *
 */
public interface IBillDetailView extends BaseView {
    /***
     * 账单详情展示
     *
     */
    void showBillDetailView(BillDetailBean data);

    XRecyclerView getBillDetailsRecycleView();

    Handler getHandler();
}
