/*
 * Declares six request methods that AddressManageModel implements; each takes its parameters as a
 * map and returns nothing.
 */
package com.mivaro.proprietary.ui.address.model;

import java.util.HashMap;
import java.util.Map;

public interface IAddressManageModel {
    void requestAddressListData(Map<String, String> paramsMap);

    void addAddress(Map<String, String> paramsMap);

    void queryAddress(Map<String, String> paramsMap);

    void deleteAddress(Map<String, String> paramsMap);

    void moreAddAddressUrl(HashMap<String, String> paramsMap);

    void deleteCenterAddressUrl(HashMap<String, String> paramsMap);
}
