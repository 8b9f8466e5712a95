package com.mivaro.proprietary.ui.order.view;

import android.content.Intent;

import com.mivaro.proprietary.common.view.BaseView;

/**
 * 汇款支付页面View
 *
 */
public interface IRemittanceChannelView extends BaseView {
    /**
     * 跳转汇款支付成功页面
     *
     * @param successIntent
     * @param number        跳转到列表用的参数
     */
    void jumpToRemitSuccessPage(Intent successIntent, int number);

    /**
     * 获取汇款支付页面来源
     *
     * @return
     */
    String getPageFrom();

    /**
     * 获取汇款银行适配器
     *
     * @return
     */
    RemitBankAdapter getRemitBankAdapter();
}
