/*
 * Holds one cart payload: valid lines grouped by shop, a flat list of product lines that failed,
 * and four status flags. CartDataBean carries it in its data field. The setters store the caller's
 * lists by reference, so later changes to those lists show through the getters.
 */
package com.mivaro.proprietary.common.model.cart;

import java.util.List;

public class CartItemBean {

    private boolean custStatus;
    private boolean emptyCart;
    private boolean freightCheck;
    private boolean discountFlag;

    /**
     * Both lists stay null until their setters run, so readers must handle null as well as empty.
     */
    private List<CartShopBean> successItems;
    private List<CartProductBean> failItems;

    public List<CartShopBean> getSuccessItems() {
        return successItems;
    }

    public void setSuccessItems(List<CartShopBean> successItems) {
        this.successItems = successItems;
    }

    public List<CartProductBean> getFailItems() {
        return failItems;
    }

    public void setFailItems(List<CartProductBean> failItems) {
        this.failItems = failItems;
    }

    public boolean isCustStatus() {
        return custStatus;
    }

    public void setCustStatus(boolean custStatus) {
        this.custStatus = custStatus;
    }

    public boolean isEmptyCart() {
        return emptyCart;
    }

    public void setEmptyCart(boolean emptyCart) {
        this.emptyCart = emptyCart;
    }

    public boolean isFreightCheck() {
        return freightCheck;
    }

    public void setFreightCheck(boolean freightCheck) {
        this.freightCheck = freightCheck;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    /**
     * discountFlag is not printed, and each list prints through its elements' toString.
     */
    @Override
    public String toString() {
        return "CartItemBean{" +
                "successItems=" + successItems +
                ", failItems=" + failItems +
                ", custStatus=" + custStatus +
                ", emptyCart=" + emptyCart +
                ", freightCheck=" + freightCheck +
                '}';
    }

}
