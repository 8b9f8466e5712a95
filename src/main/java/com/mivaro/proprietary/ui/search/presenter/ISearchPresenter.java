/*
 * Declares the operations of a search screen that also keeps history: reading, adding and deleting
 * search history, keyword suggestions, hot searches, result queries, adding a result item to the
 * cart, correction, filter categories, province and city lookup for filtering, and catalog
 * getters.
 */
package com.mivaro.proprietary.ui.search.presenter;

import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.model.search.ResultProductBean;

import java.util.HashMap;

/**
 * The three querySearchResultData overloads are chosen by parameter order. (int, String, int, int,
 * String) selects the keyword form, (int, String, String, int, int) the category form, and a
 * HashMap in fourth place the filter form. Swapping argument types therefore changes which query
 * runs.
 */
public interface ISearchPresenter {

    /**
     * 查询历史搜索数据
     */
    void queryHistorySearchData();

    /**
     * 根据用户输入的关键字进行搜索
     * @param keyword
     */
    void querySearchKeyword(String keyword);

    /**
     * 回收handler
     */
    void recycleMessage();

    /**
     * 添加搜索历史
     * @param keyword
     */
    void addHistoryHot(String keyword);

    /**
     * 查询搜索结果数据（根据关键词）
     * @param keyword
     */
    void querySearchResultData(int invStatus, String keyword,int sort,int pageNum,String keyWordId);
    /**
     * 查询搜索结果数据（根据类目）
     * @param keyword
     */

    void querySearchResultData(int invStatus, String keyword,String groupName,int sort,int pageNum);
    /**
     * 查询搜索结果数据（根据筛选条件）
     */
    void querySearchResultData(int invStatus, String keyWord, int sort, HashMap<String,String> filters, int pageNumber);

    /**
     * 搜索结果中加入购物车
     */
    void addProductToCart(ResultProductBean bean);

    /**
     * 删除历史搜索数据
     */
    void deleteHistorySearchData();

    /**
     * 查询是否需要纠错
     */
    void searchCorrection(String searchKeyword);

    /**
     * 查询类别信息，用于筛选
     */
    void queryConfidition(HashMap<String,String> map);

    /**
     * 查询智能搜索限发
     */
    void queryGetSkuId(String sku);
    /**
     * 查询热词搜索
     */
    void queryHotSearch();

    void getLimitedCatalogId();

    /**筛选查询省份数据源*/
    void queryFilterProvince();

    /**筛选保存市级数据*/
    void saveCityInfo(AddressListItemDto city,AddressListItemDto province);

    String getCatalogId();

    String getCategoryName();
}
