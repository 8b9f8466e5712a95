/*
 * Paged contract for a search-results screen: callers report page position and errors, filter
 * origin, correction words, add-to-cart outcome, and empty or finished loading, and they read back
 * the current data and page.
 */
package com.mivaro.proprietary.ui.search.view;

import com.mivaro.proprietary.common.model.search.ConditionResultBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

public interface ISearchResultView2 extends BaseView {

    void notifyIsHasNextPage(int currentPage, int totalPage, String errMsg);

    void updateFilterCategory(ConditionResultBean conditionResultBean);

    void setFromFilter(boolean isFromFilter);

    void showCorrectionWord(String[] correctionWord);

    void showCorrectionWordError();

    /**
     * Returns a raw List, so the element type is not checked at compile time.
     */
    List getData();

    void setSearchEvent(int searchEvent);

    int getCurrentPage();

    void addCartStatus(boolean status, String productCode);

    void notifyNoData();

    void notifyLoadMoreFinish();
}
