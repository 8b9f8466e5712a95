package com.mivaro.proprietary.common.db.db.bean;

/**
 * 本地收藏
 */
public class FavorInfo {

    private Long id;
    private String custNo;
    private String productName;
    private String productCode;
    private String shopCode;

    public FavorInfo(Long id, String custNo, String productName, String productCode, String shopCode) {
        this.id = id;
        this.custNo = custNo;
        this.productName = productName;
        this.productCode = productCode;
        this.shopCode = shopCode;
    }

    public FavorInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
