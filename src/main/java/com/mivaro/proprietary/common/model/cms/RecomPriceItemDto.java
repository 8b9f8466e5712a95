/*
 * Bean that pairs a shop and a retail product code with that product's reference price and sales
 * status. All four are strings returned unchanged by their accessors, and the same four values
 * also appear as fields on CmsTagDto.
 */
package com.mivaro.proprietary.common.model.cms;

public class RecomPriceItemDto {
    
    private String              shopCode;           // 店铺编号
    
    private String              vendorCode;         // 商品零售代码
    
    /**
     * Price and status are text, so a null means the value was not set rather than zero.
     */
    private String              salesPrice;         // 零售参考价
    
    private String              salesStatus;        // 销售状态
    
    public String getShopCode() {
        return shopCode;
    }
    
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
    
    public String getVendorCode() {
        return vendorCode;
    }
    
    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }
    
    public String getSalesPrice() {
        return salesPrice;
    }
    
    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }
    
    public String getSalesStatus() {
        return salesStatus;
    }
    
    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }
    
    
}
