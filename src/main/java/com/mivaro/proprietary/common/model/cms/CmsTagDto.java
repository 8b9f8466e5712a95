/*
 * Bean for one CMS tag element, such as a picture, product or recommendation slot, carrying
 * display values, codes and position data. It extends CmsDataDto, so a tag also inherits the floor
 * lists and the item type. Accessors read and write directly. virtualGoods can either be set
 * directly or be derived from businessFlag by changeVirtualFlag.
 */
package com.mivaro.proprietary.common.model.cms;

public class CmsTagDto extends CmsDataDto {
    private String picUrl;//图片
    private String linkUrl;//商品模板码
    private String partnumber;//储运商品代码
    private boolean isDefaultBanner;//是否默认推荐
    private String productPic;//商品图片
    private String elementName;//要素名
    /**
     * The price is text and is kept exactly as set.
     */
    private String salesPrice;//零售参考价
    private String vendorCode;//零售商品代码
    
    /**
     * tabPosition and index are primitives that read 0 until set, so an unset value looks the same
     * as position 0.
     */
    private int tabPosition;//tab位置
    private int index;//推荐专区商品列表在九宫格或楼层里的位置
    private String salesStatus;//销售状态
    /**
     * Declared again here, so the overriding accessors below use this field, while the inherited
     * CmsDataDto field keeps its own separate value.
     */
    private String modelFullCode;//店铺多套楼层上较cmsItemId
    private String supplierCode;
    private String shopCode;
    private boolean virtualGoods; //为类集团商品
    
    /**
     * *业务标识：
     * （一般,01）、（直送,02）、
     * （联营,03）、（联合采购,04）、（O2O,05）、（扫码购,06）
     */
    private String businessFlag;
    
    public String getSupplierCode() {
        return supplierCode;
    }
    
    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }
    
    public String getShopCode() {
        return shopCode;
    }
    
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
    
    public int getTabPosition() {
        return tabPosition;
    }
    
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
    
    public int getIndex() {
        return index;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    public String getElementName() {
        return elementName;
    }
    
    public void setElementName(String elementName) {
        this.elementName = elementName;
    }
    
    public String getProductPic() {
        return productPic;
    }
    
    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }
    
    public String getPartnumber() {
        return partnumber;
    }
    
    public void setPartnumber(String partnumber) {
        this.partnumber = partnumber;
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
    
    public boolean isDefaultBanner() {
        return isDefaultBanner;
    }
    
    public void setDefaultBanner(boolean isDefaultBanner) {
        this.isDefaultBanner = isDefaultBanner;
    }
    
    @Override
    public String getModelFullCode() {
        return modelFullCode;
    }
    
    @Override
    public void setModelFullCode(String modelFullCode) {
        this.modelFullCode = modelFullCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * A value set here is replaced the next time changeVirtualFlag is called.
     */
    public void setVirtualGoods(boolean virtualGoods) {
        this.virtualGoods = virtualGoods;
    }

    public boolean isVirtualGoods() {
        return virtualGoods;
    }

    /**
     * Storing a flag does not update virtualGoods, so call changeVirtualFlag afterwards to derive
     * it.
     */
    public void setBusinessFlag(String businessFlag) {
        this.businessFlag = businessFlag;
    }

    public String getBusinessFlag() {
        return businessFlag;
    }
    
    /**
     * *业务标识：
     * （一般,01）、（直送,02）、
     * （联营,03）、（联合采购,04）、（O2O,05）、（扫码购,06）,类集团商品标识
     */
    public void changeVirtualFlag(){
        // Sets virtualGoods to true only for the codes "05" and "06". For example, "05" gives
        // true, "01" gives false, and a null flag gives false because the null check runs before
        // equals. Any earlier value from setVirtualGoods is overwritten.
        this.virtualGoods = businessFlag != null && (businessFlag.equals("05")||businessFlag.equals("06")) ?
                true  :false;
    }

}
