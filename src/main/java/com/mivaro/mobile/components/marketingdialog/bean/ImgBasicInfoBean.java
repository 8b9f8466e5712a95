package com.mivaro.mobile.components.marketingdialog.bean;

/**
 * Picture pop-up: the picture and the link opened by a tap.
 */
public class ImgBasicInfoBean extends MarketingDialogBaseBean {

    private String imgCode;
    private String imgName;
    private String imgUrl;
    private String wapShowLink;
    private String wapShowText;
    private String appShowLink;
    private String appShowText;
    private String customerGroup;
    private String startTime;
    private String endTime;
    private String remark;

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWapShowLink() {
        return wapShowLink;
    }

    public void setWapShowLink(String wapShowLink) {
        this.wapShowLink = wapShowLink;
    }

    public void setWapShowText(String wapShowText) {
        this.wapShowText = wapShowText;
    }

    public void setAppShowLink(String appShowLink) {
        this.appShowLink = appShowLink;
    }

    public void setAppShowText(String appShowText) {
        this.appShowText = appShowText;
    }

    public void setCustomerGroup(String customerGroup) {
        this.customerGroup = customerGroup;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
