package com.mivaro.proprietary.ui.corpurchase.order.model;

import java.util.Map;

/**
 * 专卖店提交订单模块清单页面请求接口抽象类
 * 
 *
 */
public interface ISubmitProductListModel {

	/**
	 * 获取配送信息
	 * @param params
	 * @return void
	 */
	public void submissionInfoPageFromNet(Map<String, String> params);
	
	
	/**
	 * 获取商品清单信息
	 * @param params
	 * @return void
	 */
	public void submissionItemsInfoPageFromNet(Map<String, String> params);
}
