package com.mivaro.proprietary.ui.protection.mibao;

/**
 * 
 * 功能:更新密保Presenter入口
 */
public interface IUpdateMibaoPresenter {

	/**
	 * 检查手机是否可以绑定
	 * @param newPhone 新手机
	 */
	void checkPhoneCanbind(String newPhone);

	/**
	 * 获取密保问题
	 */
	void getMibao();

	/**
	 * 提交新密保
	 * @param data0 密保问题
	 * @param data1 密保答案
	 */
	void submitMibao(String data0, String data1);

	/**
	 * 查询密保信息
	 */
	void queryMibao();

	/**
	 * 查询P2下密保信息
	 */
	void queryPayMibao();

	/**
	 * 校验密保问题答案
	 * @param data0 密保问题
	 * @param data1 密保答案
	 */
	void checkAnswer(String data0, String data1);

	/**
	 * 校验密保信息
	 * @param tmobile 手机号
	 * @param code 验证码
	 */
	void checkMibao(String tmobile, String code);

	/**
	 * 发送验证码
	 * @param newPhone 新手机
	 */
	void sendCode(String newPhone);

	/**
	 * 校验密保问题答案
	 * @param account 手机号
	 * @param code 验证码
	 * @param questAnswer 密保答案
	 */
	void checkAnswer(String account, String code, String questAnswer);
	
	/**
	 * Takes the old phone number first and the new one second.
	 */
	void changePhone(String old_tmobile, String tmobile);
	
}
