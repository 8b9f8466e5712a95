/*
 * Network operations of the more section: logout, quotas, audit roles and orders, order and
 * collection counts, company and manager info, role management, and phone or binding queries.
 * Every method returns void, so any result must reach the caller some other way than a return
 * value.
 */
package com.mivaro.proprietary.ui.more.model;

import java.util.HashMap;
import java.util.Map;

public interface IMoreModel {
    void queryIp();
    
	void logout(Map<String,String> stringMap);

	void queryQuotaListData(Map<String, String> stringMap);

	void queryQuotaDetailData(Map<String, String> stringMap);

	void queryCenterQuotaData(Map<String, String> stringMap);

	/**
	 * These audit-role methods, like getPurchaseViewFromNet, require a HashMap rather than any
	 * Map.
	 */
	void requestWaitAuditRoles(HashMap<String, String> stringMap);

	void requestAuditRolesAll(HashMap<String, String> stringMap);

	void requestAuditRolesBatch(HashMap<String, String> stringMap);

	void requestAduitOrderList(Map<String, String> stringMap);

	void agreeAduitOrderData(Map<String, String> stringMap);

	void rejectWaitAduitOrderData(Map<String, String> stringMap);

	void batchAgreeAduitOrderData(Map<String, String> stringMap);

	void batchRejectWaitAduitOrderData(Map<String, String> stringMap);

	void frozenUser(Map<String, String> stringMap);

	void requestOrderCount(Map<String, String> stringMap);

	void queryMarkerNumFromNet(Map<String, String> stringMap);

	void requestCollectCount(Map<String, String> stringMap);

	//请求审批管理权限选项
	void requestSuperManagerConf();

	void requestSuperMangerPhone(Map<String, String> params);

	void queryAuditPhoneUrl();

	void requestCustCompanyInfo(Map<String, String> params);

	void requestCustManagerInfo(Map<String, String> params);

	void requestPersonalLogoUrl(Map<String, String> params);

	void requestPayPswd(Map<String, String> params);

	void queryRoleListFromNet(Map<String, String> parameterMap);

	/**
	 * The only method here that takes a separate JSON string besides the parameter map.
	 */
	void deleteRole(Map<String, String> parameterMap, String jsonEntity);

	void editRolePower(Map<String, String> parameterMap);

	void queryAdminAccountFromNet(Map<String, String> parameterMap);

	void getPurchaseViewFromNet(HashMap<String, String> appraisePms);

	/**
	 * Like queryIp, requestSuperManagerConf and queryAuditPhoneUrl, these two take no arguments,
	 * so any request values must come from the implementation.
	 */
	void queryUserBindingInfo();

	void requestOrderCountNew();
}
