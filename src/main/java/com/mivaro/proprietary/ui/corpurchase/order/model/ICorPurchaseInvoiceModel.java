package com.mivaro.proprietary.ui.corpurchase.order.model;

import java.util.HashMap;

/**
 * 
 * 专卖店模块发票接口
 * 
 */
public interface ICorPurchaseInvoiceModel {
	/**
	 * 查询发票信息
	 */
	public void queryInvoiceRegexp();

	/**
	 * 提交订单页面保存发票信息
	 */

	public void saveInvoiceTypeData(HashMap<String, String> params);

}
