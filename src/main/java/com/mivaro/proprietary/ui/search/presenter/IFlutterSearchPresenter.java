/*
 * Declares what a search-results screen asks of its presenter: keyword, category and filter
 * searches by stock status, sort and page; adding one product to the cart; spelling correction;
 * filter conditions; a province, city, district address chain; and access to the timing helper.
 */
package com.mivaro.proprietary.ui.search.presenter;

import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.utils.CloudTimeUtil;

import java.util.HashMap;
import java.util.Map;

public interface IFlutterSearchPresenter {

    /**
     * The implementation sends keyWordId as the groupId request entry.
     */
    void querySearchResultByKeyword(int invStatus, String keyWord,int sort,int page, String keyWordId);

    void querySearchResultByCategory(int invStatus, String keyWord, String catalogName, int sort, int page);

    void querySearchResultByFilter(int invStatus, String keyWord, int sort, HashMap<String, String> filter, int page);

    void addToCart(String productCode, String supplierCode);

    void queryCorrectWords(String keyWord);

    void queryConditions(Map<String, String> conditions);

    void queryProvinceList();

    /**
     * Must be called before saveTown, which relies on the province and city stored here.
     */
    void saveAddress(AddressListItemDto province, AddressListItemDto city);

    void saveTown(AddressListItemDto district);

    CloudTimeUtil getCloudTimeUtil();

}
