/*
 * Contract for the Flutter search model: each method starts one network request for results, cart,
 * correction, conditions or addresses and returns nothing.
 */
package com.mivaro.proprietary.ui.search.model;

import java.util.HashMap;
import java.util.Map;

public interface IFlutterSearchModel {

    void querySearchResultFromNet(String keyword, int typeUrlCode, Map<String, String> params,String moduleId);


    void addProductToCartFromNet(HashMap<String, String> params);


    void queryCorrectWords(Map<String, String> params);

    void queryConditions(Map<String, String> params);

    void queryAddressList(String apiId, String vars, String callback);
}
