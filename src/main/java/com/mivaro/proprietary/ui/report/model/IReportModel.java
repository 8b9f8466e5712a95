/*
 * Contract for the report data source: six fetch methods take a string-keyed parameter map and one
 * takes none, and all return void, so results must reach callers by another route.
 */
package com.mivaro.proprietary.ui.report.model;

import java.util.HashMap;

public interface IReportModel {
    void getPurchaseViewFromNet(HashMap<String, String> params);

    void getDictionInfoUrlFromNet(HashMap<String, String> params);

    void getHotPurchaseInfoUrlFromNet(HashMap<String, String> params);

    void getFavourableInfoUrlFromNet(HashMap<String, String> params);

    void getCategoryPurchaseInfoUrlFromNet(HashMap<String, String> params);

    void getBrandPurchaseInfoUrlFromNet(HashMap<String, String> params);

    void getNoShowListFromNet();
}
