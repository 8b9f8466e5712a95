package com.mivaro.proprietary.ui.more.review;

/**
 * Posted by OrderReviewActivity when its filters are confirmed on the first tab: the review pages
 * query again with these dates and customer numbers.
 */
public class ConfirmClickEvent {
    private String startTime;
    private String endTime;
    private String custNos;

    public ConfirmClickEvent(String startTime, String endTime, String custNos) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.custNos = custNos;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCustNos() {
        return custNos;
    }
}
