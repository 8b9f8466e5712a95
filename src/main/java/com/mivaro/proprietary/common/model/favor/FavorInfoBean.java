/*
 * Holds one favorited product for a member as plain strings: card number, product and shop codes,
 * stock status, update time, prices and image URLs. Prices and times are never parsed here, so
 * callers convert them as needed. The virtualGoods flag does not follow businessFlag by itself.
 * After setBusinessFlag, call changeVirtualFlag to recompute it; otherwise the flag keeps whatever
 * it held before, which is false for a new bean.
 */
package com.mivaro.proprietary.common.model.favor;

/*
 * Description: 收藏信息bean
 */
public class FavorInfoBean {

    /**
     * 会员卡号
     */
    private String custNo ;
    /**
     * 商品名
     */

    private String productName ;
    /**
     * 商品编码
     */

    private String productCode ;
    /**
     * 商家id
     */

    private String shopCode ;
    /**
     * 是否是C店
     */

    private String isCShop ;
    /**
     * 商品库存

     */
    private String invStatus ;
    /**
     * 商品更新时间
     */

    private String updateTime ;
    /**
     * 商品促销价

     */
    private String promotionPrice ;
    /**
     * 商品原价
     */
    private String originalPrice ;

    /**
     * 商品主图
     */
    private String mainImageUrl ;

    private String commonShopCode ; // 公共shopCode
    private boolean virtualGoods; //商品是否无货或无售价（businessFlag为"05"或"06"）

    //收藏商品聚合业务标识 "06":无售价：去看看，下架；"05":无货：去看看，下架
    private String businessFlag;

    public String getCommonShopCode() {
        return commonShopCode;
    }

    public void setCommonShopCode(String commonShopCode) {
        this.commonShopCode = commonShopCode;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getIsCShop() {
        return isCShop;
    }

    public void setIsCShop(String isCShop) {
        this.isCShop = isCShop;
    }


    /**
     * Prints nine of the fields, each value in quotes, so an unset field appears as 'null', for
     * example shopCode='null'.
     */
    @Override
    public String toString() {
        return "FavorInfoBean{" +
                "custNo='" + custNo + '\'' +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", shopCode='" + shopCode + '\'' +
                ", isCShop='" + isCShop + '\'' +
                ", invStatus='" + invStatus + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", promotionPrice='" + promotionPrice + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                '}';
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(String invStatus) {
        this.invStatus = invStatus;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Assigns the flag directly; a later changeVirtualFlag call replaces this value with one
     * derived from businessFlag.
     */
    public void setVirtualGoods(boolean virtualGoods) {
        this.virtualGoods = virtualGoods;
    }

    public boolean isVirtualGoods() {
        return virtualGoods;
    }

    public void setBusinessFlag(String businessFlag) {
        this.businessFlag = businessFlag;
    }

    /**
     * Never returns null: a null or unset flag comes back as an empty string, so callers can call
     * equals on the result without a null check.
     */
    public String getBusinessFlag() {
        return businessFlag == null? "":businessFlag;
    }
    /**
     * Recomputes virtualGoods from the raw businessFlag field using exact, case-sensitive
     * matching. Only "05" and "06" give true; null, "", "5" or any other value give false. For
     * example, setBusinessFlag("06") followed by changeVirtualFlag() makes isVirtualGoods() return
     * true. Setting "07" and calling it again resets the flag to false.
     */
    public void changeVirtualFlag() {
        if (businessFlag != null && (businessFlag.equals("05") || businessFlag.equals("06"))) {
            virtualGoods = true;
        } else {
            virtualGoods = false;
        }
    }
}
