/*
 * Cart-side server operations, implemented by CartProductModel. Every method returns void, so a
 * caller only starts a request; in CartProductModel, outcomes are handled by response objects that
 * hold a Handler.
 */
package com.mivaro.proprietary.ui.cart.model;

import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartShopBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ICartModel {
    void requestCartListData(Map<String, String> params, String moduleID);
    void requestUpdateProductItem(Map<String, String> params);
    void requestSelectCartProduct(Map<String, String> params, int pageType);
    void requestDeleteCartProduct(Map<String, String> params);

    void requestCartCheckOut(Map<String, String> params);

    void queryAdminAccountFromNet(Map<String, String> param, String moduleId);

    void queryMiniCartNumFromNet(Map<String, String> param);

    void requestAddWarrantyListFromNet(Map<String, String> params);

    void queryTransFeeFromNet();

    /**
     * requestTag and the two lists are separate inputs. In CartProductModel the tag goes into the
     * request data and the lists stay on the response object.
     */
    void queryBigPolyInfo(String requestTag, List<CartShopBean> shopList, List<CartProductBean> bigPolyPdtList);

    void requestCommonlyGoods(HashMap<String, String> requestParams);

    void addToCart(HashMap<String, String> param);

    void batchQueryMiniOrderQuantityFromNet(String requestTag);

    void queryGoodBaseInfoFromNetNew(Map<String, String> params, String moduleID,String url);

    void getItemFourPageSale(Map<String, String> params);

    void queryPurchasePowerFromNet(Map<String,String> param, String moduleId);

    void saveTongZiMaProductFromNet(Map<String, String> param);

    void checkPowerStatus(Map<String, String> param, boolean isShowPop);

    void applySubmitPowerFromNet(Map<String, String> params);
}
