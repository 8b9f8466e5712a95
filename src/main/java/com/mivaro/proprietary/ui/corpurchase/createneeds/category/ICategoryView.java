/*
 * View contract for the category page: supplies context and activity, and receives the first-level
 * list, or null on failure.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.category;

import android.content.Context;

import com.mivaro.proprietary.common.model.corpurchase.NeedsFirstCategoryDto;

import java.util.List;

/**
 * 作用：企业购需求，分类页面view
 */

public interface ICategoryView {

    Context getContext();

    CategoryListActivity getActivity();

    /**
     * 作用：更新数据分类
     */
    void updateCategoryList(List<NeedsFirstCategoryDto> firstCategoryDtoList);
}
