/*
 * String identifiers for tabs, exposed as implicitly public static final interface constants.
 */
package com.mivaro.mobile.common.config;

public interface TabConf {
    String HOME_TAB_ID = "Home";
    String CATEGORY_TAB_ID = "Category";
    String FIND_TAB_ID = "Find";
    String ORDER_TAB_ID = "Order";
    String MYEBUY_TAB_ID = "MyNS";
    String CART_TAB_ID = "ShopCart";
    String DURIAN_TAB_ID = "Durian";
}
