/*
 * Wraps the result of loading a cart: success, empty, and the CartItemBean payload, which stays
 * null until setData is called. toString nests the payload's own toString.
 */
package com.mivaro.proprietary.common.model.cart;

public class CartDataBean {

    /**
     * This is kept apart from CartItemBean's emptyCart, and nothing here keeps the two in step.
     */
    private boolean isEmpty;
    private boolean isSuccess;
    private CartItemBean data;

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public CartItemBean getData() {
        return data;
    }

    public void setData(CartItemBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CartDataBean{" +
                "isEmpty=" + isEmpty +
                ", isSuccess=" + isSuccess +
                ", data=" + data +
                '}';
    }

}
