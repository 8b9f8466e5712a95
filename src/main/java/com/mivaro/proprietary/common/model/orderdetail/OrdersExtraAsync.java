package com.mivaro.proprietary.common.model.orderdetail;

import java.io.Serializable;
import java.util.List;

public class OrdersExtraAsync implements Serializable {

    private List<CardActivationStatus> cardActivationStatusObject;
    private List<OrderNeedReview> orderNeedReviewList;
    private boolean part;

    public List<CardActivationStatus> getCardActivationStatusObject() {
        return cardActivationStatusObject;
    }

    public void setCardActivationStatusObject(List<CardActivationStatus> cardActivationStatusObject) {
        this.cardActivationStatusObject = cardActivationStatusObject;
    }

    public List<OrderNeedReview> getOrderNeedReviewList() {
        return orderNeedReviewList;
    }

    public void setOrderNeedReviewList(List<OrderNeedReview> orderNeedReviewList) {
        this.orderNeedReviewList = orderNeedReviewList;
    }

    public boolean isPart() {
        return part;
    }

    public void setPart(boolean part) {
        this.part = part;
    }
}
