/*
 * Contract between a report screen and its presenter: six calls take begin and end times and a
 * user code, getNoShowList takes nothing, recycleHandler takes nothing, and all return void.
 */
package com.mivaro.proprietary.ui.report.presenter;

public interface IReportPresenter {
    void getPurchaseView(String beginTime, String endTime, String userCode, String queryType);

    void getDictionInfo(String beginTime, String endTime, String userCode);

    void getHotPurchaseInfo(String beginTime, String endTime, String userCode, String selectType);

    void getFavourableInfo(String beginTime, String endTime, String userCode);

    void getCategoryPurchaseInfo(String beginTime, String endTime, String userCode, String selectType);

    void getBrandPurchaseInfo(String beginTime, String endTime, String userCode, String selectType);

    void recycleHandler();

    void getNoShowList();
}
