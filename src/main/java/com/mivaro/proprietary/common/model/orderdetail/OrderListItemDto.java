package com.mivaro.proprietary.common.model.orderdetail;

import java.io.Serializable;
import java.util.List;

public class OrderListItemDto implements Serializable {

    private List<OrderListPageItemDto> orderListPageDTOList;

    public List<OrderListPageItemDto> getOrderListPageDTOList() {
        return orderListPageDTOList;
    }

    public void setOrderListPageDTOList(List<OrderListPageItemDto> orderListPageDTOList) {
        this.orderListPageDTOList = orderListPageDTOList;
    }
}
