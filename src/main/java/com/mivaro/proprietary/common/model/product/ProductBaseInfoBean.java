/*
 * Carries one product's base details as a mutable bean: identity and part-number codes, shop data,
 * price strings, purchase and favorite state, inventory figures, a pre-sale activity window and
 * the chosen warranties. Every member apart from toString is a plain accessor over one field, so
 * nothing here is derived from another field or validated. Several fields share names with
 * ProductBaseAndSaleInfoBean, such as quantity, lastQuantity, selectProductAttr, itemClusterInfo
 * and the favorite, purchase and inventory flags. Nothing in this class copies values between the
 * two.
 */
package com.mivaro.proprietary.common.model.product;

import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;

import java.util.List;

public class ProductBaseInfoBean {
    /**
     * The explicit false matches the language default; the value changes only through
     * setCharProduct.
     */
    private boolean isCharProduct = false;
    private String vendorCode;// 码
    private String vendorCodeImg;// 码下图片
    /**
     * Stored alongside bundleRelJson, and no code here keeps the object and the string in step. A
     * caller that changes one must update the other itself.
     */
    private ProductBundleBean bundleRel;//捆绑销售信息
    private ProductItemInfoBean itemInfo;// 商品基本信息
    private boolean isSuccess;
    private String combinationFlag;
    private String eighteenpartNumber;
    /**
     * Independent of needShowCluster below. Setting or clearing this bean does not change that
     * flag.
     */
    private ProductItemClusterInfoBean itemClusterInfo;
    private ProductItemDetailBean itemDetailVO;
    private String shopCode;
    private String ninePartNumber;
    private String shopType;
    private String shopStatus;
    private String passPartNumber;
    /**
     * Shop details are held both in this bean and in the separate shopCode, shopName, shopType and
     * shopStatus strings. No code here syncs them, so readers must know which source the filler
     * populated.
     */
    private ShopInfoBean shopInfoRes;
    private String shopName;
    private String bundleRelJson;
    private GroupCategoryBean itemGroup;
    private CharInfoBean charInfo;
    private String selectProductAttr;//选质产品属性
    /**
     * Prices are kept as raw strings with no parsing or format check here. Any comparison or
     * arithmetic is left to callers, and a null or non-numeric value passes through unchanged.
     */
    private String promotionPrice;
    private String originalPrice;
    private boolean isFavor;
    private String cmmdtyFlag;
    /**
     * Has no default here, so it stays null until set. ProductBaseAndSaleInfoBean starts its own
     * quantity at "1".
     */
    private String quantity;//购买数量
    private boolean isCanPurchase;//是否可以购买
    private String priceType;
    private String inventoryShopCode;
    private String lastQuantity;//剩余的最大可加购
    /**
     * The setter stores the reference it receives and the getter returns that same list. Changes
     * made through either are therefore shared, and the value stays null until set.
     */
    private List<WarrantyAllBean> warrantyBeanList;//选择的延保信息
    private String prdTypeVal;
    private String isReviewOpen;
    private boolean hasLoadCharInventorySuccess;//是否已查询过库存，默认false
    /**
     * A plain stored value. ProductBaseAndSaleInfoBean instead computes its cluster flag from its
     * nested beans.
     */
    private boolean needShowCluster;//有选质
    private String invStatus;//剩余库存状态
    private boolean isInPool;//是不是在配货中
    private String bottomTip;// 商品尾款提示
    private String taxRate;
    private boolean isActivityDoing;//活动进行中
    /**
     * Both bounds of the window are plain strings. Nothing here checks their format or that the
     * begin date comes before the end date. isActivityDoing is set on its own and is not computed
     * from these dates.
     */
    private String gbBeginDate;//活动预购开始时间
    private String gbEndDate;//活动预购结束时间
    private String activityId;//活动id
    private String icpsPriceType;
    /**
     * Inventory counts and startCount are strings, like the prices, and are never parsed or
     * range-checked here.
     */
    private String availableQty;//可用库存
    private String remanentQty;//剩余可购买库存
    private String startCount;

    public String getCmmdtyFlag() {
        return cmmdtyFlag;
    }

    public void setCmmdtyFlag(String cmmdtyFlag) {
        this.cmmdtyFlag = cmmdtyFlag;
    }

    /**
     * The boolean fields named with an is prefix use accessors without it, such as isFavor and
     * setFavor. Bean-style tools therefore see the property as favor, not isFavor.
     */
    public boolean isFavor() {
        return isFavor;
    }

    public void setFavor(boolean favor) {
        isFavor = favor;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public boolean isCharProduct() {
        return isCharProduct;
    }

    public void setCharProduct(boolean charProduct) {
        isCharProduct = charProduct;
    }

    public String getPrdTypeVal() {
        return prdTypeVal;
    }

    public void setPrdTypeVal(String prdTypeVal) {
        this.prdTypeVal = prdTypeVal;
    }

    /**
     * This is a String, not a boolean, so it uses get and set accessors that keep the is prefix in
     * the property name. Its values are not interpreted anywhere in this class.
     */
    public String getIsReviewOpen() {
        return isReviewOpen;
    }

    public void setIsReviewOpen(String isReviewOpen) {
        this.isReviewOpen = isReviewOpen;
    }

    public boolean isHasLoadCharInventorySuccess() {
        return hasLoadCharInventorySuccess;
    }

    public void setHasLoadCharInventorySuccess(boolean hasLoadCharInventorySuccess) {
        this.hasLoadCharInventorySuccess = hasLoadCharInventorySuccess;
    }

    /**
     * @return the activityId
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     * @param activityId the activityId to set
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getIcpsPriceType() {
        return icpsPriceType;
    }

    public void setIcpsPriceType(String icpsPriceType) {
        this.icpsPriceType = icpsPriceType;
    }

    public boolean isActivityDoing() {
        return isActivityDoing;
    }

    /**
     * The setter keeps the Is in its name while the getter is isActivityDoing. Tools that pair
     * accessors by JavaBeans naming treat them as two different properties, activityDoing and
     * isActivityDoing.
     */
    public void setIsActivityDoing(boolean isActivityDoing) {
        this.isActivityDoing = isActivityDoing;
    }

    public String getGbBeginDate() {
        return gbBeginDate;
    }

    public void setGbBeginDate(String gbBeginDate) {
        this.gbBeginDate = gbBeginDate;
    }

    public String getGbEndDate() {
        return gbEndDate;
    }

    public void setGbEndDate(String gbEndDate) {
        this.gbEndDate = gbEndDate;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getRemanentQty() {
        return remanentQty;
    }

    public void setRemanentQty(String remanentQty) {
        this.remanentQty = remanentQty;
    }

    public String getStartCount() {
        return startCount;
    }

    public void setStartCount(String startCount) {
        this.startCount = startCount;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public boolean isInPool() {
        return isInPool;
    }

    public void setInPool(boolean inPool) {
        isInPool = inPool;
    }

    public String getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(String invStatus) {
        this.invStatus = invStatus;
    }

    public boolean isNeedShowCluster() {
        return needShowCluster;
    }

    public void setNeedShowCluster(boolean needShowCluster) {
        this.needShowCluster = needShowCluster;
    }

    public List<WarrantyAllBean> getWarrantyBeanList() {
        return warrantyBeanList;
    }

    public void setWarrantyBeanList(List<WarrantyAllBean> warrantyBeanList) {
        this.warrantyBeanList = warrantyBeanList;
    }

    public String getLastQuantity() {
        return lastQuantity;
    }

    public void setLastQuantity(String lastQuantity) {
        this.lastQuantity = lastQuantity;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorCodeImg() {
        return vendorCodeImg;
    }

    public void setVendorCodeImg(String vendorCodeImg) {
        this.vendorCodeImg = vendorCodeImg;
    }

    public ProductBundleBean getBundleRel() {
        return bundleRel;
    }

    public void setBundleRel(ProductBundleBean bundleRel) {
        this.bundleRel = bundleRel;
    }

    public ProductItemInfoBean getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ProductItemInfoBean itemInfo) {
        this.itemInfo = itemInfo;
    }

    /**
     * A plain stored flag. Nothing in this class sets it from the other fields, so it reflects
     * only what the caller last wrote.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getCombinationFlag() {
        return combinationFlag;
    }

    public void setCombinationFlag(String combinationFlag) {
        this.combinationFlag = combinationFlag;
    }

    /**
     * eighteenpartNumber, ninePartNumber and passPartNumber are separate strings. None is derived
     * from or checked against another here, so each must be filled on its own.
     */
    public String getEighteenpartNumber() {
        return eighteenpartNumber;
    }

    public void setEighteenpartNumber(String eighteenpartNumber) {
        this.eighteenpartNumber = eighteenpartNumber;
    }

    public ProductItemClusterInfoBean getItemClusterInfo() {
        return itemClusterInfo;
    }

    public void setItemClusterInfo(ProductItemClusterInfoBean itemClusterInfo) {
        this.itemClusterInfo = itemClusterInfo;
    }

    public ProductItemDetailBean getItemDetailVO() {
        return itemDetailVO;
    }

    public void setItemDetailVO(ProductItemDetailBean itemDetailVO) {
        this.itemDetailVO = itemDetailVO;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getNinePartNumber() {
        return ninePartNumber;
    }

    public void setNinePartNumber(String ninePartNumber) {
        this.ninePartNumber = ninePartNumber;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getPassPartNumber() {
        return passPartNumber;
    }

    public void setPassPartNumber(String passPartNumber) {
        this.passPartNumber = passPartNumber;
    }

    public ShopInfoBean getShopInfoRes() {
        return shopInfoRes;
    }

    public void setShopInfoRes(ShopInfoBean shopInfoRes) {
        this.shopInfoRes = shopInfoRes;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBundleRelJson() {
        return bundleRelJson;
    }

    public void setBundleRelJson(String bundleRelJson) {
        this.bundleRelJson = bundleRelJson;
    }

    public GroupCategoryBean getItemGroup() {
        return itemGroup;
    }

    public void setItemGroup(GroupCategoryBean itemGroup) {
        this.itemGroup = itemGroup;
    }

    public CharInfoBean getCharInfo() {
        return charInfo;
    }

    public void setCharInfo(CharInfoBean charInfo) {
        this.charInfo = charInfo;
    }

    public String getSelectProductAttr() {
        return selectProductAttr;
    }

    public void setSelectProductAttr(String selectProductAttr) {
        this.selectProductAttr = selectProductAttr;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public boolean isCanPurchase() {
        return isCanPurchase;
    }

    public void setCanPurchase(boolean canPurchase) {
        isCanPurchase = canPurchase;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getInventoryShopCode() {
        return inventoryShopCode;
    }

    public void setInventoryShopCode(String inventoryShopCode) {
        this.inventoryShopCode = inventoryShopCode;
    }

    /**
     * Prints the fields declared from isCharProduct through taxRate. Fields declared after
     * taxRate, from isActivityDoing through startCount, do not appear, and a field added later
     * appears only if it is added to this method.
     */
    @Override
    public String toString() {
        // Java string concatenation prints a null field as "null" and nested beans and the
        // warranty list through their own toString. The output depends on those classes as well as
        // on this one.
        return "ProductBaseInfoBean{" +
                "isCharProduct=" + isCharProduct +
                ", vendorCode='" + vendorCode + '\'' +
                ", vendorCodeImg='" + vendorCodeImg + '\'' +
                ", bundleRel=" + bundleRel +
                ", itemInfo=" + itemInfo +
                ", isSuccess=" + isSuccess +
                ", combinationFlag='" + combinationFlag + '\'' +
                ", eighteenpartNumber='" + eighteenpartNumber + '\'' +
                ", itemClusterInfo=" + itemClusterInfo +
                ", itemDetailVO=" + itemDetailVO +
                ", shopCode='" + shopCode + '\'' +
                ", ninePartNumber='" + ninePartNumber + '\'' +
                ", shopType='" + shopType + '\'' +
                ", shopStatus='" + shopStatus + '\'' +
                ", passPartNumber='" + passPartNumber + '\'' +
                ", shopInfoRes=" + shopInfoRes +
                ", shopName='" + shopName + '\'' +
                ", bundleRelJson='" + bundleRelJson + '\'' +
                ", itemGroup=" + itemGroup +
                ", charInfo=" + charInfo +
                ", selectProductAttr='" + selectProductAttr + '\'' +
                ", promotionPrice='" + promotionPrice + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", isFavor=" + isFavor +
                ", cmmdtyFlag='" + cmmdtyFlag + '\'' +
                ", quantity='" + quantity + '\'' +
                ", isCanPurchase=" + isCanPurchase +
                ", priceType='" + priceType + '\'' +
                ", inventoryShopCode='" + inventoryShopCode + '\'' +
                ", lastQuantity='" + lastQuantity + '\'' +
                ", warrantyBeanList=" + warrantyBeanList +
                ", prdTypeVal='" + prdTypeVal + '\'' +
                ", isReviewOpen='" + isReviewOpen + '\'' +
                ", hasLoadCharInventorySuccess=" + hasLoadCharInventorySuccess +
                ", needShowCluster=" + needShowCluster +
                ", invStatus='" + invStatus + '\'' +
                ", isInPool=" + isInPool +
                ", bottomTip='" + bottomTip + '\'' +
                ", taxRate='" + taxRate + '\'' +
                '}';
    }
}
