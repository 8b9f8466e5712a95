package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.presenter;

/**
 * 类的功能描述: 团购列表presenter
 */
public interface ICorpurchaseListPresenter {
    /**
     * 获取活动列表
     */
    void getActivityList(String activityStatus, int pageNum);

    /**
     * 需求二维码信息查询
     */
    void queryQrcodeInfo(String assistNo);

    /**
     * 删除活动
     */
    void deleteActivity(String assistNo);
}
