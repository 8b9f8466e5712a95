/*
 * Declares the home-page presenter contract: loading the CMS template, floor data, audit lists,
 * banners, logistics and frequent-purchase lists, adding to the cart, and clearing pending handler
 * messages. Only signatures are declared here.
 */
package com.mivaro.proprietary.ui.cms.presenter;

import com.mivaro.proprietary.common.model.cms.CmsDto;

import org.json.JSONArray;

/**
 * 首页presenter接口
 *
 */

public interface IHomePagePresenter {
    /**
     * 加载首页CMS楼层模板
     **/
    void queryCMSTemplate(boolean isRefresh);

    /**
     * 加载审核单List
     **/
    void queryAuditList();

    /**
     * 加载审核单List
     **/
    void queryAuditList(int type);

    /**
     * 加载CMS楼层数据
     *
     * @param optionParams 首页请求参数
     */
    void queryCMSData(String channelCode, boolean isRefresh, JSONArray optionParams);


    /**
     * 自定义投放 banner
     */
    void queryCustomBannerData();

    /**
     * Unlike queryCMSData, takes the request parameters as a single string rather than a
     * JSONArray, and has no refresh flag.
     */
    void loadCMSData(String mChannelCode, String strParams);

    /**
     * 物流信息查询
     */
    void queryLogisticsList();

    /**
     * 常购列表查询
     */
    void queryAlwaysBuyList();

    void startToShowData();

    /**
     * 添加购物车
     *
     * @param productCode
     * @param supplierCode
     * @param passWord
     * @param count
     */
    void addCart(String productCode, String supplierCode, String passWord, String count);

    void removeHandlerMessage();

    void setDataChanged(boolean isFragmentVisibleChanged);

    void getTipTime();

    /**
     * This query and the two below each take a CmsDto as their input.
     */
    void queryRecomPriceList(CmsDto rateList);

    void queryRecomList(CmsDto rateList);

    void queryCateMenuList(CmsDto rateList);
}
