/*
 * Data operations the presenter delegates to: fetch the selected product list, and remove one
 * product.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.goods;

public interface IProductListModel {

    void queryProductListHasSelect(String assistNo, String cityCode, String distCode, String townCode);

    void removeProductFromList(String assistNo, String commdtyCode);
}
