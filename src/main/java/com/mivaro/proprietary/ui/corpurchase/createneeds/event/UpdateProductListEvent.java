package com.mivaro.proprietary.ui.corpurchase.createneeds.event;

/**
 * Posted when a search screen closes: the plan's product codes as they now stand.
 */
public class UpdateProductListEvent {
    private String products;

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }
}
