package com.mivaro.proprietary.ui.protection.mibao;

import android.content.Context;

import com.mivaro.proprietary.common.model.protection.MibaoInfo;

/**
 * 
 * 功能:更新密保页面入口
 */

public interface IUpdateMibaoView {

	/**
	 * 显示Dialog
	 */
	void showProgressDialog();

	/**
	 * 关闭Dialog
	 */
	void closeDialog();

	/**
	 * 获取上下文context
	 */
    Context getMyContext();

	/**
	 * true：需要校验用户信息，false：修改密保页面直接展示
	 * @param status
	 */
    void currentStep(boolean status);

	/**
	 * SetMibaoActivity and UpdateMibaoActivity both implement this as an empty method.
	 */
	void sendValCode();

	/**
	 * 展示密保问题
	 * @param mibaoInfo 密保信息
	 */
	void showInitQuest(MibaoInfo mibaoInfo);

	/**
	 * 结束设置密保
	 */
	void finishSetMibao();

	/**
	 * 结束密保页面信息
	 */
	void finishMibaoPage();

}
