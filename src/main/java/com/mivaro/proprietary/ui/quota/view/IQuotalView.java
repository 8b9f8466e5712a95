/*
 * Callbacks that the quota presenter drives from its handler: stopping indicators, the no-data
 * state, the header, and the built-up list and detail rows with their page totals.
 */
package com.mivaro.proprietary.ui.quota.view;

import com.mivaro.proprietary.common.model.quota.QuotaDetailItemDto;
import com.mivaro.proprietary.common.model.quota.QuotaItemDto;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

public interface IQuotalView extends BaseView {

    /**
     * The presenter calls this right after it empties its rows for a reload, before the new page
     * is shown.
     */
    void refreshQuotaData();
    /**
     * 停止刷新
     */
    void stopRefresh();
    /**
     * 停止上拉加载更多
     */
    void stopLoadMore();
    /**
     * 显示各种异常View
     */
    void showNoDataLy(String message,boolean isShowImage);
    /**
     * 更新授信额度头数据
     */
    void showQuotaHeadView(boolean quotaSwitch, String wholeQuota, String selfQuota);
    /**
     *  更新授信额度列表数据
     * @param dataList
     * @param mTotalPage
     */
    void showQuotaListDataView(List<QuotaItemDto> dataList, int mTotalPage);
    /**
     * 更新授信额度详情列表数据
     * @param dataList
     */
    void updateQuotaDetailDataView(List<QuotaDetailItemDto> dataList, int totalPage);
}
