package com.mivaro.proprietary.ui.cms.model;

import com.mivaro.proprietary.common.model.cms.CmsDto;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 首页请求服务接口
 *
 */
public interface IHomePageModel {
    /**
     *  加载缓存数据
     * @param cmsInfo 缓存数据
     * @param cmsImgInfo 缓存banner数据
     */
    void loadCMSCache(String cmsInfo,String cmsImgInfo);

    /**
     *  查询信息版本
     * @param para 通用参数
     * @param versionCode  版本号
     * @param isHomeRefresh  是否是刷新首页
     */
    void queryTemplateName(Map<String,String> para, String versionCode,boolean isHomeRefresh);

    /**
     * 查询floor数据
     * @param para 通用参数
     * @param floorIds floorIds
     * @param version 版本
     * @param jsonImgArray banner信息
     * @param isHomeRefresh 是否刷新首页
     */
    void queryCMSData(Map<String, String> para, String floorIds, String version, JSONArray jsonImgArray, boolean isHomeRefresh);

    /**
     * 查询店家经常购买的商家数据信息
     * @param para 通用参数
     */
    void queryAlwaysBuyList(Map<String, String> para);

    /**
     * 查询物流信息
     * @param para 通用参数
     */
    void queryLogisticsList(Map<String, String> para);

    /**
     * 查询待审核订单信息
     * @param para 通用参数
     */
    void queryWaitAuditOrderList(Map<String, String> para);
    /**
     * Same query as the overload above; the int is passed on to the response so the handler can
     * tell which caller asked.
     */
    void queryWaitAuditOrderList(int from ,Map<String, String> para);

    /**
     * 查询推荐商品数据信息
     * @param cmsDto cmdfloor信息
     */
    void queryCmsRecomPriceList(CmsDto cmsDto);

    /**
     * Requests the recommend list; the given floor data is attached to the response and comes back
     * with the result.
     */
    void queryRecommendList(CmsDto cmsDto);

    /**
     * 请求顶部目录信息
     */
    void queryCategoryMenuList();

    /**
     * 添加对应的商品到购物车
     */
    void addProductToCartFromNet(HashMap<String, String> idsmap);

    /**
     * 请求自定义banner 信息
     */
    void queryCustomBannerList();

    /**
     * 请求限时购
     */
    void getTipTime();
}
