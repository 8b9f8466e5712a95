package com.mivaro.proprietary.ui.quota.presenter;

/**
 * Contract the quota screens use to start requests and to drop pending handler messages.
 */
public interface IQuotaPresenter {

	/**
	 * 释放资源
	 */
	void recycleMessage();
	/**
	 * 请求获取授信额度列表数据
	 */
	void queryMyQuotaDataList(int currentPage);
	/**
	 * 获取授信额度头部信息
	 */
	void queryMyTotalQuotaData();
	/**
	 * 查询用户授信详情列表数据
	 * @param custNo
	 * @param currentPage
	 */
    void queryQuotaDetailDataList(String custNo,int currentPage);
	/**
	 * 设置清除数据的标志位
	 * @param isClearData
	 */
	void setClearData(boolean isClearData);
}
