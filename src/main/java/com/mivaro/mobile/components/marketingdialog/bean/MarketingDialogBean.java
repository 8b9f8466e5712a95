package com.mivaro.mobile.components.marketingdialog.bean;

/**
 * One marketing answer: how to show it (showType APP or H5, webUrl for H5), the raw answer
 * (popupInfo), the request's token and system code, the place and product fields, and the parsed
 * pop-up data.
 */
public class MarketingDialogBean {

    private String showType;
    private String webUrl;
    private String popupInfo;
    private String token;
    private String systemCode;
    private String actId;
    private String cityCode;
    private String dataMapKey;
    private String prdCode;
    private String prdMark;
    private String prdName;
    private String storeCode;
    private String storeName;
    private String timeType;
    private MarketingDialogBaseBean marketingDialogBaseBean;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getPopupInfo() {
        return popupInfo;
    }

    public void setPopupInfo(String popupInfo) {
        this.popupInfo = popupInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDataMapKey(String dataMapKey) {
        this.dataMapKey = dataMapKey;
    }

    public void setPrdCode(String prdCode) {
        this.prdCode = prdCode;
    }

    public void setPrdMark(String prdMark) {
        this.prdMark = prdMark;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public MarketingDialogBaseBean getMarketingDialogBaseBean() {
        return marketingDialogBaseBean;
    }

    public void setMarketingDialogBaseBean(MarketingDialogBaseBean marketingDialogBaseBean) {
        this.marketingDialogBaseBean = marketingDialogBaseBean;
    }
}
