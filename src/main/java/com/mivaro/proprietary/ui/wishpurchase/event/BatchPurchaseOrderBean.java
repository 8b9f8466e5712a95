package com.mivaro.proprietary.ui.wishpurchase.event;

import java.io.Serializable;
import java.util.List;

/**
 * The batch pre-order that PurchaseOrderActivity sends as JSON (Gson field names): purchase date,
 * contact phone, delivery area and the selected products.
 */
public class BatchPurchaseOrderBean implements Serializable {

    private String dateStr;
    private String phoneNumber;
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String distCode;
    private String distName;
    private String townCode;
    private String townName;
    private List<WishProductBean> productWishList;

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setProductWishList(List<WishProductBean> productWishList) {
        this.productWishList = productWishList;
    }
}
