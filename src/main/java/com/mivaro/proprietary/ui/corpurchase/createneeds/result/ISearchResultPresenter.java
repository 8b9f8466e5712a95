package com.mivaro.proprietary.ui.corpurchase.createneeds.result;

/**
 * Calls of the plan search result screen; add and remove take the product code first.
 */
public interface ISearchResultPresenter {
    void queryProductList(String services, String searchCommd, String provinceCd,
                          String cityCd, String countyCd, String sale, String level,
                          String presell, String page, String rows, String value);

    void addToList(String commdtyCode, String assistNo);

    void removeFromList(String commdtyCode, String assistNo);
}
