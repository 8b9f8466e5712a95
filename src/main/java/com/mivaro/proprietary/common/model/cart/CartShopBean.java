/*
 * Groups cart products under one supplier: supplier code, name and icon, a selection flag, a
 * delivery-change marker, the product list, virtual-goods markers, and a first-level cart group id
 * and name. Fields are set and read through plain accessors with no checks between them. The only
 * logic is that getProductList creates an empty list on demand, so callers can add products
 * without a null check.
 */
package com.mivaro.proprietary.common.model.cart;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一供应商小组商品
 * 购物车 弹框清仓组 同一供应商小组 实体类
 */

public class CartShopBean {

    /** 供应商编码 */
    private String supplierCode;
    /** 供应商名称 */
    private String supplierName;
    /** 供应商自定义头像 */
    private String shopIconUrl;
    /** 该供应商商品是否是选择状态 */
    private boolean isSelect;
    /** 该供应商是否是不能修改配送方式状态 */
    private String groupChanged;
    /** 商品详情本地商品实体类集合 */
    private List<CartProductBean> productList;
    /**是否是虚拟商品的购物车 */
    private boolean isVirtual;
    /**是否是虚拟商品的商品（0-不是，1-是）*/
    private String cmmdtyFlag;
    private String cartOneGroupId;//购物车一级分类id
    private String cartOneGroupName;//购物车一级分类name
    /**
     * The boolean accessors are named isVirtual and setVirtual, so by JavaBean naming the property
     * is virtual while the field is isVirtual; code that maps the bean by field sees a different
     * name than code that maps it by accessor.
     */
    public boolean isVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean virtual) {
        isVirtual = virtual;
    }

    public String getCartOneGroupId() {
        return cartOneGroupId;
    }

    public void setCartOneGroupId(String cartOneGroupId) {
        this.cartOneGroupId = cartOneGroupId;
    }

    public String getCartOneGroupName() {
        return cartOneGroupName;
    }

    public void setCartOneGroupName(String cartOneGroupName) {
        this.cartOneGroupName = cartOneGroupName;
    }

    public String getCmmdtyFlag() {
        return cmmdtyFlag;
    }

    public void setCmmdtyFlag(String cmmdtyFlag) {
        this.cmmdtyFlag = cmmdtyFlag;
    }

    /**
     * Creates and stores an empty ArrayList when the field is null, so the result is never null
     * and items added to it stay in the bean; after setProductList(null), the next call hands back
     * a fresh empty list.
     */
    public List<CartProductBean> getProductList() {
        if(productList == null){
            productList = new ArrayList<CartProductBean>();
        }
        return productList;
    }

    public void setProductList(List<CartProductBean> productList) {
        this.productList = productList;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getShopIconUrl() {
        return shopIconUrl;
    }

    public void setShopIconUrl(String shopIconUrl) {
        this.shopIconUrl = shopIconUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getGroupChanged() {
        return groupChanged;
    }

    public void setGroupChanged(String groupChanged) {
        this.groupChanged = groupChanged;
    }

    @Override
    public String toString() {
        // Reads productList directly, so it prints null until getProductList or setProductList has
        // filled it; each product prints through its own toString.
        return "CartShopBean{" +
                "supplierCode='" + supplierCode + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", shopIconUrl='" + shopIconUrl + '\'' +
                ", isSelect=" + isSelect +
                ", groupChanged='" + groupChanged + '\'' +
                ", productList=" + productList +
                ", cmmdtyFlag='" + cmmdtyFlag + '\'' +
                '}';
    }
}
