/*
 * Filter screen callbacks; the presenter calls updateProvice with the province list,
 * setSearchEvent with 1 for results or 2 for no data, and showCartNum with the stored cart count.
 */
package com.mivaro.proprietary.ui.search.view;

import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.model.search.ConditionResultBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.ArrayList;

/**
 * @desc 筛选View
 */

public interface IFilterView extends BaseView{

      void updateProvice(ArrayList<AddressListItemDto> list);//更新省份列表

      void setSearchEvent(int type);//筛选条件-搜索

      void updateFilterCategoryData(ConditionResultBean categoryBean);

      void initBrandAdapter();

      void showCartNum(int num);

      void showCityName(String cityName);

}
