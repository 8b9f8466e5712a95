/*
 * Queries wish lists and deletes wish orders from string-keyed parameter maps.
 */
package com.mivaro.proprietary.ui.wishlist;

import java.util.Map;

/**
 * model接口
 */
public interface IWishListModel {

    void queryWishList(Map<String, String> param);
    void delProductWishOrder(Map<String, String> param);
}
