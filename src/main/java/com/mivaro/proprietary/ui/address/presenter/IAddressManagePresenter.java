/*
 * Contract between the address screens and their presenter: requests for adding, editing, deleting
 * and listing addresses, each answered asynchronously, plus recycleMessage to drop pending
 * results.
 */
package com.mivaro.proprietary.ui.address.presenter;

import java.util.HashMap;
import java.util.Map;

public interface IAddressManagePresenter {
	/**
	 * 发起新增地址网络请求
	 */
	void addNewAddress(Map<String, String> addAddressMap);
	
	/**
	 * 发起编辑地址网络请求
	 */
	void editCurrentAddress(Map<String, String> editAddressMap);

	/**
	 * 发起删除地址网络请求
	 */
	void deleteCurrentAddress(String addressID);

	void queryAddress(Map<String, String> queryParam);
	
	/**
	 * 查询用户地址列表
	 */
	void requestAddressListFromNet();

	/**
	 * 回收Handler Message
	 */
	void recycleMessage();
	
	/**新增地址 */
	void moreAddAddress(HashMap<String, String> params);
	
	/**编辑地址*/
	void moreEditAddress(HashMap<String, String> params);
	
	/**删除个人中心地址*/
	void deletePersonalCenterAddress(String addressID);
	
}
