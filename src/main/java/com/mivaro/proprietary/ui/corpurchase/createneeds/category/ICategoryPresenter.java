/*
 * Presenter contract exposing one call that loads all categories.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.category;

/**
 * 作用：企业购需求，查询分类接口
 */

public interface ICategoryPresenter {
    void queryAllCategory(); //全部数据接口
}
