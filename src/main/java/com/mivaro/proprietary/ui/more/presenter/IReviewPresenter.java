/*
 * Contract for the order-review presenter: a filtered examine query, a status lookup for several
 * orders at once, handleMessage for results, and three jumps to schedule or upload-detail pages.
 */
package com.mivaro.proprietary.ui.more.presenter;

import android.os.Message;

import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;

public interface IReviewPresenter {
    void queryOrderExamine(String  rank,String roleName,String applyCode,String orderStatus,String orderType);

    void queryOrderStatusInfo(String[] orders);

    /**
     * The single entry point for interpreting result messages.
     */
    void handleMessage(Message message);


    void jumpToAduitSchedulePage(String orderNo);

    void jumpToSchedulePage(OrderListPageItemDto orderItemDto);

    void jumpToUploadDetail(OrderListPageItemDto orderItemDto, String auditType, String uploadStatus);
}
