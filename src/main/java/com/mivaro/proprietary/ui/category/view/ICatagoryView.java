/*
 * Calls a category presenter makes on its screen: toggle the no-data layout, fill the first-level
 * list, and show the limited catalog.
 */
package com.mivaro.proprietary.ui.category.view;

import com.mivaro.proprietary.common.model.category.CateGroupBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

/**
 * 显示分类内容view接口
 */
public interface ICatagoryView extends BaseView {
    void showNoDataLy(int visable);

    void setFirstAdapterData(List<CateGroupBean> firstList);

    void setLimitedData(String catalogId, String catalogName);
}
