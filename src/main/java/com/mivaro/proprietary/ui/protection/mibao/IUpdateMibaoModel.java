package com.mivaro.proprietary.ui.protection.mibao;

import com.mivaro.proprietary.ui.protection.verify.IVerifyUserInfoModel;

/**
 * 
 * 功能:更新密保逻辑入口
 */
public interface IUpdateMibaoModel extends IVerifyUserInfoModel {

	/**
	 * 查询密保信息
	 */
	void getMibaoInfo(String cmmdtyCode);

	/**
	 * 查询P2下密保
	 */
	void queryPayMibao();

	/**
	 * 校验密保问题答案
	 * @param data0 密保问题
	 * @param data1 密保答案
	 */
	void checkAnswer(String data0, String data1);

	/**
	 * 提交密保问题答案
	 * @param data0 密保问题
	 * @param data1 密保答案
	 */
	void submitNewMibao(String data0, String data1);

	/**
	 * 校验密保信息
	 * @param tmobile1 旧手机
	 * @param tmobile2 新手机
	 */
	void checkMibao(String tmobile1, String tmobile2);

	/**
	 * 校验密保问题答案
	 * @param account 用户账号
	 * @param code 验证码
	 * @param questAnswer 密保答案
	 */
	void checkAnswer(String account, String code, String questAnswer);


}
