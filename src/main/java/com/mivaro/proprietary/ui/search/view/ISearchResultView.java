/*
 * Contract for a search-results screen built on BaseView: callers can end load-more, show an empty
 * state for a given data type, refresh filter categories, and reach the result adapter and list.
 */
package com.mivaro.proprietary.ui.search.view;

import android.widget.ListView;

import com.mivaro.proprietary.common.model.search.ConditionResultBean;
import com.mivaro.proprietary.common.view.BaseView;
import com.mivaro.proprietary.ui.adapter.search.SearchResultProductAdapter;

public interface ISearchResultView extends BaseView {

    void stopLoadMore();

    void showNoDataView(int dataType);

    void updateFilterCategory(ConditionResultBean conditionResultBean);


    SearchResultProductAdapter getResultAdapter();

    ListView getSearchResultLv();
}
