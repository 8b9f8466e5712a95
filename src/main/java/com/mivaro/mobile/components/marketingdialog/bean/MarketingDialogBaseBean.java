package com.mivaro.mobile.components.marketingdialog.bean;

/**
 * Common data of every marketing pop-up (activity, scene, place and product it belongs to); the
 * view factory picks the view by the concrete class.
 */
public class MarketingDialogBaseBean {

    private String actId;
    private String activityId;
    private String sceneId;
    private String dataMapKey;
    private String activityName;
    private String activityType;
    private String cityCode;
    private String h5Url;
    private String prdCode;
    private String prdMark;
    private String prdName;
    private String showType;
    private String storeCode;
    private String storeName;
    private String timeType;
    private String type;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getDataMapKey() {
        return dataMapKey;
    }

    public void setDataMapKey(String dataMapKey) {
        this.dataMapKey = dataMapKey;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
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

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
