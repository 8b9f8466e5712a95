package com.mivaro.proprietary.common.view;

import com.mivaro.proprietary.common.model.orderdetail.OrderDetailBtn;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;

/**
 * 功能：订单列表中某个订单按钮被点击：按钮、所在订单、列表页类型与行位置
 */
public class BtnClickEvent {

    private final OrderDetailBtn orderDetailBtn;
    private final OrderListPageItemDto orderListPageItemDto;
    private final String pageType;
    private final int position;

    public BtnClickEvent(OrderDetailBtn orderDetailBtn, OrderListPageItemDto orderListPageItemDto, String pageType, int position) {
        this.orderDetailBtn = orderDetailBtn;
        this.orderListPageItemDto = orderListPageItemDto;
        this.pageType = pageType;
        this.position = position;
    }

    public OrderDetailBtn getOrderDetailBtn() {
        return orderDetailBtn;
    }

    public OrderListPageItemDto getOrderListPageItemDto() {
        return orderListPageItemDto;
    }

    public String getPageType() {
        return pageType;
    }

    public int getPosition() {
        return position;
    }
}
