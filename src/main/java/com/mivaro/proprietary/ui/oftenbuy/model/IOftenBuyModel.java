/*
 * Contract for the often-buy list's network calls: querying the list, deleting an item and
 * checking out, each taking a parameter map.
 */
package com.mivaro.proprietary.ui.oftenbuy.model;

import java.util.HashMap;

public interface IOftenBuyModel {
    void queryOftenBuyListFromNet(HashMap<String, String> params);

    void deleteItemFromNet(HashMap<String, String> params);

    void checkoutOrderFromNet(HashMap<String, String> params);
}
