/*
 * Callbacks the presenter's handler drives: read a Context, reach the activity's progress dialog,
 * and refresh the list.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.goods;

import android.content.Context;

import com.mivaro.proprietary.common.model.corpurchase.SearchResultItemDto;

import java.util.ArrayList;

public interface IProductListView {

    Context getContext();

    void showProductList(ArrayList<SearchResultItemDto> list);

    void removeData();

    ProductListActivity getActivity();
}
