/*
 * Actions a category screen asks of its presenter.
 */
package com.mivaro.proprietary.ui.category.presenter;

public interface ICategoryPresenter {
    public void requestCategory();

    void recycleMessage();

    /**
     * 获取限定分类id
     */
    void getLimitedCatalogId();
}
