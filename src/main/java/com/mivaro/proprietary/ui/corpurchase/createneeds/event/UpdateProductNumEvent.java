package com.mivaro.proprietary.ui.corpurchase.createneeds.event;

/**
 * Posted by the plan product list: how many products the plan now holds.
 */
public class UpdateProductNumEvent {
    private int productNum;

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }
}
