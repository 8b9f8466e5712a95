package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;
import java.util.List;

public class ActivitedListBean implements Serializable {

    private List<OrderListBean> orderList;
    private String respCode;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public static class OrderListBean implements Serializable {

        private String isActivated;
        private String isAllocated;
        private String omsOrderNo;

        public String getIsActivated() {
            return isActivated;
        }

        public void setIsActivated(String isActivated) {
            this.isActivated = isActivated;
        }

        public String getIsAllocated() {
            return isAllocated;
        }

        public void setIsAllocated(String isAllocated) {
            this.isAllocated = isAllocated;
        }

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public void setOmsOrderNo(String omsOrderNo) {
            this.omsOrderNo = omsOrderNo;
        }
    }
}
