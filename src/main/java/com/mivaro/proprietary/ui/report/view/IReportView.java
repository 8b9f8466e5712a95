/*
 * Callbacks a report screen implements so that other code can push loaded content into it. Each
 * show method takes the model bean for one report section. loadData and loadMoreFail cover list
 * loading, and showErrorView and showEmptyView switch to the failure and no-data states.
 */
package com.mivaro.proprietary.ui.report.view;

import com.mivaro.proprietary.common.model.report.BrandPurchaseInfoBean;
import com.mivaro.proprietary.common.model.report.CategoryPurchaseInfoBean;
import com.mivaro.proprietary.common.model.report.DictionInfoBean;
import com.mivaro.proprietary.common.model.report.FavourableInfoBean;
import com.mivaro.proprietary.common.model.report.HotPurchaseInfoBean;
import com.mivaro.proprietary.common.model.report.PurchaseReportBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

public interface IReportView extends BaseView{

    void loadData(List<String> list);

    void loadMoreFail();

    void showDataView(PurchaseReportBean list);

    void showCategoryPurchaseView(CategoryPurchaseInfoBean info);

    void showDictionView(DictionInfoBean info);

    void showHotPurchaseView(HotPurchaseInfoBean info);

    void showFavourableView(FavourableInfoBean info);

    void showBrandView(BrandPurchaseInfoBean info);

    void showErrorView();

    void showEmptyView();
}
