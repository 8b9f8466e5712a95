/*
 * Presenter contract for the product page: it takes a product code plus part number to request
 * base, detail, promotion, favourite, subscription and purchase-power data. It also exposes page
 * state that callers read and set: product code, page source, vendor code, the loaded bean, and
 * the address-changed and from-share flags. Cart and buy actions come in two forms, one for the
 * current product and one taking an explicit code and part number for a bundled item.
 */
package com.mivaro.proprietary.ui.fourpager.presenter;

import com.mivaro.proprietary.common.model.favor.FavorInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;

public interface IProductPresenter_New {

    /**
     *  queryProductBaseInfo  商品信息
     * @param productCode 商品code
     */
    void queryProductBaseInfo(String productCode , String partNumber);

    /**
     * A second variant of the base-info query, taking the same code and part-number inputs.
     */
    void queryProductBaseInfoNew(String productCode , String partNumber);

    void queryGoodBaseInfoFromNet(String productCode , String partNumber);

    /**
     * 获取详细信息和促销信息
     *
     * @param prdouctCode 商品编码
     */
    void queryProductDetalAndPromotion(String prdouctCode, String partNumber);


    /**
     * queryBigPolyInfo
     * 拉取大保价信息
     */
    void queryBigPolyInfo();

    void queryCollectState(String productCode , String partNumber);

    /**
     * 请求获取预约状态
     * @param productCode
     * @param sareStoreCode
     */
    void querySubscribeStatus(String productCode, String sareStoreCode);

    void querySecond();
    /**
     * 回收消息
     */
    void  recycleMessage();
    /**
     * 获取采购力
     */
    void queryPurchasePower();


    String getProductCode();

    String getPageFrom();

    String getVendorCode();

    /**
     * 查询购物车数量
     */
    void queryMiniCartNum();
    /**
     * 加入购物车
     */
    void addProductToCart();
    /**
     * 加入购物车
     */
    void addProductToCartByCluster(final String productCode, final String partNumber);

    void setProductCode(String prodouctCode);

    void setProductBaseInfoBean(ProductBaseAndSaleInfoBean productBaseInfoBean);

    void setPageFrom(String pageFrom);

    ProductBaseAndSaleInfoBean getProductBaseAndSaleInfoBean();

    boolean isCshop();

    void goToBuyProduct();


    void  setFromShare(boolean isFromShare);

    void setAddressChanged(boolean isAddressChanged);

    /**
     * @desc 查询Zs价格
     */
    void queryZsPrice();

    /**
     * @desc 商品收藏接口
     */
    void collectProduct(FavorInfoBean mFavorBean, boolean isSaveFavor);

    /**
     * @desc 收货地址是否已改变
     */
    boolean getAddressHasChanged();

    /**
     * Takes both code and part number, unlike setProductCode, which takes only the code.
     */
    void updateProductCode(String productCode, String partNumber);

    public void goToBuyProduct(final String productCode, final String partNumber);
}
