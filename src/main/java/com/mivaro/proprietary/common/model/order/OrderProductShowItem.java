package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;

public class OrderProductShowItem implements Serializable {

    private String imgUrl;
    private String mainImageUrl;
    private String productAmount;
    private int productQuantity;
    private String productTitle;
    private int productType;
    private int resId;
    private String warehouseTag;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getWarehouseTag() {
        return warehouseTag;
    }

    public void setWarehouseTag(String warehouseTag) {
        this.warehouseTag = warehouseTag;
    }
}
