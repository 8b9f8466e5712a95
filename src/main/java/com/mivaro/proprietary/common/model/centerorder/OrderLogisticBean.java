/*
 * Holds the logistics answer for one order: the order id, a package count, a list of
 * PackageDtoListBean packages, and an order-level list of logistic steps. It also carries item
 * quantity, sku, two carbon-related flags, a success flag and a trace picture link. Unlike the
 * audit and invoice beans beside it, it implements neither Serializable nor Parcelable.
 */
package com.mivaro.proprietary.common.model.centerorder;

import java.util.List;

public class OrderLogisticBean {
    private String orderId;
    /**
     * The package count is stored separately from packageDtoList, and nothing here keeps the two
     * in step, so the count can differ from the list size.
     */
    private int packageCount;
    private List<PackageDtoListBean> packageDtoList;
    private List<LogisticOperateBean> orderLogisticStatus;
    private int quantity;
    private String sku;
    private String cmmdtyTypeValue;//是否为碳券商品
    private String fromZqFlag;//碳权进入物流详情标记

    private boolean success;

    private String tracePicUrl;

    public String getCmmdtyTypeValue() {
        return cmmdtyTypeValue;
    }

    public void setCmmdtyTypeValue(String cmmdtyTypeValue) {
        this.cmmdtyTypeValue = cmmdtyTypeValue;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<LogisticOperateBean> getOrderLogisticStatus() {
        return orderLogisticStatus;
    }

    public void setOrderLogisticStatus(List<LogisticOperateBean> orderLogisticStatus) {
        this.orderLogisticStatus = orderLogisticStatus;
    }

    public List<PackageDtoListBean> getPackageDtoList() {
        return packageDtoList;
    }

    public void setPackageDtoList(List<PackageDtoListBean> packageDtoList) {
        this.packageDtoList = packageDtoList;
    }

    public void setFromZqFlag(String fromZqFlag) {
        this.fromZqFlag = fromZqFlag;
    }

    public String getFromZqFlag() {
        return fromZqFlag;
    }

    public String getTracePicUrl() {
        // Returns an empty string instead of null, and it is the only getter here that does so; a
        // null passed to the setter therefore reads back as empty, and callers need no null check.
        return tracePicUrl == null ? "" : tracePicUrl;
    }

    public void setTracePicUrl(String tracePicUrl) {
        this.tracePicUrl = tracePicUrl;
    }
}
