package com.mivaro.proprietary.common.model.more;

import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import java.io.Serializable;
import java.util.List;

public class AuditOrderBean implements Serializable {

    private List<String> gcOrderNoList;
    private String orderNo;
    private List<ProErrorItemDTO> productInfoErrorList;
    private String responseCode;
    private String responseMsg;
    private String reviewErrorCode;
    private String success;

    public List<String> getGcOrderNoList() {
        return gcOrderNoList;
    }

    public void setGcOrderNoList(List<String> gcOrderNoList) {
        this.gcOrderNoList = gcOrderNoList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<ProErrorItemDTO> getProductInfoErrorList() {
        return productInfoErrorList;
    }

    public void setProductInfoErrorList(List<ProErrorItemDTO> productInfoErrorList) {
        this.productInfoErrorList = productInfoErrorList;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getReviewErrorCode() {
        return reviewErrorCode;
    }

    public void setReviewErrorCode(String reviewErrorCode) {
        this.reviewErrorCode = reviewErrorCode;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
