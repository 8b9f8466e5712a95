/*
 * Contract for the main search model. It combines void network queries with local keyword-history
 * methods, and queryHistorySearchDataFromDataBase is the only method that hands data back
 * directly.
 */
package com.mivaro.proprietary.ui.search.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ISearchModel {

    //查询网页搜索结果数据

    void querySearchResultData(String keyWord, int typeUrlCode, Map<String, String> params, String moduleId);

    void querySearchKeyword(String keyword);

    void addProductToCartFromNet(HashMap<String, String> params);

    void requestHotSearch(HashMap<String, String> hotSearchParams);

    /**
     * Stores the keyword in local history instead of sending a request.
     */
    void addHistoryHot(String trim);

    List<String> queryHistorySearchDataFromDataBase();

    void deleteHistorySearchDataFromDataBase();

    void searchCorrection(HashMap<String, String> params);

    void requestLimitedCatalogId(HashMap<String, String> getCatalogParams);


    void queryAddressList(String apiId, String vars, String callback);
    void queryCondition(Map<String, String> properties);

    void queryGetSkuId(String searchInput);
}
