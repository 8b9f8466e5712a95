/*
 * Callbacks the order search screen exposes to whatever drives it: delivering and partially
 * refreshing the order list, signalling load-more and refresh completion, showing and closing a
 * progress dialog, and handing out its Activity, Context and Handler.
 */
package com.mivaro.proprietary.ui.orderlist.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;

import java.util.List;

/**
 * 搜索订单页面View接口
 *
 */

public interface ISearchOrderView {

    void refreshGone();

    //列表加载完所有数据
    void setLoadOver(boolean isLoadOver);

    //刷新数据请求完成
    void refreshFinished(Boolean isOrderRemain);

    //展示订单列表
    void showOrderList(List<OrderListPageItemDto> list);

    void updatePartOfList();

    //刷新指定位置的视图
    void updatePosContent(int position, int itemCount);

    List<OrderListPageItemDto> getCurrentList();

    void showProgress(String title, boolean cancelable);

    void closePorgress();

    Activity getActivity();

    int getCurrentSize();

    void notifyFooterView(boolean finish);

    Handler getHandler();

    Context getContext();
}
