/*
 * Holds the state of one product view. It pairs a base-info bean and a sale-info bean with the
 * shopper's current selection, quantity and favorite and purchase flags. Callers fill it through
 * setters. isEmpty and isNeedShowCluster then read through the two nested beans, so both beans
 * should be set before either check gives a meaningful answer.
 */
package com.mivaro.proprietary.common.model.product;

public class ProductBaseAndSaleInfoBean {
    private String selectPartNumber;
    private String selectProductAttr;
    private ProductItemClusterInfoBean itemClusterInfo;
    private boolean hasLoadCharInventorySuccess;
    private String lastQuantity;
    /**
     * Starts at "1" so a new bean already carries a purchase quantity. lastQuantity has no default
     * and stays null until it is set.
     */
    private String quantity = "1";
    private boolean isFavor;
    private boolean isCanPurchase;
    private ProductBaseInfoBeanNew productBaseInfoBeanNew;
    private ProductSaleInfoBean productSaleInfoBean;
    private String wishAttr;
    /**
     * Has no setter and starts false; only isNeedShowCluster writes it.
     */
    private boolean isNeedShowCluster;

    public String getWishAttr() {
        return wishAttr;
    }

    public void setWishAttr(String wishAttr) {
        this.wishAttr = wishAttr;
    }

    /**
     * Sets the flag when the base bean's page info has a non-null cluster product list, or failing
     * that when the sale bean has a non-null sub-code list; an empty list still counts. The method
     * never resets the flag to false, so a true result sticks: after one call with a cluster list
     * present, calling setProductBaseInfoBeanNew(null) and asking again still returns true.
     */
    public boolean isNeedShowCluster() {
        if (productBaseInfoBeanNew != null && productBaseInfoBeanNew.getPageInfo() != null
                && productBaseInfoBeanNew.getPageInfo().getClusterProductList() != null) {
            isNeedShowCluster = true;
        } else if (productSaleInfoBean != null && productSaleInfoBean.getSubCodeList() != null) {
            isNeedShowCluster = true;
        }
        return isNeedShowCluster;
    }

    public String getSelectPartNumber() {
        return selectPartNumber;
    }

    public void setSelectPartNumber(String selectPartNumber) {
        this.selectPartNumber = selectPartNumber;
    }

    public ProductItemClusterInfoBean getItemClusterInfo() {
        return itemClusterInfo;
    }

    public void setItemClusterInfo(ProductItemClusterInfoBean itemClusterInfo) {
        this.itemClusterInfo = itemClusterInfo;
    }

    public String getSelectProductAttr() {
        return selectProductAttr;
    }

    public void setSelectProductAttr(String selectProductAttr) {
        this.selectProductAttr = selectProductAttr;
    }

    public boolean isHasLoadCharInventorySuccess() {
        return hasLoadCharInventorySuccess;
    }

    public void setHasLoadCharInventorySuccess(boolean hasLoadCharInventorySuccess) {
        this.hasLoadCharInventorySuccess = hasLoadCharInventorySuccess;
    }

    public String getLastQuantity() {
        return lastQuantity;
    }

    public void setLastQuantity(String lastQuantity) {
        this.lastQuantity = lastQuantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public boolean isFavor() {
        return isFavor;
    }

    public void setFavor(boolean favor) {
        isFavor = favor;
    }

    public boolean isCanPurchase() {
        return isCanPurchase;
    }

    public void setCanPurchase(boolean canPurchase) {
        isCanPurchase = canPurchase;
    }

    public ProductBaseInfoBeanNew getProductBaseInfoBeanNew() {
        return productBaseInfoBeanNew;
    }

    public void setProductBaseInfoBeanNew(ProductBaseInfoBeanNew productBaseInfoBeanNew) {
        this.productBaseInfoBeanNew = productBaseInfoBeanNew;
    }

    public ProductSaleInfoBean getProductSaleInfoBean() {
        return productSaleInfoBean;
    }

    public void setProductSaleInfoBean(ProductSaleInfoBean productSaleInfoBean) {
        this.productSaleInfoBean = productSaleInfoBean;
    }

    /**
     * Reports empty when either nested bean, the sales info, the page info or the page info's item
     * info is null. It checks only that these objects are present, not what they contain.
     */
    public boolean isEmpty() {
        if (productSaleInfoBean == null
                || productBaseInfoBeanNew == null
                || productSaleInfoBean.getSalesInfo() == null
                || productBaseInfoBeanNew.getPageInfo() == null
                || productBaseInfoBeanNew.getPageInfo().getItemInfo() == null) {
            return true;
        }
        return false;
    }
}
