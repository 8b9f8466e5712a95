/*
 * Entry points the activity calls; each one forwards straight to the matching model method.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.goods;

public interface IProductListPresenter {

    void requestProductListHasSelect(String assistNo, String cityCode, String distCode, String townCode);

    void removeFromProductList(String assistNo, String commdtyCode);
}
