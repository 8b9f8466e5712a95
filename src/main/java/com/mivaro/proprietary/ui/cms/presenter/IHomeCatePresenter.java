package com.mivaro.proprietary.ui.cms.presenter;

/**
 * 类描述：类目页的Presenter接口，负责数据走向
 */
public interface IHomeCatePresenter {

    /**
     * 加载类目对应商品列表数据
     *
     * @param categoryCode
     */
    void queryCateProductList(String categoryCode);

    /**
     * 加载商品搜索数据
     *
     * @param groupId
     * @param groupName
     * @param pageNum
     */
    void querySearchProductList(String groupId, String groupName, int pageNum);

}
