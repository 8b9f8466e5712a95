/*
 * Contract for a search result screen: results or an empty state by keyword, add-to-cart outcome
 * per SKU id, a correction flag the caller reads and sets, and province, filter and keyword
 * updates.
 */
package com.mivaro.proprietary.ui.search.view;

import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.model.search.ConditionResultBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.ArrayList;

public interface IFlutterSearchResultView extends BaseView {

    void showSearchResultView(String keyword);

    void addCartStatus(boolean isSuccess, String skuid);

    void showSearchEmpty();

    boolean isNeedCorrect();

    void setNeedCorrect(boolean needCorrect);

    void updateProvinceList(ArrayList<AddressListItemDto> list);

    String getKeywords();

    void updateFilter(ConditionResultBean bean);

    void updateKeywords(String keywords, String originKeyword);
}
