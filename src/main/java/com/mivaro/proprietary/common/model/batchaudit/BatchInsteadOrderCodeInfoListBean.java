package com.mivaro.proprietary.common.model.batchaudit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BatchInsteadOrderCodeInfoListBean implements Serializable {

    private String orderCode;
    private ArrayList<OrderCommdtyInfoListBean> orderCommdtyInfoList;
    private String receiveFullAddress;
    private String receiverName;
    private String receiverPhone;
    private String totalPriceShow;
    private String totalQuantity;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public ArrayList<OrderCommdtyInfoListBean> getOrderCommdtyInfoList() {
        return orderCommdtyInfoList;
    }

    public void setOrderCommdtyInfoList(ArrayList<OrderCommdtyInfoListBean> orderCommdtyInfoList) {
        this.orderCommdtyInfoList = orderCommdtyInfoList;
    }

    public String getReceiveFullAddress() {
        return receiveFullAddress;
    }

    public void setReceiveFullAddress(String receiveFullAddress) {
        this.receiveFullAddress = receiveFullAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getTotalPriceShow() {
        return totalPriceShow;
    }

    public void setTotalPriceShow(String totalPriceShow) {
        this.totalPriceShow = totalPriceShow;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
