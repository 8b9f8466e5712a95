package com.mivaro.proprietary.ui.corpurchase.createneeds.result;

/**
 * Plan product search and adding / removing a product to the plan's list.
 */
public interface ISearchResultModel {
    void queryProductList(String services, String searchCommd, String provinceCd,
                          String cityCd, String countyCd, String sale, String level,
                          String presell, String page, String rows, String value);

    void addToList(String activityId, String commdtyCodes);

    void removeFromList(String activityId, String commdtyCodes);
}
