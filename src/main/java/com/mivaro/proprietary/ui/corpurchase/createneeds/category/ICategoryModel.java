/*
 * Model contract with one call that starts the category-list request.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.category;

/**
 * 作用：企业购需求，查询分类接口
 */

public interface ICategoryModel {

    void queryAllCategory();
}
