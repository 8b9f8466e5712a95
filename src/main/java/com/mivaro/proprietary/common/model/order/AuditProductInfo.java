package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;

public class AuditProductInfo implements Serializable {

    private String auditName;
    private String commodityName;
    private String picUrl;
    private boolean showAuditName;
    private String thirdCategoryName;

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isShowAuditName() {
        return showAuditName;
    }

    public void setShowAuditName(boolean showAuditName) {
        this.showAuditName = showAuditName;
    }

    public String getThirdCategoryName() {
        return thirdCategoryName;
    }

    public void setThirdCategoryName(String thirdCategoryName) {
        this.thirdCategoryName = thirdCategoryName;
    }
}
