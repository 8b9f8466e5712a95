package com.mivaro.proprietary.common.model.more;

import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import java.io.Serializable;

public class ReviewBean implements Serializable {

    private OrderListPageItemDto object;
    private int viewType;

    public OrderListPageItemDto getObject() {
        return object;
    }

    public void setObject(OrderListPageItemDto object) {
        this.object = object;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ReviewBean() {
    }

    public ReviewBean(int viewType, OrderListPageItemDto object) {
        this.viewType = viewType;
        this.object = object;
    }
}
