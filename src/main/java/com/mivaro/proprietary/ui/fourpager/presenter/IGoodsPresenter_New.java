package com.mivaro.proprietary.ui.fourpager.presenter;

import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;

/**
 * Presenter for the goods detail part of the product screen. Most methods take no arguments, so
 * implementations work from state they already hold. Those taking partNumber refer to the selected
 * accessory code. queryLogistiscDes receives its three flags as Strings, not booleans, so callers
 * must pass them in the form the implementation compares against.
 */
public interface IGoodsPresenter_New {

    /**
     * @descn 获取商品库存和价格
     */
    public void getInventoryPrice(String productCode, String partNumber);

    /**
     * @desc 获取商品参数
     */
    public void getProductParams(String productCode, String productType);

    /**
     * @desc 更新地址信息
     */
    public void updateAddressInfo();

    /**
     * @desc 更新商品信息
     */
    public void updateProductInfo();

    /**
     * @desc 更新价格（库存）信息
     */
    public void updateProductPrice();

    /**
     * @desc 评价跳转
     */
    public void jumpToEvaluateDetail(ProductBaseAndSaleInfoBean bean);

    /**
     * @desc 切换搭配
     */
    public void parseClusterProduct(ProductBaseAndSaleInfoBean bean, String partNumber);

    /**
     * @desc 更新大保价信息
     */
    public void queryBigPolyInfo();

    /**
     * @desc 无忧换选择列表
     */
    public void queryFilterWarrantyList(String boxDocument);

    /**
     * @desc 回收商品参数
     */
    public void recycleParamMessage();

    /**
     * @desc 回收商品详情
     */
    public void recycleDetailMessage();

    /**
     * @desc 查询可配送
     */
    public void queryDeliverableNew();

    /**
     * @desc 查询配送费
     */
    public void queryFreightNew();

    /**
     * @desc 配送说明和价格说明
     */
    public void queryFreightForPage();

    /**
     * @desc 配送费规则
     */
    public void queryFreightRule();

    /**
     * @desc 物流说明
     */
    public void queryLogistiscDes(String financingFlag, String purchasingFlag,
                                  String openPlatform, String partNumber);

    /**
     * @desc get物料号
     */
    public void queryMaterialCode();

    /**
     * @desc 赠品
     */
    public void queryPackageInfo(String packageCode, String partNumber);

    /**
     * @desc 特殊业务类型
     */
    public void querySpecialBussinesType(String partNumber);

    /**
     * @desc 查询最小起订量
     */
    public void queryMiniOrderQuantity(String partNumber);

    /**
     * @desc 查询ServiceTab
     */
    public void queryServiceTabNew();

    /**
     * @desc 查询服务信息
     */
    public void queryServiceTogether();

    /**
     * @desc 查询商品评价接口
     */
    public void queryGoodEvaluateInfo(ProductBaseAndSaleInfoBean bean);

    /**
     * @desc 查询商品推荐接口
     */
    public void requestRecommendationsGoodsFromNet(ProductBaseAndSaleInfoBean bean);
}
