/*
 * Contract for the favorites data layer, whose calls return nothing and report results
 * asynchronously.
 */
package com.mivaro.proprietary.ui.favor.model;

import java.util.Map;

public interface IFavoriteModel {
    // Favorite List
    void requestFavorList(Map<String, String> params);

    // Delete Favorite Info
    void requestDeleteFavorInfo(Map<String, String> params);

    void addToCart(Map<String, String> params);
}
