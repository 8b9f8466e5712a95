/*
 * Contract for the two category network requests, each taking a parameter map.
 */
package com.mivaro.proprietary.ui.category.model;

import java.util.HashMap;

public interface ICategoryModel {
    void getCategoryDataFromNet(HashMap<String, String> mParamsMap);

    void requestLimitedCatalogId(HashMap<String, String> mMapParams);
}
