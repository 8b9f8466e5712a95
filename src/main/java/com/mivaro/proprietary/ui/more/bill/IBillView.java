/*
 * Declares the callbacks a bill presenter uses to show the bill summary and the bill list, and the
 * Handler it is given for delivering messages.
 */
package com.mivaro.proprietary.ui.more.bill;

import android.os.Handler;

import com.mivaro.proprietary.common.model.more.BillBaseListBean;
import com.mivaro.proprietary.common.model.more.BillSummaryBean;
import com.mivaro.proprietary.common.view.BaseView;

/**
 * 账单view
 *
 */
public interface IBillView extends BaseView {
    /***
     * 展示账单汇总
     *
     * @param billSummaryBean
     */
    void showBillSummaryView(BillSummaryBean billSummaryBean);

    /***
     * 展示账单列表
     *
     * @param billBaseListBean
     */
    void showBillBaseListView(BillBaseListBean billBaseListBean);

    Handler getHandler();
}
