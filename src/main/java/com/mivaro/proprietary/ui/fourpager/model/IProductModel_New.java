package com.mivaro.proprietary.ui.fourpager.model;

import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Model behind the fourpager product screen. Every query returns void, so responses reach callers
 * outside these signatures. Only getProductSelectAttr and parseClusterData hand back a result
 * directly.
 */
public interface IProductModel_New {

    /**
     * 获取商品的基础和售卖属性
     * @param map  productCode was expected in the parameter
     */
    void queryGoodBaseInfoFromNet(Map<String, String> map , String productCode , String partNumber);

    /**
     * Takes the same parameters as queryGoodBaseInfoFromNet, so a caller can switch between the
     * two without rebuilding the request map.
     */
    void queryGoodBaseInfoFromNetNew(Map<String, String> map , String productCode , String partNumber);
    /**
     * 获取service Tab
     * @param map  productCode was expected in the parameter
     */
    void queryServiceTab(String url, Map<String, String> map);

    /**
     * 获取详细信息和促销信息
     *
     * @param productCode 商品code带请求
     */
    void queryProductDetailAndPro(String productCode, String partNumber);

    /**
     * 获取商品详细参数
     *
     * @param paramMap    请求参数
     * @param productType 商品参数类型
     */
    void getProductParamsFromNet(Map<String, String> paramMap, String productType);

    /**
     * 获取商品参数列表
     * @param paramMap 请求参数
     */
    void queryMatterInfo(Map<String, String> paramMap);

    /**
     * 获取库存和价格
     *
     * @param params     请求参数
     * @param partNumber 选中的配件centerCode
     */
    void getInventoryPriceFromNet(Map<String, String> params, String partNumber);

    /**
     * 获取可配送
     *
     * @param params     请求参数
     * @param partNumber 选中的配件centerCode
     */
    void queryDeliverableFromNet(Map<String, String> params, String partNumber);

    /**
     * 获取可配送
     *
     * @param params     请求参数
     * @param partNumber 选中的配件centerCode
     */
    void queryDeliverableFromNetNew(Map<String, String> params, String partNumber);

    /**
     * 查询物流说明
     *
     * @param params     请求参数
     * @param partNumber 选中的配件centerCode
     */
    void queryLogistiscDesFromNet(Map<String, String> params, String partNumber);

    /**
     * 查询采购力
     *
     * @param params     请求参数
     * @param partNumber 选中的配件centerCode
     */
    void queryPurchasePowerFromNet(Map<String, String> params, String partNumber);

    /**
     * 查询配送费
     *
     * @param params     请求参数
     * @param partNumber 选中的配件centerCode
     */
    void queryFreightFromNet(Map<String, String> params, String partNumber);

    /**
     * 查询页面配送费
     *
     * @param map        请求参数
     * @param partNumber 选中的配件centerCode
     */
    void queryFreightForPageFromNet(Map map, String partNumber);

    /**
     * 请求配送费规则说明
     */
    void queryFreightRuleFromNet();

    /**
     * 查询最小订购量
     *
     * @param partNumber 选中的配件centerCode
     */
    void queryMiniOrderQuantityFromNet(String partNumber);

    /**
     * Takes only the request map, unlike the neighbouring queries that also take the selected
     * partNumber.
     */
    void querySpecilaBussinessTypeFromNet(Map<String, String> params);

    /**
     * 商品收藏状态查询
     */
    void queryNetCollect(Map<String, String> params);

    /**
     * 商品收藏接口
     */
    void collectProduct(Map<String, String> params);

    /**
     * 活动价格和货源数量查询
     */
    void queryPriceAndSourceFromNet(Map<String, String> params);

    /**
     * 不含货源数量查询
     */
    void queryPriceAndSourceNoQtyFromNet(Map<String, String> params);

    /**
     * 加入购物车接口
     */
    void addProductToCartFromNet(Map<String, String> params);

    /**
     * 立即购买接口
     */
    void goToBuyProductFromNet(Map<String, String> params);

    /**
     * 查询小购物车数量
     */
    void queryMiniCartNumFromNet(Map<String, String> params);

    /**
     * 请求获取预约状态
     */
   void querySubscribeStatus(Map<String, String> params);

    /**
     * 查询赠品信息
     * @param productCode
     * @param partNumber
     */
    void queryPackageFromNet(String productCode, String partNumber);

    /**
     * @Desc    巧易估价查询
     */
    void queryZsPriceFromNet(Map<String, String> params, String productType, String partNumber);

    /**
     * @Desc 根据提交商品数据拉取推荐商品
     * @param params 请求参数
     */
    void requestRecommendationsGoods(HashMap<String, String> params);

    /**
     * @desc get列表大保价信息接口
     * @param itemCode 商品code
     */
    void queryBigPolyInfo(String itemCode);

    /**
     * @desc 评价标签接口
     * @param params
     */
    void queryGoodsEvaluateFromNet(String params);

    /**
     * 获取无忧换信息
     */
    void queryWarrantyList(Map<String, String> map);

    /**
     * Like the other network calls here, it returns nothing; any result has to be picked up
     * elsewhere.
     */
    void getItemFourPageSale(Map<String, String> params);

    /**
     * Returns a bean instead of void, so callers should use the returned value. This signature
     * does not fix whether it is the same instance as the argument.
     */
    ProductBaseAndSaleInfoBean getProductSelectAttr(ProductBaseAndSaleInfoBean bean,String centerCode);

    /**
     * @desc 解析搭配数据
     */
    ProductBaseAndSaleInfoBean parseClusterData(ProductBaseAndSaleInfoBean productBaseAndSaleInfoBean, String productCode);
}
