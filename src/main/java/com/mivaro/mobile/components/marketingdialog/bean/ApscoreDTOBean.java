package com.mivaro.mobile.components.marketingdialog.bean;

/**
 * Advertising pop-up: picture source, click link and counting link.
 */
public class ApscoreDTOBean extends MarketingDialogBaseBean {

    private String adSrc;
    private String clickUrl;
    private String apsClickUrl;
    private String pid;
    private String intervalValue;

    public String getAdSrc() {
        return adSrc;
    }

    public void setAdSrc(String adSrc) {
        this.adSrc = adSrc;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setApsClickUrl(String apsClickUrl) {
        this.apsClickUrl = apsClickUrl;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setIntervalValue(String intervalValue) {
        this.intervalValue = intervalValue;
    }
}
