/*
 * Declares what a cart screen's presenter must offer: requests for cart contents, commonly bought
 * goods, cart count, admin account, purchase power and product base info; edits to product and
 * package quantities and to warranties; and select-all, per-shop, per-product and per-package
 * selection. The declarations fix only signatures and set no order of calls.
 */
package com.mivaro.proprietary.ui.cart.presenter;

import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartShopBean;
import com.mivaro.proprietary.common.model.cart.CartWarrantyBean;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.model.cart.WarrantyRequestBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;

import java.util.List;
import java.util.Map;

public interface ICartPresenter {
    /**
     * Adding a warranty takes both the request beans and a sku list string, while
     * requestDeleteWarranty takes the string alone.
     */
    void requestAddWarranty(List<WarrantyRequestBean> requestBeans, String skuList);

    void requestDeleteWarranty(String skuList);

    void setProductBaseInfoBean(ProductBaseAndSaleInfoBean bean);

    void queryProductBaseInfoNew(String productCode, String shopCode);

    void queryMiniCartNum();

    void queryAdminAccount();

    /**
     * Package edits pass the quantity as a String with a sku list, whereas editCartProductNum
     * takes an int quantity and a supplier code.
     */
    void editPackageProductNum(String skuList, String productNum, CartProductBean productBean);

    void editCartProductNum(int productNum, String supplierCode, CartProductBean cartProductBean);

    void queryPurchasePower();

    void addToCart(String shops, String startActive, String currFlag);

    void requestCartDataFromNet();

    void requestCommonlyGoodsFromNet();

    void startWarrantyAnim(Map<String, List<WarrantyAllBean>> warrantyMap
            , List<CartWarrantyBean> cartWarrantyBeanList
            , String productCode);

    void deleteCartProduct(boolean deleteAll);

    void cancelSelectAll(String relativeUrl);

    void updateEditView(boolean isEditView);

    void updateInvalidData(boolean isInvalid);

    /**
     * Paired with isAllNotChecked, so a caller can tell an all-checked, an all-unchecked and a
     * mixed shop list apart.
     */
    boolean isAllChecked(List<CartShopBean> shopList);

    boolean isAllNotChecked(List<CartShopBean> shopList);

    void selectAll(String relativeUrl);

    void selectProduct(int shopPosition, int productPosition);

    void selectPackageProduct(String shopCode, int bigPolyPosition);

    void selectAllGroup(String supplierCode, int shopPosition);

    boolean queryBigPolyInfo(List<CartShopBean> shopDetailList, List<CartProductBean> cartProductList);

    boolean isCurrentInvalidEdit();

    boolean isCurrentEditView();

    void showProcess(boolean isShow);

    int getCartQuantity();

    boolean canGoToBuy();

    void gotoBuyProduct();

    void confirmTongZiMaSave(String tongziMa, String productCode, String cmmdtyType);

    /**
     * Same name as the category presenter's teardown hook, which CategoryFragment calls from
     * onDestroy.
     */
    void recycleMessage();
}
