/*
 * Builds and enqueues the login-related network calls of an Android app: password, automatic and
 * SDK logins, SMS-code sending and checking, login-state checks, risk-control checks, and account
 * freeze queries. Each request method fills a map of form fields and wraps it in a
 * BaseCookieRequestData with a target URL, a numeric mode argument and a preference store. It then
 * pairs that with a response class holding the shared Handler and adds a CustomGsonRequest to the
 * VolleyNetService queue under a tag, so callers learn results only through Handler messages.
 * judgeLoginInfo validates input locally and returns a state code; clearLoginInfo wipes cookies,
 * caches, stored account preferences and search history. The response field keeps the last login
 * response, and isAlarmLogin set through setAlarmLogin is read only by autoLogin.
 */
package com.mivaro.proprietary.ui.login.model;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.factory.VolleyNetService;
import okhttp3.Cookie;
import com.valvavex.net.cn.utils.AESUtils;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.mmds.CollectorCC;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.db.db.bean.SearchHistory;
import com.mivaro.proprietary.common.model.order.CheckFreezeStatusBean;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.WebViewCookieUtils;
import com.mivaro.proprietary.common.utils.secret.RSAUtil;
import com.mivaro.proprietary.greendao.gen.SearchHistoryDao;
import com.mivaro.proprietary.response.login.CheckLoginAccountResponse;
import com.mivaro.proprietary.response.login.CheckLoginResponse;
import com.mivaro.proprietary.response.login.IarTicketResponse;
import com.mivaro.proprietary.response.login.InterceptUsrResponse;
import com.mivaro.proprietary.response.login.LoginResponse;
import com.mivaro.proprietary.response.login.RdsyCheckLoginResponse;
import com.mivaro.proprietary.response.login.RdsySmsSendCodeResponse;
import com.mivaro.proprietary.response.login.RegAndLoginResponse;
import com.mivaro.proprietary.response.login.SmartLoginReponse;
import com.mivaro.proprietary.response.login.SmsSendResponse;
import com.mivaro.proprietary.response.order.ApplyUnFreezeResponse;
import com.mivaro.proprietary.response.order.CheckFreezeStatusResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginModel implements LoginModelInterface {
    /**
     * Matches one digit; used with find(), so a single digit anywhere in the code is enough for a
     * match.
     */
    private static Pattern VERIFY_PATTERN = Pattern.compile("\\d");
    /**
     * Matches one ASCII letter; with find(), one letter anywhere is enough, while letters outside
     * a-z and A-Z never match.
     */
    private static Pattern VERIFY_CODE_PATTERN = Pattern.compile("[a-zA-Z]");

    public static final String KEY_DETECT = "detect";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_VERSION = "version";

    /**
     * URL holder fetched once in the constructor; it supplies the password-login endpoint, the RSA
     * key name for passwords and the pieces of the service parameter.
     */
    private SuningUrl suningUrl;
    /**
     * Last LoginResponse built by login, autoLogin or sdkLogin; each of those calls replaces it.
     */
    private LoginResponse response;
    private final Context mContext;
    /**
     * Preferences bound to mContext; clearLoginInfo resets keys here, and checkLogin, smsSend,
     * checkLoginAccount and regAndLogin pass it as their cookie store while other requests use the
     * global ZSGlobleData preferences.
     */
    private SharePreferenceUtil preferenceUtil;
    /**
     * Starts false and is read only by autoLogin, which copies it onto the new response.
     */
    private boolean isAlarmLogin;
    private List<Cookie> cookieList;
    /**
     * Every response object receives this Handler, so it is the single channel through which
     * request results come back.
     */
    private final Handler mHandler;
    public static final String CLIENT = "client";
    public static final String VIEW_TYPE = "viewType";
    public static final String VIEW_TYPE_JSON = "json";
    public static final String JSON_VIEW_TYPE = "jsonViewType";
    public static final String LOGIN_CHANNEL = "loginChannel";
    public static final String SERVICE = "service";
    public static final String VALUE_VERSION = "1.0";
    public static final String DEVICE_ID = "deviceId";
    public static final String DFPTOKEN = "dfpToken";
    public static final String LOGIN_THEME = "loginTheme";

    /**
     * The handler is shared by all requests created here; the context is used for the network
     * check, the preferences and each request.
     */
    public LoginModel(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
        suningUrl = SuningUrl.getInstance();
        preferenceUtil = new SharePreferenceUtil(mContext);
    }

    /**
     * Sends a password login with no local validation; callers use judgeLoginInfo for that first.
     * The response is told this is a manual login and keeps the account and password it was given.
     */
    @Override
    public void login(String username, String password,
                      boolean needVerify, String verifyCode, String uuid, boolean isSlideVerifyCode, String slideVerifyCode, String dfpToken, boolean isIarVerifyCode, String iarVerifyCode) {
        Map<String, String> map = getLoginParams(username, password, needVerify, verifyCode, uuid, isSlideVerifyCode, slideVerifyCode, dfpToken, isIarVerifyCode, iarVerifyCode);
        BaseCookieRequestData backRequestData = new BaseCookieRequestData<JSONObject>(mContext, map, suningUrl.mHttpsPassPortPrefixLogin, 1, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        // Asks the request data to keep cookies from the reply and to skip its login check, since
        // this call is what establishes the login.
        backRequestData.setNeedSaveCookie(true);
        backRequestData.setNeedCheckLogin(false);
        response = new LoginResponse(mHandler, backRequestData);
        response.setAutoLogin(false);
        response.setAccount(username);
        response.setPassword(password);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(backRequestData, response);
        request.setShouldCache(false);
        // The tag "loginTag" is shared by login, autoLogin, sdkLogin and checkLogin, so anything
        // acting on the tag affects all four.
        VolleyNetService.getInstance().addRequest(request, "loginTag");
    }

    /**
     * Sends no username or password; the body holds only the fixed fields from getAutoParams, and
     * it goes to the same endpoint as login with the global preferences as cookie store.
     */
    @Override
    public void autoLogin() {
        Map<String, String> map = getAutoParams();
        BaseCookieRequestData backRequestData = new BaseCookieRequestData<JSONObject>(mContext, map, suningUrl.mHttpsPassPortPrefixLogin, 1, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        backRequestData.setNeedSaveCookie(true);
        response = new LoginResponse(mHandler, backRequestData);
        // The flag is copied at send time, so setAlarmLogin must be called before autoLogin for it
        // to apply to this request.
        response.setAlarmLogin(isAlarmLogin);
        backRequestData.setNeedCheckLogin(false);
        response.setAutoLogin(true);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(backRequestData, response);
        request.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(request, "loginTag");
    }

    /**
     * Validates the login input. Returns 0 when valid, -1 when no network is available,
     * otherwise the code of the first failed check.
     */
    @Override
    public int judgeLoginInfo(String username, String password,
                              boolean needVerify, String verifyCode, boolean isSlideVerifyCode, String slideVerifyCode, String failureCount, boolean isIarVerifyCode, String iarVerifyCode) {
        // Checks run in a fixed order (network, username, password, verification) and the first
        // failure is returned; with no network and an empty username the result is -1, not 1.
        if (!judgeNetWork()) {
            return -1;
        }

        // Yields 1, 2 or 3 on failure; see judgeUsername for the digit-length cases.
        int usernameState = judgeUsername(username, password);
        if (usernameState != 0) {
            return usernameState;
        }

        // Yields 4 for an empty password or 5 for a length outside 6 to 20.
        int passwordState = judgePassword(password);
        if (passwordState != 0) {
            return passwordState;
        }

        // Only one verification kind is checked, with slide taking priority over IAR and IAR over
        // the text code; needVerify true, isSlideVerifyCode true and an empty slideVerifyCode
        // return 8 even when iarVerifyCode is filled.
        if (needVerify) {
            if (isSlideVerifyCode) {
                if (TextUtils.isEmpty(slideVerifyCode)) {
                    return 8;
                }
            } else if (isIarVerifyCode) {
                if (TextUtils.isEmpty(iarVerifyCode)) {
                    return 9;
                }
            } else {
                // Falls back to the text code, giving 6 when it is empty or 7 when its length or
                // content fails.
                int verifyState = judgeVerify(verifyCode);
                if (verifyState != 0) {
                    return verifyState;
                }
            }
        }
        return 0;
    }

    /**
     * The caller's map is sent unchanged to the union login URL with mode 0, and the response is
     * marked as an automatic login, as in autoLogin.
     */
    @Override
    public void sdkLogin(Map<String, String> sdkLoginMap) {
        BaseCookieRequestData backRequestData = new BaseCookieRequestData<JSONObject>(mContext, sdkLoginMap, SuningUrl.getInstance().unionLoginUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        backRequestData.setNeedSaveCookie(true);
        response = new LoginResponse(mHandler, backRequestData);
        backRequestData.setNeedCheckLogin(false);
        response.setAutoLogin(true);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(backRequestData, response);
        request.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(request, "loginTag");
    }

    /**
     * Runs in sequence: WebView cookies, the application cache and four cached URL entries are
     * cleared, then stored account keys are reset to "" or false, then search history is deleted,
     * and statistics are told about the logout.
     */
    @Override
    public void clearLoginInfo() {
        WebViewCookieUtils.clearCookie();
        BaseApplication.getInstance().clearCache();
        suningUrl.setCacheData("personCenter", null);
        suningUrl.setCacheData("signList", null);
        suningUrl.setCacheData("isEppAuth", null);
        suningUrl.setCacheData("msgNum", null);
        preferenceUtil.setString("user", "");
        preferenceUtil.setBoolean("cshopbuy", false);
        preferenceUtil.setString(SpConstants.SP_COMPANY_ACCOUNT, "");
        preferenceUtil.setString(SpConstants.SP_COMPANY_NAME, "");
        preferenceUtil.setString(SpConstants.SP_COMPANY_TOPNO, "");
        preferenceUtil.setString(SpConstants.SP_USER_TYPE, "");
        preferenceUtil.setString(SpConstants.SP_ACCOUNT_TYPE, "");
        preferenceUtil.setString(DFPTOKEN, "");
        preferenceUtil.setBoolean("is_fl_account", false);
        // History is deleted only when a DAO session exists; a SQLiteException is reported through
        // CommonUtils and does not stop StatisticsProcessor.setLogout from running.
        try {
            if (ZSGlobleData.getInstance().getDaoSession() != null) {
                SearchHistoryDao mHistoryDao = ZSGlobleData.getInstance().getDaoSession().getSearchHistoryDao();
                List<SearchHistory> list = mHistoryDao.queryBuilder().list();
                // The full history list is loaded first, and deleteAll runs only when that list is
                // non-empty.
                if (list != null && !list.isEmpty()){
                        mHistoryDao.deleteAll();
                }
            }
        } catch (SQLiteException e) {
            CommonUtils.setExceptionData(e);
        }
        StatisticsProcessor.setLogout();
    }

    @Override
    public void checkLogin(String dfpToken,String username) {
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(username))
        params.put(KEY_USERNAME, username);
        params.put(DEVICE_ID, ZSGlobleData.getInstance().mSharePref.getString("loginDeviceId", ""));
        params.put(VIEW_TYPE, VIEW_TYPE_JSON);
        params.put(LOGIN_CHANNEL, "208000202044");
        if (!TextUtils.isEmpty(dfpToken)) {
            params.put(DFPTOKEN, dfpToken);
        }

        // The detect value from CollectorCC is sent only when it is non-empty; the same rule
        // appears in every request built here.
        String detect = CollectorCC.getInstance().getMMDS(CollectorCC.SCENECC.LOGIN);
        if (!TextUtils.isEmpty(detect)) {
            params.put(KEY_DETECT, detect);
        }

        params.put(KEY_APP_VERSION, ApkUtil.getVersionName(BaseApplication.getInstance()));
        params.put(LOGIN_THEME, "zqdkh");
        params.put(KEY_VERSION, "3.0");
        params.put("terminal", "MOBILE");
        // Uses the context-bound preferenceUtil as cookie store, unlike login and autoLogin, which
        // use the global preferences.
        BaseCookieRequestData backRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().mCheckLoginUrl, 1, JSONObject.class, preferenceUtil);
        backRequestData.setNeedCheckLogin(false);
        CheckLoginResponse response = new CheckLoginResponse(mHandler, backRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(backRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "loginTag");
    }


    private boolean judgeNetWork() {
        return JudgeNetwork.isNetWorkAvailable(mContext);
    }

    /**
     * Only all-digit usernames get length checks, and any name with a non-digit passes. Examples:
     * 10 digits gives 2, 11 digits gives 0 whatever the password, 12 to 20 digits with an empty
     * password gives 3, and 21 digits gives 2.
     */
    private int judgeUsername(String username, String password) {
        int usernameState;
        if (TextUtils.isEmpty(username)) {
            usernameState = 1;
        } else if (TextUtils.isDigitsOnly(username)) {
            if ((username.length() < 11)
                    || username.length() > 20) {
                usernameState = 2;
            } else if ((username.length() > 11)
                    && (username.length() <= 20)
                    && TextUtils.isEmpty(password)) {
                usernameState = 3;
            } else {
                usernameState = 0;
            }
        } else {
            usernameState = 0;
        }
        return usernameState;
    }

    /**
     * Accepts lengths 6 to 20 inclusive; "abc12" has 5 characters and returns 5, and an empty or
     * null password returns 4.
     */
    private int judgePassword(String password) {
        int passwordState;
        if (TextUtils.isEmpty(password)) {
            passwordState = 4;
        } else if ((password.length() < 6)
                || (password.length() > 20)) {
            passwordState = 5;
        } else {
            passwordState = 0;
        }
        return passwordState;
    }

    /**
     * Requires 4 to 8 characters containing a digit or letter; "ab1" returns 7 for length, "----"
     * returns 7 for content, and "a---" returns 0.
     */
    private int judgeVerify(String verify) {
        int verifyState;
        if (TextUtils.isEmpty(verify)) {
            verifyState = 6;
        } else {
            if ((verify.length() < 4)
                    || (verify.length() > 8)) {
                verifyState = 7;
            } else {
                // the code must contain at least a digit or a letter
                int bit = 0;
                if (VERIFY_PATTERN.matcher(verify).find()) {
                    bit++;
                }
                if (VERIFY_CODE_PATTERN.matcher(verify).find()) {
                    bit++;
                }
                // bit counts how many of the two patterns matched, from 0 to 2, so only a code
                // with neither a digit nor a letter fails here.
                if (bit < 1) {
                    verifyState = 7;
                } else {
                    verifyState = 0;
                }
            }
        }
        return verifyState;
    }

    /**
     * Builds the password-login form; the password goes only RSA-encrypted as "password2", using
     * the key name held in suningUrl.
     */
    private Map<String, String> getLoginParams(String username, String password, boolean needVerify, String verifyCode, String uuid, boolean isSlideVerifyCode, String slideVerifyCode, String dfpToken, boolean isIarVerifyCode, String iarVerifyCode) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put(JSON_VIEW_TYPE, "true");
        // deviceId is first set to "" and later replaced by the stored id, because HashMap.put
        // overwrites the earlier value for the same key.
        loginParams.put(DEVICE_ID, "");
        loginParams.put(KEY_USERNAME, username);
        loginParams.put("password2", RSAUtil.encryption(password, suningUrl.mAuthenticationRsaStr));
        loginParams.put(CLIENT, "app");
        // Uses the same priority as judgeLoginInfo: slide code, then IAR code, then the text code,
        // which alone adds sceneId and, when present, uuid.
        if (needVerify) {
            if (isSlideVerifyCode) {
                loginParams.put("slideVerifyCode", slideVerifyCode);
            } else if (isIarVerifyCode) {
                loginParams.put("iarVerifyCode", iarVerifyCode);
            } else {
                loginParams.put("verifyCode", verifyCode);
                loginParams.put("sceneId", "logonImg");
                if (!TextUtils.isEmpty(uuid)) {
                    loginParams.put("uuid", uuid);
                }
            }
        }
        loginParams.put("rememberMe", "true");
        loginParams.put("rememberMeType", "app");
        loginParams.put(LOGIN_THEME, "zqdkh");
        if (!TextUtils.isEmpty(dfpToken)) {
            loginParams.put(DFPTOKEN, dfpToken);
        }
        loginParams.put(LOGIN_CHANNEL, "208000202044");

        // service is mLoginAppendUrl followed directly by authStatus; getAutoParams builds the
        // same value.
        loginParams.put(SERVICE, suningUrl.mLoginAppendUrl + suningUrl.authStatus);
        loginParams.put(DEVICE_ID, ZSGlobleData.getInstance().mSharePref.getString("loginDeviceId", ""));
        String detect = CollectorCC.getInstance().getMMDS(CollectorCC.SCENECC.LOGIN);
        if (!TextUtils.isEmpty(detect)) {
            loginParams.put(KEY_DETECT, detect);
        }
        loginParams.put(KEY_APP_VERSION, ApkUtil.getVersionName(BaseApplication.getInstance()));
        loginParams.put("sceneFlag", "app");
        loginParams.put("terminal", "MOBILE");
        loginParams.put(KEY_VERSION, "3.0");
        return loginParams;
    }

    /**
     * Fixed fields for the automatic login; unlike getLoginParams it adds no device id, detect
     * value, version or theme.
     */
    private Map<String, String> getAutoParams() {
        Map<String, String> autoParams = new HashMap<>();
        autoParams.put(VIEW_TYPE, VIEW_TYPE_JSON);
        autoParams.put(LOGIN_CHANNEL, "208000202044");
        autoParams.put(CLIENT, "app");
        autoParams.put("rememberMe", "true");
        autoParams.put("rememberMeType", "app");

        autoParams.put(SERVICE, suningUrl.mLoginAppendUrl + suningUrl.authStatus);
        return autoParams;
    }


    @Override
    public void setAlarmLogin(boolean alarmLogin) {
        this.isAlarmLogin = alarmLogin;
    }

    /**
     * Splits the stored "login_cookie" string on ";" and drops any segment containing cityId,
     * districtId or SN_CITY anywhere in its text; the rest is rejoined with ";" after each
     * segment, so "a=1;cityId=2;b=3" becomes "a=1;b=3;".
     */
    @Override
    public void removeAddressCookieInfo() {
        String cookiesTemp = ZSGlobleData.getInstance().getmSharePref().getString("login_cookie", "");
        String[] allCookies = cookiesTemp.split(";");
        if (allCookies != null && allCookies.length > 0) {
            StringBuilder newCookies = new StringBuilder();
            for (int i = 0; i < allCookies.length; i++) {
                if (!allCookies[i].contains("cityId") && !allCookies[i].contains("districtId") && !allCookies[i].contains("SN_CITY")) {
                    newCookies.append(allCookies[i]);
                    newCookies.append(";");
                }
            }
            // When every segment was dropped the builder is empty and nothing is written, so the
            // stored string stays unchanged.
            if (newCookies.length() > 0) {
                ZSGlobleData.getInstance().getmSharePref().setString("login_cookie", newCookies.toString());
            }
        }
    }

    @Override
    public void smsSend(String username, boolean hasSillerCode, String sillerCode, String dfpToken, boolean hasIarTicket, String iarCode) {
        Map<String, String> params = new HashMap();
        params.put("phoneNumber", username);
        params.put("sceneId", "logonImg");

        if (hasSillerCode) {
            params.put("sillerCode", sillerCode);
            params.put("uuid", "sillerVerifyCode");
        } else if (hasIarTicket) {
            params.put("iarVerifyCode", iarCode);
            params.put("uuid", "iarVerifyCode");
        }

        params.put("type", "2");
        params.put("callback", "");
        params.put("terminal", "MOBILE");
        params.put("createChannel", "208000202044");

        if (!TextUtils.isEmpty(dfpToken)) {
            params.put("dfpToken", dfpToken);
        }

        String detect = CollectorCC.getInstance().getMMDS(CollectorCC.SCENECC.LOGIN);
        if (!TextUtils.isEmpty(detect)) {
            params.put(KEY_DETECT, detect);
        }
        params.put("appCode", "YOUR_APP_CODE");
        params.put(KEY_APP_VERSION, ApkUtil.getVersionName(BaseApplication.getInstance()));
        BaseCookieRequestData backRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().mSmsSendUrl, 1, JSONObject.class, preferenceUtil);
        SmsSendResponse response = new SmsSendResponse(mHandler, backRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(backRequestData, response);
        request.setShouldCache(false);
        // The tag "smsSend" is also used by rdsySendSmsCode.
        VolleyNetService.getInstance().addRequest(request, "smsSend");
    }


    @Override
    public void checkLoginAccount(String userName, boolean hasSillerCode, String sillerCode, String verityCode, String dfpToken, boolean hasIarTicket, String iarCode) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", userName);
        if (hasSillerCode) {
            params.put("uuid", "sillerVerifyCode");
            params.put("sillerCode", sillerCode);
        } else if (hasIarTicket) {
            params.put("iarVerifyCode", iarCode);
            params.put("uuid", "iarVerifyCode");
        }
        params.put("sceneId", "logonImg");
        params.put("smsCode", verityCode);
        params.put("type", "2");
        params.put("callback", "");
        params.put("terminal", "MOBILE");
        params.put("createChannel", "208000202044");

        if (!TextUtils.isEmpty(dfpToken)) {
            params.put("dfpToken", dfpToken);
        }
        String detect = CollectorCC.getInstance().getMMDS(CollectorCC.SCENECC.LOGIN);
        if (!TextUtils.isEmpty(detect)) {
            params.put(KEY_DETECT, detect);
        }
        params.put("appCode", "YOUR_APP_CODE");
        params.put(KEY_APP_VERSION, ApkUtil.getVersionName(BaseApplication.getInstance()));
        BaseCookieRequestData backRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().mSmsCheckLoginAccount, 1, JSONObject.class, preferenceUtil);
        CheckLoginAccountResponse response = new CheckLoginAccountResponse(mHandler, backRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(backRequestData, response);
        request.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(request, "checkLoginAccount");
    }


    @Override
    public void regAndLogin(String acesssToken, String dfpToken) {
        Map<String, String> params = new HashMap();
        try {
            params.put("acessToken", URLDecoder.decode(acesssToken, "utf-8"));
            params.put("rememberMe", "true");
            params.put("rememberMeType", "app");
            params.put("callback", "smsCheckLoginTokenAndRegister");
            params.put("appCode", "YOUR_APP_CODE");
            params.put("createChannel", "208000202044");

            if (!TextUtils.isEmpty(dfpToken)) {
                params.put("dfpToken", dfpToken);
            }
            String detect = CollectorCC.getInstance().getMMDS(CollectorCC.SCENECC.LOGIN);
            if (!TextUtils.isEmpty(detect)) {
                params.put(KEY_DETECT, detect);
            }
            params.put("appCode", "YOUR_APP_CODE");
            params.put(KEY_APP_VERSION, ApkUtil.getVersionName(BaseApplication.getInstance()));
            BaseCookieRequestData backRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().mSmsRegAndLoginUrl, 1, JSONObject.class, preferenceUtil);
            // Unlike password login, this request both saves cookies and keeps its login check
            // switched on.
            backRequestData.setNeedCheckLogin(true);
            backRequestData.setNeedSaveCookie(true);
            RegAndLoginResponse response = new RegAndLoginResponse(mHandler, backRequestData);
            CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(backRequestData, response);
            request.setShouldCache(false);
            VolleyNetService.getInstance().addRequest(request, "regAndLogin");
        } catch (UnsupportedEncodingException e) {
            CommonUtils.setExceptionData(e);
            mHandler.sendEmptyMessage(ZsHandleMessage.SMS_LOGIN_FAILURE);
        }
    }

    @Override
    public void interceptUsr() {
        BaseCookieRequestData backRequestData = new BaseCookieRequestData<JSONObject>(mContext, SuningUrl.getInstance().interceptUsrUrl, 0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        InterceptUsrResponse response = new InterceptUsrResponse(mHandler, backRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(backRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "intercept");
    }

    @Override
    public void getIarTicket(String phoneNum) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_USERNAME, phoneNum);
        BaseCookieRequestData backRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().iarTicketUrl, 1, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        IarTicketResponse response = new IarTicketResponse(mHandler, backRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(backRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "iarTicket");
    }

    @Override
    public void rdsyCheckNeedVerify(String username, String dfpToken) {
        try {
            JSONObject rdsyHostObj = new JSONObject();
            rdsyHostObj.put("sceneId", "PASSPORT_GEEP");
            rdsyHostObj.put("stepFlag", "8763EC7BB5D7EEE18EDD1E4BD59A1679");
            rdsyHostObj.put("appCode", "YOUR_RDSY_APP_CODE");
            JSONObject bodyObj = new JSONObject();
            bodyObj.put("result", "-1");
            String formatTime = DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
            bodyObj.put("time", formatTime);
            bodyObj.put("channel", "MOBILE");
            bodyObj.put("ip", ZSGlobleData.getInstance().getmSharePref().getString("spIp", "127.0.0.1"));
            bodyObj.put("userName", username);
            bodyObj.put("custNum", "");
            String detect = CollectorCC.getInstance().getMMDS(CollectorCC.SCENECC.LOGIN);
            if (!TextUtils.isEmpty(detect)) {
                bodyObj.put("detect", detect);
            }
            // A random UUID without its hyphens, which leaves 32 hex characters, serves as a
            // per-request serial number.
            bodyObj.put("serialNo", UUID.randomUUID().toString().replaceAll("-", ""));
            bodyObj.put("mode", "1");
            bodyObj.put("subMode", "11");
            bodyObj.put("cntctMobileNum", username);
            bodyObj.put("dfpToken", dfpToken);
            bodyObj.put("appVersion", DeviceUtil.getVersionName(BaseApplication.getInstance()));
            bodyObj.put("orderChannel", "208000202044");
            bodyObj.put("ways", "duanxindl");
            bodyObj.put("loginTheme", "miniprogram");

            rdsyHostObj.put("data", bodyObj);
            String requestDatas = AESUtils.rdsyEncrypt(rdsyHostObj.toString());
            Map<String, String> params = new HashMap<>(1);
            params.put("_x_rdsy_block_", requestDatas);
            BaseCookieRequestData rdsyRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().rdsyNeedVerifyCodeUrl, 1, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
            RdsyCheckLoginResponse response = new RdsyCheckLoginResponse(mHandler, rdsyRequestData);
            CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(rdsyRequestData, response);
            VolleyNetService.getInstance().addRequest(request, "checkLogin");
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public void rdsySendSmsCode(String username, String verifyCode, String captchaid, String dfpToken, String verifyType) {
        try {
            JSONObject rdsyHostObj = new JSONObject();
            rdsyHostObj.put("sceneId", "PASSPORT_GEEP");
            rdsyHostObj.put("stepFlag", "3D58885D2B0CB135703770C03852E8CB");
            rdsyHostObj.put("appCode", "YOUR_RDSY_APP_CODE");
            // ticket is "" when captchaid is null or empty and captchaid otherwise; riskType is
            // verifyType either way.
            if (TextUtils.isEmpty(captchaid)) {
                rdsyHostObj.put("ticket", "");
                rdsyHostObj.put("riskType", verifyType);
            } else {
                rdsyHostObj.put("ticket", captchaid);
                rdsyHostObj.put("riskType", verifyType);
            }
            rdsyHostObj.put("code", verifyCode);
            rdsyHostObj.put("phoneNum", RSAUtil.encryption(username, "rdsy_login_rsa.pem"));
            JSONObject bodyObj = new JSONObject();
            bodyObj.put("result", "-1");
            String formatTime = DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
            bodyObj.put("time", formatTime);
            bodyObj.put("channel", "MOBILE");
            bodyObj.put("ip", ZSGlobleData.getInstance().getmSharePref().getString("spIp", "127.0.0.1"));
            bodyObj.put("userName", username);
            bodyObj.put("custNum", "");
            String detect = CollectorCC.getInstance().getMMDS(CollectorCC.SCENECC.LOGIN);
            if (!TextUtils.isEmpty(detect)) {
                bodyObj.put("detect", detect);
            }
            bodyObj.put("serialNo", UUID.randomUUID().toString().replaceAll("-", ""));
            bodyObj.put("mode", "1");
            bodyObj.put("subMode", "11");
            bodyObj.put("cntctMobileNum", username);
            bodyObj.put("dfpToken", dfpToken);
            bodyObj.put("appVersion", DeviceUtil.getVersionName(BaseApplication.getInstance()));
            bodyObj.put("orderChannel", "208000202044");
            bodyObj.put("ways", "duanxindl");
            bodyObj.put("loginTheme", "miniprogram");

            rdsyHostObj.put("data", bodyObj);
            String requestDatas = AESUtils.rdsyEncrypt(rdsyHostObj.toString());
            Map<String, String> params = new HashMap<>(1);
            params.put("_x_rdsy_block_", requestDatas);
            BaseCookieRequestData rdsyRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().rdsySendSMSCodeUrl, 1, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
            RdsySmsSendCodeResponse response = new RdsySmsSendCodeResponse(mHandler, rdsyRequestData);
            CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(rdsyRequestData, response);
            VolleyNetService.getInstance().addRequest(request, "smsSend");
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public void smartLogin(String username, String verifyCode, String captchaid, String dkhCaptchaId) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", RSAUtil.encryption(username, "smart_rsa_prod.pem"));
        params.put("smsCode", verifyCode);
        if (TextUtils.isEmpty(captchaid)) {
            params.put("ticket", "");
        } else {
            params.put("ticket", captchaid);
        }
        params.put("sceneId", "PASSPORT_GEEP");
        params.put("stepFlag", "08DD83216388DA0A29B5B3CEE0CC0E6F");
        params.put("dfpToken", dkhCaptchaId);
        String detect = CollectorCC.getInstance().getMMDS(CollectorCC.SCENECC.LOGIN);
        if (!TextUtils.isEmpty(detect)) {
            params.put(KEY_DETECT, detect);
        }
        params.put(KEY_APP_VERSION, ApkUtil.getVersionName(BaseApplication.getInstance()));
        params.put("terminal", "MOBILE");
        params.put("rememberMe", "true");
        params.put("rememberMeType", "app");
        params.put("viewType", "json");
        params.put("jsonViewType", "true");
        params.put("createChannel", "208000202044");
        // targetUrl is authStatus alone, without the mLoginAppendUrl prefix that the service
        // parameter of login uses.
        params.put("targetUrl", suningUrl.authStatus);
        BaseCookieRequestData backRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().smartLoginUrl, 1, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        // Saves reply cookies and skips the login check, like password login.
        backRequestData.setNeedSaveCookie(true);
        backRequestData.setNeedCheckLogin(false);
        SmartLoginReponse reponse = new SmartLoginReponse(mHandler, backRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(backRequestData, reponse);
        VolleyNetService.getInstance().addRequest(request, "smartLogin");
    }


    // Only builds the parameters; no request is sent.
    public void smartLoginWithRegister(String phone, String verifyCode, String ticket, String smsToken) {
        Map<String, String> params = new HashMap<>();
        // Uses the same key file as rdsySendSmsCode, not the one used by smartLogin.
        params.put("phoneNumber", RSAUtil.encryption(phone, "rdsy_login_rsa.pem"));
        params.put("smsCode", verifyCode);
        params.put("ticket", ticket);
        params.put("sceneId", "PASSPORT_GEEP");
        params.put("stepFlag", "08DD83216388DA0A29B5B3CEE0CC0E6F");
        params.put("smsToken", smsToken);
    }


    @Override
    public void checkFreezeStatus(Map<String, String> checkParams) {
        BaseCookieRequestData<CheckFreezeStatusBean> checkFreezeStatusBeanBaseCookieRequestData = new BaseCookieRequestData<>(mContext, checkParams, SuningUrl.getInstance().mCheckUnFreezeStatusUrl, 0, CheckFreezeStatusBean.class, ZSGlobleData.getInstance().getmSharePref());
        CheckFreezeStatusResponse freezeStatusResponse = new CheckFreezeStatusResponse(mHandler, checkFreezeStatusBeanBaseCookieRequestData);
        CustomGsonRequest<CheckFreezeStatusBean> checkFreezeStatusBeanCustomGsonRequest = new CustomGsonRequest<>(checkFreezeStatusBeanBaseCookieRequestData, freezeStatusResponse);
        VolleyNetService.getInstance().addRequest(checkFreezeStatusBeanCustomGsonRequest, "checkFreezeStatus");
    }

    @Override
    public void applyUnFreezeReq(Map<String, String> checkParams) {
        BaseCookieRequestData<JSONObject> checkFreezeStatusBeanBaseCookieRequestData = new BaseCookieRequestData<>(mContext, checkParams, SuningUrl.getInstance().mApplyUnFreezeUrl, 0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        ApplyUnFreezeResponse checkLogin = new ApplyUnFreezeResponse(mHandler, checkFreezeStatusBeanBaseCookieRequestData);
        CustomGsonRequest<JSONObject> checkFreezeStatusBeanCustomGsonRequest = new CustomGsonRequest<>(checkFreezeStatusBeanBaseCookieRequestData, checkLogin);
        VolleyNetService.getInstance().addRequest(checkFreezeStatusBeanCustomGsonRequest, "applyUnFreeze");
    }

}
