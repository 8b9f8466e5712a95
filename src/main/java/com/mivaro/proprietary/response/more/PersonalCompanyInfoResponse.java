/*
 * Handles the server's company-info reply during login. onResponse checks the JSON, copies the
 * comInfo fields into a CustomManageCompanyInfoBean, writes several values to static Constants
 * fields and to the shared preferences held by ZSGlobleData, then posts a success message to the
 * Handler. Every failure path goes through sendFailureMsg, which blanks the company preference
 * keys, posts a fail message carrying a status code and, unless the reset flag is set, broadcasts
 * that auto-login ended unsuccessfully. On success it also records the user code in the stored
 * login cookie, the customer name and both statistics libraries, and moves the typed username to
 * the front of a saved account list of at most five entries. The setters for username, password,
 * the SMS flag and the reset flag have to be called before the reply arrives, because onResponse
 * reads those fields.
 */
package com.mivaro.proprietary.response.more;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.model.more.CustomManageCompanyInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PersonalCompanyInfoResponse extends BaseResponseDispatcher<JSONObject> {

    /**
     * Key searched for in the stored login cookie; dealWithCustNo appends it, followed by the user
     * code and a semicolon, when it is absent.
     */
    private static final String CUST_NO = "custno=";
    /**
     * Name the user typed. When it is non-empty, a successful reply saves it as the customer name
     * and puts it first in the saved account list.
     */
    private String username;
    /**
     * Saved after the username in phone_account_list, separated by a space, but only on the
     * non-SMS path.
     */
    private String password;
    /**
     * Set through setFromReset. When it is true, failures skip the auto-login-over broadcast.
     */
    private boolean formReset;
    /**
     * flag if login from sms module
     */
    private boolean fromSms;
    /**
     * server exception
     */
    public static final int SERVER_EXCEPTION = -1;
    /**
     * company empty user
     */
    public static final int COMPANY_EMPTY = 0;
    /**
     * company new user
     */
    public static final int COMPANY_NEW_USER = 1;
    /**
     * company erp user
     */
    public static final int COMPANY_ERP_USER = 2;
    /**
     * company yqg user
     */
    public static final int COMPANY_YQG_USER = 3;
    /**
     * company other user
     */
    public static final int COMPANY_OTHER_USER = 4;
    /**
     * customer not supported
     */
    public static final int COMPANY_NOT_SUPPORT = 5999;


    public PersonalCompanyInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFromSms(boolean fromSms) {
        this.fromSms = fromSms;
    }

    /**
     * Clears the cached company preferences before posting, so values from an earlier successful
     * login are gone by the time the fail message is handled. store becomes the message payload,
     * for example COMPANY_NOT_SUPPORT (5999) for a shop flagged as not supported.
     */
    private void sendFailureMsg(int store) {
        saveFailureSp();
        sendMessage(store, ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_FAIL);
        // The broadcast with isSuccess=false is sent only outside the reset flow.
        if (!formReset) {
            isAutoLoginOver(false);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A Volley network or HTTP error is reported as SERVER_EXCEPTION (-1) after the base class
        // has handled it.
        super.onErrorResponse(error);
        sendFailureMsg(SERVER_EXCEPTION);
    }

    /**
     * Sends an in-process local broadcast with action com.proprietary.autologin.over and a boolean
     * isSuccess extra. In this class it is called only with false.
     */
    private void isAutoLoginOver(boolean flag) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BaseApplication.getInstance());
        Intent intent = new Intent("com.proprietary.autologin.over");
        intent.putExtra("isSuccess", flag);
        localBroadcastManager.sendBroadcast(intent);
    }

    public void setFromReset(boolean fromReset) {
        this.formReset = fromReset;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null body is treated the same as a server error.
        if (response == null) {
            sendFailureMsg(SERVER_EXCEPTION);
            return;
        }
        try {
            // getBoolean throws a JSONException when isSuccess is missing or not convertible to
            // boolean; the catch below turns that into SERVER_EXCEPTION.
            if (response.getBoolean("isSuccess")) {
                JSONObject comInfoJsonObject = response.optJSONObject("comInfo");
                // A successful reply without a comInfo object is reported as COMPANY_EMPTY (0).
                if (comInfoJsonObject == null) {
                    sendFailureMsg(COMPANY_EMPTY);
                    return;
                }
                // optString returns an empty string when loginType is absent. No branch below
                // matches that, so it ends as COMPANY_OTHER_USER.
                String loginType = response.optString("loginType");
                // These global values are overwritten on every reply that reaches this point. This
                // happens before the not-supported and loginType checks, so they hold the latest
                // server values even when the login is then rejected.
                Constants.ORG_CONTRACT_OUT_TIME_FLAG = response.optString("contractOutTimeFlag");
                Constants.ORG_CONTRACT_IN_15_DAYS_FLAG = response.optString("contractIn15DaysFlag");
                Constants.ORG_CONTRACT_END_TIME = response.optString("contractEndTime");
                Constants.NO_LOGIN_FLAG = response.optBoolean("isNotProtocalShop", false);
                Constants.NO_LOGIN_MESSAGE = response.optString("message");
                Constants.wapCustFlag = response.optString("wapCustFlag");
                // This check runs before loginType is examined, so a flagged shop is rejected with
                // COMPANY_NOT_SUPPORT whatever its loginType is.
                if (Constants.NO_LOGIN_FLAG) {
                    Log.i("xieyilogin", Constants.NO_LOGIN_MESSAGE);
                    sendFailureMsg(COMPANY_NOT_SUPPORT);
                    return;
                }
                // Only loginType "1", "2" or "3" counts as a successful company login; other
                // values map to the failure codes below.
                if ("1".equals(loginType) || "2".equals(loginType) || "3".equals(loginType)) {
                    CustomManageCompanyInfoBean customManageCompanyInfoBean = new CustomManageCompanyInfoBean();
                    customManageCompanyInfoBean.setLoginType(loginType);
                    // The display-name and loading-content fields are filled only for loginType
                    // "1". For "2" and "3" they are left unset on the bean, and saveSuccessSp
                    // stores whatever the bean then returns.
                    if ("1".equals(loginType)) {
                        customManageCompanyInfoBean.setUserOrgSimpleName(comInfoJsonObject.optString("userOrgSimpleName"));
                        customManageCompanyInfoBean.setLoadingCompanyInfoContent(comInfoJsonObject.optString("loadingCompanyInfoContent"));
                    }
                    customManageCompanyInfoBean.setWapCustFlag(Constants.wapCustFlag);
                    customManageCompanyInfoBean.setSupplierCode(comInfoJsonObject.optString("supplierCode"));
                    customManageCompanyInfoBean.setUserCode(comInfoJsonObject.optString("userCode"));
                    customManageCompanyInfoBean.setUserAccount(comInfoJsonObject.optString("userAccount"));
                    customManageCompanyInfoBean.setUserMail(comInfoJsonObject.optString("userMail"));
                    customManageCompanyInfoBean.setUserName(comInfoJsonObject.optString("userName"));
                    customManageCompanyInfoBean.setUserNickName(comInfoJsonObject.optString("userNickName"));
                    customManageCompanyInfoBean.setOrgCode(comInfoJsonObject.optString("orgCode"));
                    customManageCompanyInfoBean.setTopOrgCode(comInfoJsonObject.optString("topOrgCode"));
                    customManageCompanyInfoBean.setUserType(comInfoJsonObject.optString("userType"));
                    customManageCompanyInfoBean.setLevel(comInfoJsonObject.optString("level"));
                    customManageCompanyInfoBean.setCreateTime(comInfoJsonObject.optString("createTime"));
                    customManageCompanyInfoBean.setUpdateTime(comInfoJsonObject.optString("updateTime"));
                    customManageCompanyInfoBean.setIsRailUser(comInfoJsonObject.optString("isRailUser"));
                    customManageCompanyInfoBean.setIsJsPro(comInfoJsonObject.optString("isJsPro"));
                    customManageCompanyInfoBean.setIsBgy(comInfoJsonObject.optString("isBgy"));
                    customManageCompanyInfoBean.setIsConfigInvoice(comInfoJsonObject.optString("isConfigInvoice"));
                    customManageCompanyInfoBean.setFactoryDelayFlag(comInfoJsonObject.optString("factoryDelayFlag"));
                    customManageCompanyInfoBean.setAppLogo(comInfoJsonObject.optString("appLogo"));
                    customManageCompanyInfoBean.setCompanyPrefix(comInfoJsonObject.optString("companyPrefix"));
                    customManageCompanyInfoBean.setChildChannelLimited(comInfoJsonObject.optString("childChannelLimited"));
                    customManageCompanyInfoBean.setAddressFlag(comInfoJsonObject.optString("addressFlag"));
                    // The boolean fields read as false when absent. loadingCompanyInfoFlag relies
                    // on optBoolean's own default, which is also false.
                    customManageCompanyInfoBean.setInvestmentUser(comInfoJsonObject.optBoolean("investmentUser", false));
                    customManageCompanyInfoBean.setPermanentAddressFlag(comInfoJsonObject.optBoolean("permanentAddressFlag", false));
                    customManageCompanyInfoBean.setPurchaseReportFlag(comInfoJsonObject.optBoolean("purchaseReportFlag", false));
                    customManageCompanyInfoBean.setOrgSimpleName(comInfoJsonObject.optString("orgSimpleName"));
                    customManageCompanyInfoBean.setOrgName(comInfoJsonObject.optString("orgName"));
                    customManageCompanyInfoBean.setOrgAccount(comInfoJsonObject.optString("orgAccount"));
                    customManageCompanyInfoBean.setLoadingCompanyInfoFlag(comInfoJsonObject.optBoolean("loadingCompanyInfoFlag"));
                    customManageCompanyInfoBean.setFrozenFlag(comInfoJsonObject.optString("frozenFlag"));

                    // The org name and account are also copied into static Constants fields, taken
                    // directly from the JSON rather than from the bean.
                    Constants.ORG_NAME = comInfoJsonObject.optString("orgName");
                    Constants.ORG_ACCOUNT = comInfoJsonObject.optString("orgAccount");

                    // ROLEPOWER is true only when userType is exactly "0". An absent userType
                    // reads as "" and gives false.
                    if ("0".equals(customManageCompanyInfoBean.getUserType())) {
                        Constants.ROLEPOWER = true;
                    } else {
                        Constants.ROLEPOWER = false;
                    }
                    // Preferences are written before dealWithCustNo and before sendMessage, so
                    // they are already in place when the success message is posted.
                    saveSuccessSp(customManageCompanyInfoBean);
                    // dealWithCustNo updates the cookie, the stored user code and the customer
                    // name. Its return value is stored on the bean before the bean is sent.
                    customManageCompanyInfoBean.setUserChange(dealWithCustNo(customManageCompanyInfoBean.getUserCode(), username));
                    sendMessage(customManageCompanyInfoBean, ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_SUCCESS);
                    // With no typed username, the saved account lists are left untouched.
                    if (comInfoJsonObject == null || TextUtils.isEmpty(username)) {
                        return;
                    }
                    comInfoJsonObject.put("userName", username);
                    // Moves the username to the front of the SMS list or the password list, chosen
                    // by fromSms.
                    saveInputUserName();
                } else if ("4".equals(loginType)) {
                    sendFailureMsg(COMPANY_NEW_USER);
                } else if ("5".equals(loginType)) {
                    sendFailureMsg(COMPANY_ERP_USER);
                } else if ("6".equals(loginType)) {
                    sendFailureMsg(COMPANY_YQG_USER);
                } else {
                    sendFailureMsg(COMPANY_OTHER_USER);
                }

            } else {
                // isSuccess false is reported as SERVER_EXCEPTION, the same as a null body.
                sendFailureMsg(SERVER_EXCEPTION);
            }
        } catch (Exception e) {
            // Any parse or runtime error is recorded with the class name and turned into
            // SERVER_EXCEPTION.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendFailureMsg(SERVER_EXCEPTION);
        }

    }

    /**
     * Writes the bean's values to shared preferences. The string flags addressFlag, isRailUser,
     * isJsPro, isBgy, factoryDelayFlag and childChannelLimited are stored as true only when they
     * are exactly "1"; "0", "" and "true" all store false.
     */
    private void saveSuccessSp(CustomManageCompanyInfoBean customManageCompanyInfoBean) {
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_LOADING_COMPANY_INFO_CONTENT, customManageCompanyInfoBean.getLoadingCompanyInfoContent());
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_USER_ORG_SIMPLE_NAME, customManageCompanyInfoBean.getUserOrgSimpleName());
        ZSGlobleData.getInstance().mSharePref.setBoolean("loadingCompanyInfoFlag",customManageCompanyInfoBean.isLoadingCompanyInfoFlag());
        ZSGlobleData.getInstance().mSharePref.setString("supplier_code", customManageCompanyInfoBean.getSupplierCode());
        ZSGlobleData.getInstance().mSharePref.setBoolean("sp_permanent_address_flag", customManageCompanyInfoBean.isPermanentAddressFlag());
        ZSGlobleData.getInstance().mSharePref.setBoolean("address_flag", "1".equals(customManageCompanyInfoBean.getAddressFlag()));
        ZSGlobleData.getInstance().mSharePref.setBoolean("is_user_trail", "1".equals(customManageCompanyInfoBean.getIsRailUser()));
        ZSGlobleData.getInstance().mSharePref.setBoolean("is_js_pro", "1".equals(customManageCompanyInfoBean.getIsJsPro()));
        ZSGlobleData.getInstance().mSharePref.setBoolean("is_bgy", "1".equals(customManageCompanyInfoBean.getIsBgy()));
        ZSGlobleData.getInstance().mSharePref.setBoolean("factoryDelayFlag", "1".equals(customManageCompanyInfoBean.getFactoryDelayFlag()));
        ZSGlobleData.getInstance().mSharePref.setString("orgImageUrl", customManageCompanyInfoBean.getAppLogo());
        ZSGlobleData.getInstance().mSharePref.setString("orgPrefix", customManageCompanyInfoBean.getCompanyPrefix());
        ZSGlobleData.getInstance().mSharePref.setBoolean("is_channel_limited", "1".equals(customManageCompanyInfoBean.getChildChannelLimited()));
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_COMPANY_TOPNO, customManageCompanyInfoBean.getTopOrgCode());
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_COMPANY_ACCOUNT, customManageCompanyInfoBean.getUserAccount());
        ZSGlobleData.getInstance().getmSharePref().setString("company_user_code", customManageCompanyInfoBean.getUserCode());
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_COMPANY_NAME, customManageCompanyInfoBean.getUserName());
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_USER_TYPE, customManageCompanyInfoBean.getUserType());
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_ACCOUNT_TYPE, customManageCompanyInfoBean.getLevel());
        ZSGlobleData.getInstance().getmSharePref().setBoolean(SpConstants.SP_INVESTMENT_USER, customManageCompanyInfoBean.getInvestmentUser());
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_LOGIN_TYPE, customManageCompanyInfoBean.getLoginType());
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_ORG_SIMPLE_NAME, customManageCompanyInfoBean.getOrgSimpleName());
        ZSGlobleData.getInstance().getmSharePref().setBoolean(SpConstants.IS_PURCHASE_REPORT_FLAG, customManageCompanyInfoBean.isPurchaseReportFlag());
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.LOGIN_WITH_H5_AND_NATIVE_FLAG, customManageCompanyInfoBean.getWapCustFlag());
    }

    /**
     * Resets the company keys written by saveSuccessSp to "" or false.
     * LOGIN_WITH_H5_AND_NATIVE_FLAG is the exception and is set to "0".
     */
    private void saveFailureSp() {
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_LOADING_COMPANY_INFO_CONTENT, "");
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_USER_ORG_SIMPLE_NAME, "");
        ZSGlobleData.getInstance().mSharePref.setBoolean("loadingCompanyInfoFlag",false);
        ZSGlobleData.getInstance().mSharePref.setString("supplier_code", "");
        ZSGlobleData.getInstance().mSharePref.setBoolean("sp_permanent_address_flag", false);
        ZSGlobleData.getInstance().mSharePref.setBoolean("address_flag", false);
        ZSGlobleData.getInstance().mSharePref.setBoolean("is_user_trail", false);
        ZSGlobleData.getInstance().mSharePref.setBoolean("is_js_pro", false);
        ZSGlobleData.getInstance().mSharePref.setBoolean("is_bgy", false);
        ZSGlobleData.getInstance().mSharePref.setBoolean("factoryDelayFlag", false);
        ZSGlobleData.getInstance().mSharePref.setString("orgImageUrl", "");
        ZSGlobleData.getInstance().mSharePref.setString("orgPrefix", "");
        ZSGlobleData.getInstance().mSharePref.setBoolean("is_channel_limited", false);
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_COMPANY_TOPNO, "");
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_COMPANY_ACCOUNT, "");
        ZSGlobleData.getInstance().getmSharePref().setString("company_user_code", "");
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_COMPANY_NAME, "");
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_USER_TYPE, "");
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_ACCOUNT_TYPE, "");
        ZSGlobleData.getInstance().getmSharePref().setBoolean(SpConstants.SP_INVESTMENT_USER, false);
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_LOGIN_TYPE, "");
        ZSGlobleData.getInstance().getmSharePref().setBoolean(SpConstants.IS_PURCHASE_REPORT_FLAG, false);
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.LOGIN_WITH_H5_AND_NATIVE_FLAG, "0");
    }

    /**
     * When the saved login_cookie has no custno= entry, appends custno=<userCode>; and saves the
     * result. For example, "a=1;" with user code 123 becomes "a=1;custno=123;". An existing entry
     * is kept as it is, even if it holds another code. The method then stores the user code, saves
     * the customer name and passes the code to both statistics processors.
     */
    private boolean dealWithCustNo(String userCode, String username) {
        boolean userChange;
        // A missing cookie reads as "". That has no custno= entry, so the saved cookie becomes
        // just custno=<userCode>;.
        String cookie = ZSGlobleData.getInstance().mSharePref.getString("login_cookie", "");

        StringBuilder sb = new StringBuilder();
        // append the custno to the login cookie if it is missing
        int pos = cookie.indexOf(CUST_NO);
        if (pos == -1) {
            sb.append(cookie).append(CUST_NO).append(userCode).append(";");
            ZSGlobleData.getInstance().mSharePref.setString("login_cookie", sb.toString());
            userChange = false;
        } else {
            userChange = false;
        }

        // save custno and customer name
        String oldUserBallName = fromSms ? ZSGlobleData.getInstance().mSharePref.getString("phonecustomername", "") :
                ZSGlobleData.getInstance().mSharePref.getString("customername", "");

        // "user" holds the latest user code in both login flows.
        ZSGlobleData.getInstance().mSharePref.setString("user", userCode);
        // SMS logins keep their customer name under phonecustomername and password logins under
        // customername, so neither flow overwrites the other's saved name. An empty username keeps
        // the previously stored name.
        if (fromSms) {
            ZSGlobleData.getInstance().mSharePref.setString("phonecustomername",
                    TextUtils.isEmpty(username) ? oldUserBallName : username);
        } else {
            ZSGlobleData.getInstance().mSharePref.setString("customername",
                    TextUtils.isEmpty(username) ? oldUserBallName : username);
        }
        // Both statistics libraries are tagged with the user code on every successful company
        // login.
        StatisticsProcessor.setMembershipNumber(userCode);
        CloudytraceStatisticsProcessor.setUserId(userCode, "", "");
        return userChange;
    }

    /**
     * Keeps sms_phone_accounts as a comma-separated list, most recent first, capped at five
     * entries. Entries are trimmed and blanks dropped; any existing copy of username is removed
     * and username is inserted at index 0. For example, "a,b,c,d,e" with "c" becomes "c,a,b,d,e",
     * and with a new "f" it becomes "f,a,b,c,d".
     */
    private void saveSMSAccount() {
        String account = ZSGlobleData.getInstance().mSharePref.getString("sms_phone_accounts", "");
        // Splitting "" gives one empty element, which the emptiness check skips, so a missing
        // preference yields an empty list.
        String[] accountArray = account.split(",");
        List<String> accountList = new ArrayList<>();
        for (int i = 0; i < accountArray.length; i++) {
            if (!TextUtils.isEmpty(accountArray[i])) {
                accountList.add(accountArray[i].trim());
            }
        }
        if (!TextUtils.isEmpty(username)) {
            // The match uses equals, so only an exact match after trimming is replaced, and remove
            // drops the first such entry.
            if (accountList.contains(username)) {
                accountList.remove(username);
            }
            accountList.add(0, username);
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < accountList.size(); i++) {
            // Entries after index 4 are dropped.
            if (i < 5) {
                sb.append(accountList.get(i));
                sb.append(",");
            }
        }
        String accountSb = sb.toString();

        // Removes the trailing comma. An empty list is stored as "".
        if (accountSb.endsWith(",")) {
            accountSb = accountSb.substring(0, accountSb.length() - 1);
        }

        ZSGlobleData.getInstance().mSharePref.setString("sms_phone_accounts", accountSb);
    }

    /**
     * Keeps the same five-entry, most-recent-first list as saveSMSAccount, but each entry in
     * phone_account_list is "username password". For example, "u1 p1,u2 p2" with username u2 and
     * password x becomes "u2 x,u1 p1".
     */
    private void saveLoginAccount() {
        String account = ZSGlobleData.getInstance().mSharePref.getString("phone_account_list", "");
        String[] accountArray = account.split(",");
        List<String> accountList = new ArrayList<>();
        for (int i = 0; i < accountArray.length; i++) {
            if (!TextUtils.isEmpty(accountArray[i])) {
                accountList.add(accountArray[i].trim());
            }
        }
        if (!TextUtils.isEmpty(username)) {//添加一个新用户到列表第一位
            int index = -1;//查询是否已经存在同名用户
            for (int i = 0; i < accountList.size(); i++) {
                // The space in the prefix stops "ab" from matching "abc p"; only the first match
                // found is removed.
                if (accountList.get(i).equals(username) || accountList.get(i).startsWith(username + " ")) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {//如果存在相同保存的用户
                accountList.remove(index);
            }
            // A null or empty password leaves the entry as "username ". The next read trims it to
            // "username", which the equals test still matches.
            if (this.password != null && this.password.length() > 0) {
                accountList.add(0, username + " " + this.password);//最近登录的放到第一位
            } else {
                accountList.add(0, username + " ");
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < accountList.size(); i++) {
            if (i < 5) {//最多只保存五个用户的账号密码
                sb.append(accountList.get(i));
                sb.append(",");
            }
        }
        String accountSb = sb.toString();

        if (accountSb.endsWith(",")) {
            accountSb = accountSb.substring(0, accountSb.length() - 1);
        }

        ZSGlobleData.getInstance().mSharePref.setString("phone_account_list", accountSb);
    }

    /**
     * The list is chosen by fromSms, so setFromSms must be called before the reply arrives.
     */
    private void saveInputUserName() {
        if (fromSms) {
            saveSMSAccount();
        } else {
            saveLoginAccount();
        }
    }

    /**
     * Deletes all stored barcode scan records. A SQLiteException from the DAO is recorded instead
     * of propagating.
     */
    private void clearBarcodeHistory() {
        try {
            ZSGlobleData.getInstance().getDaoSession().getBarCodeScanDao().deleteAll();
        } catch (SQLiteException e) {
            CommonUtils.setExceptionData(e);
        }
    }
}
