package com.mivaro.proprietary.common.model.more;

import com.mivaro.proprietary.common.model.order.UploadFileDto;
import com.mivaro.proprietary.common.model.orderdetail.CardActivationStatus;
import java.io.Serializable;
import java.util.List;

public class OrderStatusInfoBean implements Serializable {

    private List<CardActivationStatus> giftCardList;
    private List<OrderStatusInfoBean.ListBean> list;
    private String status;

    public List<CardActivationStatus> getGiftCardList() {
        return giftCardList;
    }

    public void setGiftCardList(List<CardActivationStatus> giftCardList) {
        this.giftCardList = giftCardList;
    }

    public List<OrderStatusInfoBean.ListBean> getList() {
        return list;
    }

    public void setList(List<OrderStatusInfoBean.ListBean> list) {
        this.list = list;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ListBean implements Serializable {

        private List<UploadFileDto> auditFiles;
        private String auditRemark;
        private String omsOrderNo;
        private String orderRemark;

        public List<UploadFileDto> getAuditFiles() {
            return auditFiles;
        }

        public void setAuditFiles(List<UploadFileDto> auditFiles) {
            this.auditFiles = auditFiles;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public void setOmsOrderNo(String omsOrderNo) {
            this.omsOrderNo = omsOrderNo;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }
    }
}
