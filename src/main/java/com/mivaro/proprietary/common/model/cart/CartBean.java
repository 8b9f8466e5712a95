/*
 * Pairs an int type code with an untyped payload and a last-item flag, so a single list can hold
 * rows of different kinds; nothing here ties the code to the payload's class, so whoever reads
 * getBean must cast it.
 */
package com.mivaro.proprietary.common.model.cart;

public class CartBean {

    private int cartType;

    private Object bean;

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }
    private boolean isLastItem;//用来标记是否是最后一个item的
    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }
    /**
     * Prints the type and the payload only; the last-item flag is left out.
     */
    @Override
    public String toString() {
        return "CartBean{" +
                "cartType='" + cartType + '\'' +
                ", bean=" + bean +
                '}';
    }

}
