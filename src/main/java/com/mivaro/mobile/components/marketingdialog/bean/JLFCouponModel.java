package com.mivaro.mobile.components.marketingdialog.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Store coupon pop-up (one-hour or half-day delivery, timeType "0" / "1"): the store, the
 * pictures of each delivery kind and of the buttons, and the coupon itself.
 */
public class JLFCouponModel extends MarketingDialogBaseBean {

    private String taskId;
    private String taskName;
    private String doneUrl;
    private String appLink;
    private String storeNameImg;
    private String addressBgImg;
    private String gpsIcon;
    private String couponBgImg;
    private String beforeButImg;
    private String afterButImg;
    private String haveReceiveImg;
    private String oneHourBgImg;
    private String halfDasyBgImg;
    private String oneHourImg;
    private String halfDaysImg;
    private CouponModel couponModel;

    public JLFCouponModel(JSONObject json) {
        taskId = json.optString("taskId");
        taskName = json.optString("taskName");
        doneUrl = json.optString("doneUrl");
        appLink = json.optString("appLink");
        storeNameImg = json.optString("storeNameImg");
        addressBgImg = json.optString("addressBgImg");
        gpsIcon = json.optString("gpsIcon");
        couponBgImg = json.optString("couponBgImg");
        beforeButImg = json.optString("beforeButImg");
        afterButImg = json.optString("afterButImg");
        haveReceiveImg = json.optString("haveReceiveImg");
        oneHourBgImg = json.optString("oneHourBgImg");
        halfDasyBgImg = json.optString("halfDasyBgImg");
        oneHourImg = json.optString("oneHourImg");
        halfDaysImg = json.optString("halfDaysImg");
        setTimeType(json.optString("timeType"));
        setStoreName(json.optString("storeName"));
        JSONObject coupon = json.optJSONObject("couponModel");
        if (coupon != null) {
            couponModel = new CouponModel(coupon);
        }
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getDoneUrl() {
        return doneUrl;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getStoreNameImg() {
        return storeNameImg;
    }

    public String getAddressBgImg() {
        return addressBgImg;
    }

    public String getGpsIcon() {
        return gpsIcon;
    }

    public String getCouponBgImg() {
        return couponBgImg;
    }

    public String getBeforeButImg() {
        return beforeButImg;
    }

    public String getAfterButImg() {
        return afterButImg;
    }

    public String getHaveReceiveImg() {
        return haveReceiveImg;
    }

    public String getOneHourBgImg() {
        return oneHourBgImg;
    }

    public String getHalfDasyBgImg() {
        return halfDasyBgImg;
    }

    public String getOneHourImg() {
        return oneHourImg;
    }

    public String getHalfDaysImg() {
        return halfDaysImg;
    }

    public CouponModel getCouponModel() {
        return couponModel;
    }

    /**
     * The coupon: amount, second name, end date and its product icons.
     */
    public static class CouponModel {

        public String amount;
        public String viceName;
        public String endDate;
        public List<String> iconList;

        public CouponModel(JSONObject json) {
            amount = json.optString("amount");
            viceName = json.optString("viceName");
            endDate = json.optString("endDate");
            JSONArray icons = json.optJSONArray("iconList");
            if (icons != null) {
                iconList = new ArrayList<>();
                for (int i = 0; i < icons.length(); i++) {
                    iconList.add(icons.optString(i));
                }
            }
        }
    }
}
