/*
 * Declares what a search result screen must offer: showing one page of result items, refreshing
 * product selection state, and handing out its SearchResultActivity and Context.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.result;

import android.content.Context;

import com.mivaro.proprietary.common.model.corpurchase.SearchResultItemDto;

import java.util.ArrayList;

public interface ISearchResultView {
    void showSearchResultList(ArrayList<SearchResultItemDto> searchResultItemDtoList, int page);

    void updateProductSelectStatus();

    SearchResultActivity getActivity();

    Context getContext();
}
