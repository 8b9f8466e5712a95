package com.mivaro.proprietary.common.model.orderdetail;

import java.io.Serializable;

public class OrderNeedReview implements Serializable {

    private String gcOrderNo;
    private String orderNeedReview;

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public String getOrderNeedReview() {
        return orderNeedReview;
    }

    public void setOrderNeedReview(String orderNeedReview) {
        this.orderNeedReview = orderNeedReview;
    }
}
