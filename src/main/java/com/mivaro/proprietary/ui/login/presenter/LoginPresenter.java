/*
 * Runs the login flow for a screen. The public methods record the account, the password and the
 * route, then pass each request to a LoginModel. The model reports results back as Messages to the
 * single mHandler declared below. The handler's switch turns each result into view updates,
 * follow-up model calls or activity launches. A successful login chains through a company-info
 * request, an optional intercept check and then a home, web, password or protection screen. The
 * fields username, password, fromSms and mFrozenFlag are written by earlier calls or cases and
 * read by later ones. When an SDK callback is set, most failure cases report status 1 to it and
 * leave the view alone.
 */
package com.mivaro.proprietary.ui.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.AppManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.login.LoginTicketDto;
import com.mivaro.proprietary.common.model.login.RdsyTicketDto;
import com.mivaro.proprietary.common.model.more.CustomManageCompanyInfoBean;
import com.mivaro.proprietary.common.model.order.FreezeStatusBean;
import com.mivaro.proprietary.common.model.protection.InterceptDto;
import com.mivaro.proprietary.common.model.update.AppVersionBean;
import com.mivaro.proprietary.common.update.UpdateManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DfpTokenUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.response.login.SetSecretPolicyResponse;
import com.mivaro.proprietary.response.more.PersonalCompanyInfoResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.flweb.FlWebViewActivity;
import com.mivaro.proprietary.ui.login.model.LoginModel;
import com.mivaro.proprietary.ui.login.model.LoginModelInterface;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.login.view.LoginViewInterface;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.protection.major.ProtectionMajorActivity;
import com.mivaro.proprietary.ui.protection.pswd.PswdActivity;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录方法业务处理
 *
 */

public class LoginPresenter implements LoginPresenterInterface {
    /**
     * Used for strings, toasts, dialogs and activity launches. Every launch here adds
     * FLAG_ACTIVITY_NEW_TASK, so an application context can also start screens.
     */
    private Context mContext;
    /**
     * Null when the one-argument constructor is used. Most handler branches check it; without a
     * view, the success paths start the next activity themselves.
     */
    private LoginViewInterface loginViewInterface;
    /**
     * Built in both constructors with mHandler, so every result the model reports comes back
     * through this presenter's handler.
     */
    private LoginModelInterface mLoginModel;
    /**
     * Created lazily in doGetAppVersion, and only when mContext is an Activity. GET_UPDATE_SUCCESS
     * then uses it to show the upgrade prompt.
     */
    private UpdateManager updateManager;
    /**
     * Set through setAlarmLogin and handed to the model just before autoLogin. Handler cases 1, 4,
     * 5 and AUTO_LOGIN_TGC_OUT return early while it is true.
     */
    private boolean isAlarmLogin;//闹钟自动登录，不做降级弹框任何操作
    /**
     * Assigned only in doSDKLogin. Once set, failure cases report loginStatus(1) instead of
     * updating the view, and the non-institution success path reports loginStatus(0).
     */
    private LoginController.LoginSDKCallback mLoginCallback;
    /**
     * Set true by checkLoginAccount and rdsyCheckNeedVerifyCode, and false by doLogin. When false,
     * INTERCEPT_USR_FAILURE and MSG_PERSONAL_COMPANYINFO_FAIL relaunch LoginActivity. The value is
     * also handed to the company-info response.
     */
    private boolean fromSms;
    /**
     * Stored by the request methods. Later read when CHECK_LOGIN_SUCCESS_WITH_IAR fetches a
     * ticket, when RDSY_NEEDVERIFY_SUCCESS sends an SMS, and by getCompanyInfo.
     */
    private String username;
    /**
     * Holds the password from doLogin, or the loginWay value from checkLogin. getCompanyInfo
     * passes it on to the company-info response.
     */
    private String password;
    /**
     * Copied from the company-info bean for non-institution users. A value of "2" sends the
     * view-less success path back to LoginActivity; otherwise it is handed to showLoginSuccess.
     */
    private String mFrozenFlag;

    /**
     * Constructor for screen-driven logins. Handler results update loginViewInterface directly.
     */
    public LoginPresenter(Context context, LoginViewInterface loginViewInterface) {
        this.mContext = context;
        this.loginViewInterface = loginViewInterface;
        // mHandler is already non-null here, because field initializers run before the constructor
        // body even though the field is declared further down.
        this.mLoginModel = new LoginModel(mHandler, context);
    }

    /**
     * View-less constructor, for example for background or SDK logins. Success cases then launch
     * activities from mContext instead of delegating to a view.
     */
    public LoginPresenter(Context context) {
        this.mContext = context;
        this.mLoginModel = new LoginModel(mHandler, context);
    }

    @Override
    public void setAlarmLogin(boolean alarmLogin) {
        isAlarmLogin = alarmLogin;
    }

    @Override
    public void requestSmsCode(String account, boolean needImgCode, String imgCode, String imgToken, boolean isSlide, String slideToken) {
        this.username = account;
        mLoginModel.smsSend(account, needImgCode, imgCode, imgToken, isSlide, slideToken);
    }

    @Override
    public void rdsyRequestSmsCode(String account, String ticket, String risk, String imgCode, String imgToken) {
        this.username = account;
        mLoginModel.rdsySendSmsCode(account, ticket, risk, imgCode, imgToken);
    }

    @Override
    public void checkLoginAccount(String account, boolean needImgCode, String imgCode, String imgToken, String ticket, boolean isSlide, String gt) {
        this.fromSms = true;
        mLoginModel.checkLoginAccount(account, needImgCode, imgCode, imgToken, ticket, isSlide, gt);
    }

    @Override
    public void rdsyCheckNeedVerifyCode(String account, String risk) {
        this.fromSms = true;
        this.username = account;
        mLoginModel.rdsyCheckNeedVerify(account, risk);
    }

    @Override
    public void smartLogin(String account, String verifyCode, String imgToken, String dfpToken) {
        mLoginModel.smartLogin(account, verifyCode, imgToken, dfpToken);
    }

    @Override
    public void getIarTicket(String account) {
        this.username = account;
        mLoginModel.getIarTicket(account);
    }

    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so the presenter must be
     * created on a thread with a Looper, normally the main thread. All view calls below then run
     * on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Requests the company info and the secret policy one after the other. Both go to
                // the Volley queue without waiting for each other, and the "cshopbuy" flag is set
                // first.
                case 0:
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("cshopbuy", true);
                    getCompanyInfo();
                    setCustSecretPolicy();
                    break;
                case 1:
                    // An alarm-driven login ignores this result completely, so no prompt or state
                    // reset reaches the user.
                    if (isAlarmLogin){
                        return true;
                    }
                    if (mLoginCallback != null) {
                        mLoginCallback.loginStatus(1);
                        return true;
                    }
                    // Outside SDK mode, the stored login info is cleared and the slide
                    // verification is reset, so the user can try again.
                    mLoginModel.clearLoginInfo();
                    if (loginViewInterface != null) {
                        loginViewInterface.resetSlideStatus();
                    }
                    break;
                case 4:
                // Case 4 and AUTO_LOGIN_TGC_OUT share one path, which continues to the
                // company-info request unless this is an alarm login.
                case ZsHandleMessage.AUTO_LOGIN_TGC_OUT://登陆成功之后验证安全拦截
                    if (isAlarmLogin){
                        return true;
                    }
                    getCompanyInfo();
                    break;
                case 17:
                    if (mLoginCallback != null) {
                        mLoginCallback.loginStatus(1);
                        return true;
                    }
                    // msg.obj must be a String here; it is cast and shown as the text of the
                    // danger dialog, after the progress dialog closes and the slide resets.
                    if (loginViewInterface != null && msg.obj != null) {
                        loginViewInterface.closeLoginProgressDialog();
                        loginViewInterface.resetSlideStatus();
                        String interceptText = (String) msg.obj;
                        loginViewInterface.showLoginDangerousDialog(interceptText);
                    }
                    break;
                case 5: {//原生登录
                    // The blank line inside this block does not change control flow; an alarm
                    // login returns immediately.
                    if (isAlarmLogin) {
                        return true;

                    }
                    if (mLoginCallback != null) {//手机正常登录失败，
                        mLoginCallback.loginStatus(1);
                        return true;
                    }
                    // parseLoginFailure only clears the login info, so this case shows no message
                    // to the user.
                    parseLoginFailure();
                    break;
                }
                case 8://验证码校验失败错误
                    // An Integer 1 means the code check failed: a toast appears and the code
                    // layout is shown in its (true, true) mode. Any other integer hides the layout
                    // and retries through view.userLogin.
                    if (msg.obj instanceof Integer && loginViewInterface != null) {
                        int isN = (int) msg.obj;
                        if (isN == 1) {
                            loginViewInterface.closeLoginProgressDialog();
                            ToastUtils.show(mContext, R.string.sliding_empty_code);
                            loginViewInterface.showVerifyImgCodeLayout(true, true);
                        } else {
                            loginViewInterface.showVerifyImgCodeLayout(false, false);
                            loginViewInterface.userLogin();
                        }
                    }
                    break;
                case 3:
                    if (mLoginCallback != null) {
                        mLoginCallback.loginStatus(1);
                        return true;
                    }
                    if (loginViewInterface != null) {
                        // An empty or non-String obj falls back to login_error_default_info.
                        // Example: obj "" shows the default text.
                        if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                            loginViewInterface.showLoginState((String) msg.obj);
                        } else {
                            loginViewInterface.showLoginState(mContext.getString(R.string.login_error_default_info));
                        }
                        loginViewInterface.closeLoginProgressDialog();
                        loginViewInterface.resetSlideStatus();
                    }
                    break;
                case ZsHandleMessage.LOGON_NEED_SLIDE_VERIFYCODE://判断是风控用户请求显示图片的回调
                    if (mLoginCallback != null) {
                        mLoginCallback.loginStatus(1);
                        return true;
                    }
                    if (loginViewInterface != null) {
                        loginViewInterface.closeLoginProgressDialog();
                        // A null obj counts as 0, which hides the layout. A non-null obj is
                        // unboxed as an int, so it must be an Integer.
                        int isN = msg.obj != null ? (int) msg.obj : 0;
                        if (isN == 1) {
                            loginViewInterface.showVerifyImgCodeLayout(true, true);
                        } else {
                            loginViewInterface.showVerifyImgCodeLayout(false, false);
                        }
                    }
                    break;
                case ZsHandleMessage.CHECK_LOGIN_SUCCESS_WITH_IAR://判断是风控用户不需要显示图片请求回调
                    if (mLoginCallback != null) {
                        mLoginCallback.loginStatus(1);
                        return true;
                    }
                    if (loginViewInterface != null) {
                        // Shows the layout in its (true, false) mode, then fetches a ticket for
                        // the stored username. That ticket comes back as GET_IAR_TICKET_SUCCESS.
                        loginViewInterface.showVerifyImgCodeLayout(true, false);
                        mLoginModel.getIarTicket(username);
                    }
                    break;
                case ZsHandleMessage.GET_IAR_TICKET_SUCCESS://获取图片验证码回调信息
                    if (loginViewInterface != null) {
                        loginViewInterface.closeLoginProgressDialog();
                        loginViewInterface.initialIar((String) msg.obj);
                    }
                    break;
                case ZsHandleMessage.RDSY_NEEDVERIFY_SUCCESS://新的获取图片验证码和短信验证码回调
                    // The ticket and risk type are passed to the view first. The risk type then
                    // chooses the next step: "isIarVerifyCode" initialises the image check with
                    // the iarTicket, "isNullVerifyCode" sends the SMS at once, and any other value
                    // shows the layout in its (true, true) mode.
                    if (msg.obj instanceof RdsyTicketDto) {
                        RdsyTicketDto riskType = (RdsyTicketDto) msg.obj;
                        loginViewInterface.rdsyVerifyTicket(riskType.getTicket(), riskType.getRiskType());
                        if ("isIarVerifyCode".equals(riskType.getRiskType())) {
                            loginViewInterface.showVerifyImgCodeLayout(true, false);
                            loginViewInterface.initialIar(riskType.getIarTicket());
                        } else if ("isNullVerifyCode".equals(riskType.getRiskType())) {
                            loginViewInterface.showVerifyImgCodeLayout(false, false);
                            // Starts as an empty string. When ZSGlobleData has no fpInter,
                            // DfpTokenUtils is initialised and this request goes out with the
                            // empty string.
                            String dfpToken = "";
                            if (ZSGlobleData.getInstance().fpInter != null) {
                                dfpToken = ZSGlobleData.getInstance().fpInter.getToken();
                            } else {
                                DfpTokenUtils dfpTokenUtils = new DfpTokenUtils();
                                dfpTokenUtils.initDfpToken(BaseApplication.getInstance());
                            }
                            mLoginModel.rdsySendSmsCode(username, "", riskType.getTicket(), dfpToken, riskType.getRiskType());
                        } else {
                            loginViewInterface.showVerifyImgCodeLayout(true, true);
                        }
                    }
                    break;
                case ZsHandleMessage.RDSY_NEEDVERIFY_FAILURE:
                    // A non-String obj falls back to the default login error text, shown as a
                    // toast rather than in the view.
                    String riskFailMessage = msg.obj instanceof String ? (String) msg.obj : mContext.getString(R.string.login_error_default_info);
                    ToastUtils.show(mContext, riskFailMessage);
                    break;
                case ZsHandleMessage.RDSY_SENDSMS_SUCCESS://获取短信验证码
                    // The countdown starts before the ticket is handled, and the server's message
                    // is toasted through the application context.
                    if (loginViewInterface != null) {
                        loginViewInterface.startTime();
                    }
                    if (msg.obj instanceof LoginTicketDto) {
                        LoginTicketDto object = (LoginTicketDto) msg.obj;
                        ToastUtils.show(BaseApplication.getInstance(), object.getMsg());
                        loginViewInterface.rdsySmsTicket(object.getTicket());
                    }
                    break;
                case ZsHandleMessage.GET_SMSCODE_SUCCESS://短信验证回调
                    // Only the countdown starts here; no ticket is stored on this path.
                    if (loginViewInterface != null) {
                        loginViewInterface.startTime();
                    }
                    break;
                case ZsHandleMessage.RDSY_SENDSMS_FAILURE: //短信验证失败
                    // The countdown also starts on failure, and the message falls back to
                    // get_verification_code_failure when obj is not a String.
                    if (loginViewInterface != null) {
                        loginViewInterface.startTime();
                    }
                    String getVerificationCodeMsg = msg.obj instanceof String ? (String) msg.obj : mContext.getString(R.string.get_verification_code_failure);
                    ToastUtils.show(BaseApplication.getInstance(), getVerificationCodeMsg);
                    break;
                case ZsHandleMessage.GET_SMSCODE_FAILURE:
                    // Like the SMS failure above, but the message goes to showLoginState, and the
                    // slide and progress dialog are reset as well.
                    if (loginViewInterface != null) {
                        loginViewInterface.startTime();
                    }
                    String smsTicketMessage = msg.obj instanceof String ? (String) msg.obj : mContext.getString(R.string.get_verification_code_failure);
                    loginViewInterface.showLoginState(smsTicketMessage);
                    loginViewInterface.resetSlideStatus();
                    loginViewInterface.closeLoginProgressDialog();
                    break;
                case ZsHandleMessage.NETWORK_FAILURE:
                    if (loginViewInterface != null) {
                        loginViewInterface.startTime();
                    }
                    // A non-String obj falls back to network_failure_source. The view then shows
                    // the text, resets the slide and closes the progress dialog.
                    String networkFailMessage = msg.obj instanceof String ? (String) msg.obj : mContext.getString(R.string.network_failure_source);
                    loginViewInterface.showLoginState(networkFailMessage);
                    loginViewInterface.resetSlideStatus();
                    loginViewInterface.closeLoginProgressDialog();
                    break;
                case ZsHandleMessage.CHECK_LOGIN_ACCOUNT_SUCCESS:
                    // The String payload is passed to regAndLogin together with a device token.
                    // The token stays null when ZSGlobleData has no fpInter yet.
                    if (msg.obj instanceof String) {
                        String dfpToken = null;
                        if (ZSGlobleData.getInstance().fpInter != null) {
                            dfpToken = ZSGlobleData.getInstance().fpInter.getToken();
                        } else {
                            DfpTokenUtils dfpTokenUtils = new DfpTokenUtils();
                            dfpTokenUtils.initDfpToken(BaseApplication.getInstance());
                        }
                        mLoginModel.regAndLogin((String) msg.obj, dfpToken);
                    }
                    break;
                case ZsHandleMessage.CHECK_LOGIN_ACCOUNT_FAILURE:
                    // Falls back to check_phone_failure. The view is used here without a null
                    // check.
                    String phoneFailMessage = msg.obj instanceof String ? (String) msg.obj : mContext.getString(R.string.check_phone_failure);
                    loginViewInterface.closeLoginProgressDialog();
                    loginViewInterface.showLoginState(phoneFailMessage);
                    loginViewInterface.resetSlideStatus();
                    break;
                case ZsHandleMessage.SMS_LOGIN_FAILURE:
                    String checkErrMessage = msg.obj instanceof String ? (String) msg.obj : mContext.getString(R.string.account_info_failure);
                    // Two fallbacks apply: a non-String obj uses account_info_failure, and so does
                    // an empty String.
                    if (TextUtils.isEmpty(checkErrMessage)) {
                        checkErrMessage = mContext.getString(R.string.account_info_failure);
                    }
                    if (loginViewInterface != null) {
                        loginViewInterface.closeLoginProgressDialog();
                        loginViewInterface.showLoginState(checkErrMessage);
                    }
                    break;
                case 16:
                    // Only reports to the SDK callback; with no callback, this message changes
                    // nothing.
                    if (mLoginCallback != null) {
                        mLoginCallback.loginStatus(1);
                    }
                    break;
                case ZsHandleMessage.GET_SMSCODE_NEED_VERIFY:
                    if (mLoginCallback != null) {
                        mLoginCallback.loginStatus(1);
                        return true;
                    }
                    // The progress dialog closes and the code layout is shown in its (true, true)
                    // mode, so the user can enter the code and request the SMS again.
                    if (loginViewInterface != null) {
                        loginViewInterface.closeLoginProgressDialog();
                        loginViewInterface.showVerifyImgCodeLayout(true, true);
                    }
                    break;
                case ZsHandleMessage.INTERCEPT_USR_FAILURE://登录个人信息失败错误提示
                    if (mLoginCallback != null) {
                        mLoginCallback.loginStatus(1);
                        return true;
                    }
                    if (loginViewInterface != null) {
                        loginViewInterface.closeLoginProgressDialog();
                    }
                    // The stored login cookie and the model's login info are wiped together. A
                    // password login (fromSms false) then reopens LoginActivity and closes every
                    // other activity.
                    ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                    mLoginModel.clearLoginInfo();
                    if (!fromSms) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                    }

                    break;
                case ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_SUCCESS://查询个人信息成功
                    if (msg.obj instanceof CustomManageCompanyInfoBean) {
                        CustomManageCompanyInfoBean companyJdBean = (CustomManageCompanyInfoBean) msg.obj;
                        // A wapCustFlag of "1" opens the web view at kH5URL after pushing app data
                        // through AppManager, and closes all other activities. Any other value
                        // takes the non-institution path below.
                        if (companyJdBean.getWapCustFlag().equals("1")) {//机构用户
                            AppManager.getInstance(BaseApplication.getInstance()).updateDataToFlutter();
                            Intent intent = new Intent();
                            intent.setClass(mContext, SuningWebViewActivity.class);
                            intent.putExtra("background", SuningUrl.getInstance().kH5URL);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            Log.i("checkmain", "444444");
                            ActManager.getInstance().closeAllOtherActivity(SuningWebViewActivity.class);
                        } else {//非机构用户
                            if (companyJdBean != null) {
                                mFrozenFlag = companyJdBean.getFrozenFlag();
                            }
                            //登录劫持跳转协议升级
                            if (!TextUtils.isEmpty(companyJdBean.getLoginType()) && "1".equals(companyJdBean.getLoginType())) {
                                mLoginModel.interceptUsr();
                            } else {
                                if (companyJdBean.isUserChange()) {
                                    mLoginModel.removeAddressCookieInfo();
                                }
                                if (loginViewInterface != null) {
                                    loginViewInterface.closeLoginProgressDialog();
                                    loginViewInterface.showLoginSuccessToFl();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, FlWebViewActivity.class);
                                    intent.putExtra("fromFl", true);
                                    intent.putExtra("background", SuningUrl.getInstance().mFlPageUrl);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                    ActManager.getInstance().closeAllOtherActivity(FlWebViewActivity.class);
                                }
                            }
                            // Runs on both non-institution paths, so an SDK caller receives 0 even
                            // while the intercept check is still pending.
                            if (mLoginCallback != null) {
                                mLoginCallback.loginStatus(0);
                            }
                        }
                    } else {
                        // The message is re-sent with no obj, so the FAIL case's Integer check
                        // does not match and nothing further happens.
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_FAIL);
                    }
                    break;
                case ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_FAIL://查询个人信息失败错误提示
                    // Maps the codes -1, 0, 1, 2, 3 and 5999 to specific texts; any other code
                    // gets get_person_info_other_user. Example: code 7 produces the generic text.
                    // A non-Integer obj skips the whole case.
                    if (msg.obj instanceof Integer) {
                        int loginErrorCode = (int) msg.obj;
                        String errorMessage;
                        if (loginErrorCode == -1) {
                            errorMessage = mContext.getString(R.string.get_person_info_net_error);
                        } else if (loginErrorCode == 0) {
                            errorMessage = mContext.getString(R.string.get_person_info_company_empty);
                        } else if (loginErrorCode == 1) {
                            errorMessage = mContext.getString(R.string.get_person_info_new_user);
                        } else if (loginErrorCode == 2) {
                            errorMessage = mContext.getString(R.string.get_person_info_erp_user);
                        } else if (loginErrorCode == 3) {
                            errorMessage = mContext.getString(R.string.get_person_info_yqg_user);
                        } else if (loginErrorCode == 5999) {
                            errorMessage = Constants.NO_LOGIN_MESSAGE;
                        } else {
                            errorMessage = mContext.getString(R.string.get_person_info_other_user);
                        }
                        // The message is chosen before this check, but SDK callers only receive
                        // status 1 and never see it.
                        if (mLoginCallback != null) {
                            mLoginCallback.loginStatus(1);
                            return true;
                        }
                        if (loginViewInterface != null) {
                            loginViewInterface.closeLoginProgressDialog();
                        }
                        // Same cleanup as INTERCEPT_USR_FAILURE, plus a toast. LoginActivity is
                        // relaunched only for password logins.
                        ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                        mLoginModel.clearLoginInfo();
                        ToastUtils.show(mContext, errorMessage);
                        if (!fromSms) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                        }

                    }
                    break;
                case ZsHandleMessage.INTERCEPT_USR_SUCCESS:
                    if (msg.obj instanceof InterceptDto) {
                        InterceptDto interceptDto = (InterceptDto) msg.obj;
                        // Checks run in order: an initial password goes to PswdActivity; otherwise
                        // initSecurity, or neither email nor phone verified, goes to
                        // ProtectionMajorActivity; otherwise login completes. Example:
                        // initPassword false, initSecurity false, email false, phone true leads to
                        // completion.
                        if (interceptDto.isInitPassword()) {//密码是否初始化
                            if (loginViewInterface != null) {
                                loginViewInterface.closeLoginProgressDialog();
                                loginViewInterface.jumpToPswdActivity(interceptDto);
                            } else {
                                Intent intent = new Intent(mContext, PswdActivity.class);
                                intent.putExtra("interceptDto", interceptDto);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                                ActManager.getInstance().closeAllOtherActivity(PswdActivity.class);
                            }
                            return true;
                        } else {
                            if (interceptDto.isInitSecurity()
                                    || (!interceptDto.isEmailStatus() && !interceptDto.isPhoneStatus())) {
                                if (loginViewInterface != null) {
                                    loginViewInterface.closeLoginProgressDialog();
                                    loginViewInterface.jumpToMajorActivity(interceptDto);
                                } else {
                                    Intent intent = new Intent(mContext, ProtectionMajorActivity.class);
                                    intent.putExtra("interceptDto", interceptDto);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                    ActManager.getInstance().closeAllOtherActivity(ProtectionMajorActivity.class);
                                }
                                return true;
                            } else {
                                // Same finish as INTERCEPT_USER_HOME: address cookies are reset,
                                // then the view is told, or LoginActivity or MainActivity opens
                                // depending on mFrozenFlag.
                                AddressManager.resetLostAddressCookie();
                                if (loginViewInterface != null) {
                                    loginViewInterface.closeLoginProgressDialog();
                                    loginViewInterface.showLoginSuccess(mFrozenFlag);
                                } else {
                                    if (TextUtils.equals("2", mFrozenFlag)) {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                        ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                                    } else {
                                        Intent intent = new Intent();
                                        Log.i("checkmain", "333333");
                                        intent.setClass(mContext, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                        Log.i("checkmain", "444444");
                                        ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
                                    }
                                }
                            }
                        }
                    } else {
                        // Any other payload is treated as passing the intercept check and goes on
                        // to the home step.
                        mHandler.sendEmptyMessage(ZsHandleMessage.INTERCEPT_USER_HOME);
                    }
                    break;
                case ZsHandleMessage.INTERCEPT_USER_HOME:
                    AddressManager.resetLostAddressCookie();
                    if (loginViewInterface != null) {
                        loginViewInterface.closeLoginProgressDialog();
                        loginViewInterface.showLoginSuccess(mFrozenFlag);
                    } else {
                        // Without a view, a frozen flag of "2" returns to LoginActivity; any other
                        // value, including null, opens MainActivity and closes the rest.
                        if (TextUtils.equals("2", mFrozenFlag)) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                        } else {
                            Intent intent = new Intent();
                            Log.i("checkmain", "333333");
                            intent.setClass(mContext, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            Log.i("checkmain", "444444");
                            ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
                        }
                    }
                    break;
                //查询App版本更新回调
                case ZsHandleMessage.GET_UPDATE_SUCCESS://查询App版本更新
                    if (msg.obj instanceof AppVersionBean) {
                        AppVersionBean.DataBean data = ((AppVersionBean) msg.obj).getData();
                        int updateFlag = data.getUpgradeStatus();
                        String appVerion = data.getAppVersion();
                        String appUrl = data.getAppUrl();
                        String appDes = data.getAppDesc();
                        // The update dialog is shown only for status 1 with a non-empty URL, and
                        // only while the view is a LoginActivity that is not finishing. Every
                        // other outcome continues to view.checkNeedVerify, so the version check
                        // comes before verification.
                        if (updateFlag == 1 && !TextUtils.isEmpty(appUrl)) {
                            loginViewInterface.closeLoginProgressDialog();
                            if (loginViewInterface instanceof LoginActivity && !((LoginActivity) loginViewInterface).isFinishing()) {
                                updateManager.checkVersion(appVerion, appDes, appUrl, updateFlag);
                            }
                        } else {
                            if (loginViewInterface != null) {
                                loginViewInterface.checkNeedVerify();
                            }
                        }
                    } else {
                        if (loginViewInterface != null) {
                            loginViewInterface.checkNeedVerify();
                        }
                    }
                    break;
                case ZsHandleMessage.GET_UPDATE_FAIL:
                    // A failed version query does not block login; it goes straight on to the
                    // verification check.
                    if (loginViewInterface != null) {
                        loginViewInterface.checkNeedVerify();
                    }
                    break;

                case ZsHandleMessage.CHECK_FREEZE_STATUS_SUC:
                    if (msg.obj instanceof FreezeStatusBean) {
                        FreezeStatusBean freezeStatusBean = (FreezeStatusBean) msg.obj;
                        if (freezeStatusBean != null) {
                            // If an application exists, audit status "1" shows the first dialog,
                            // "2" shows the rejected dialog, and any other status shows nothing.
                            // With no application, the first dialog is shown.
                            if (TextUtils.equals("Y", freezeStatusBean.getAppliedOrNot())) {
                                if (TextUtils.equals("1", freezeStatusBean.getAuditStatus())) {
                                    showApplyDialog("1", freezeStatusBean.getSuperUserName(), freezeStatusBean.getSuperUserAccount());
                                } else if (TextUtils.equals("2", freezeStatusBean.getAuditStatus())) {
                                    showApplyDialog("2", freezeStatusBean.getSuperUserName(), freezeStatusBean.getSuperUserAccount());
                                }
                            } else {
                                showApplyDialog("1", freezeStatusBean.getSuperUserName(), freezeStatusBean.getSuperUserAccount());
                            }
                        }
                    }
                    break;
                case ZsHandleMessage.APPLY_UNFREEZE_SUC:
                    ToastUtils.show(mContext, "提交成功");
                    break;
                case ZsHandleMessage.APPLY_UNFREEZE_FAIL:
                    // Shows the server text when it is present, otherwise a fixed retry message. A
                    // non-String obj shows nothing.
                    if (msg.obj instanceof String) {
                        String freezeMsg = (String) msg.obj;
                        if (!TextUtils.isEmpty(freezeMsg)) {
                            ToastUtils.show(mContext, freezeMsg);
                        } else {
                            ToastUtils.show(mContext, "提交失败，请稍后重试");
                        }
                    }
                    break;
                case ZsHandleMessage.APPLY_FREEZE_FAIL://解冻
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), "您的账号已解冻");
                    break;
            }
            // Every message counts as handled, including unmatched what values, which are dropped
            // silently.
            return true;
        }
    });

    @Override
    public void doLogin(String userName, String pwd, boolean isYuanyuan, String sign,
                        String token, boolean isSecurity, String data, String dfpToken, boolean isCheckBound, String bundleBusiness) {
        fromSms = false;
        this.username = userName;
        this.password = pwd;
        // A result of 0 means the input passed local checks, so the old login info is cleared
        // before the new request. Any other code is turned into a message by parseJudgeLoginState,
        // and the view must be non-null.
        int result = mLoginModel.judgeLoginInfo(userName, pwd, isYuanyuan, sign, isSecurity, data, dfpToken, isCheckBound, bundleBusiness);
        if (result == 0) {
            mLoginModel.clearLoginInfo();
            mLoginModel.login(userName, pwd, isYuanyuan, sign, token, isSecurity, data, dfpToken, isCheckBound, bundleBusiness);
        } else {
            parseJudgeLoginState(result);
            loginViewInterface.closeLoginProgressDialog();
        }

    }

    @Override
    public void doGetAppVersion() {
        if (mContext instanceof Activity) {
            if (updateManager == null) {
                updateManager = new UpdateManager(mContext);
            }
            updateManager.getAppVersion(mHandler);
        }
    }

    @Override
    public void doSDKLogin(String params, LoginController.LoginSDKCallback callback) {
        mLoginCallback = callback;
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(params);
            // Flattens only the top-level keys; getString turns numbers and booleans into text,
            // and nested objects become their JSON text. Example: {"a":1} gives a→"1". On a parse
            // error, the map holds whatever was read before the failure and is still sent.
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
        mLoginModel.sdkLogin(map);
    }

    @Override
    public void doAutoLogin() {
        // The model needs the flag before autoLogin starts so that both sides treat the login as
        // alarm-driven.
        mLoginModel.setAlarmLogin(isAlarmLogin);
        mLoginModel.autoLogin();
    }

    @Override
    public void parseLoginFailure() {
        mLoginModel.clearLoginInfo();
    }

    @Override
    public void parseJudgeLoginState(int state) {
        // Turns the judgeLoginInfo codes into texts. Codes 6 and 7 share imageCodeInvalid, and
        // unknown codes fall back to the same no-network text as -1.
        switch (state) {
            case -1:
                loginViewInterface.showLoginState(R.string.network_withoutnet);
                break;
            case 1:
                loginViewInterface.showLoginState(R.string.show_account);
                break;
            case 2:
                loginViewInterface.showLoginState(R.string.please_enter_correct_account);
                break;
            case 3:
                loginViewInterface.showLoginState(R.string.logon_card_pwd_error);
                break;
            case 4:
                loginViewInterface.showLoginState(R.string.please_enter_password);
                break;
            case 5:
                loginViewInterface.showLoginState(R.string.show_password_error);
                break;
            case 6:
                loginViewInterface.showLoginState(R.string.imageCodeInvalid);
                break;
            case 7:
                loginViewInterface.showLoginState(R.string.imageCodeInvalid);
                break;
            case 8:
                loginViewInterface.showLoginState(R.string.sliding_empty_code);
                break;
            case 9:
                loginViewInterface.showLoginState(9);
                break;
            default:
                loginViewInterface.showLoginState(R.string.network_withoutnet);
                break;
        }
    }

    @Override
    public void recycleMessage() {
        // Removes every pending message and callback on the handler. Results the model posts after
        // this call are still delivered.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void checkLogin(String accessToken, String accountName, String loginWay) {
        this.username = accountName;
        this.password = loginWay;
        mLoginModel.checkLogin(accessToken, accountName);
    }

    @Override
    public void checkFreezeStatus() {
        // The result arrives as CHECK_FREEZE_STATUS_SUC, which decides which apply dialog to show.
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("callback", "checkFreezeStatus");
        mLoginModel.checkFreezeStatus(parameter);
    }

    @Override
    public void applyUnFreeze() {
        // Called from the dialog's confirm button. The outcome arrives as APPLY_UNFREEZE_SUC or
        // APPLY_UNFREEZE_FAIL.
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("callback", "applyUnfreeze");
        mLoginModel.applyUnFreezeReq(parameter);
    }

    @Override
    public void popFreezeDialog() {
        checkFreezeStatus();
    }

    /**
     * Flag "1" asks for a first unfreeze application and "2" reports a rejected one; any other
     * flag shows nothing. Both dialogs send the application on confirm and do nothing on cancel.
     */
    public void showApplyDialog(String flag, String name, String phone) {
        if (TextUtils.equals("1", flag)) {
            // The name and phone are joined directly into the text, so a null value appears as
            // "null".
            String contentText = "如需解冻账号，您可提交申请。提交后请联系管理员" + name + "(" + phone + ")确认状态";
            DialogManager.showCommonYesOrNoContentDialog(mContext, contentText, R.string.app_dialog_delay, R.string.submit_apply_tip, new DialogManager.YesOrNoDialogListener() {
                @Override
                public void selectYes() {
                    applyUnFreeze();
                }

                @Override
                public void selectNo() {

                }
            });

        } else if (TextUtils.equals("2", flag)) {
            String contentText = "您提交的解冻申请已被驳回，您可以再次提交申请后联系管理员" + name + "(" + phone + ")确认状态";
            DialogManager.showCommonYesOrNoContentDialog(mContext, contentText, R.string.app_dialog_delay, R.string.submit_apply_tip, new DialogManager.YesOrNoDialogListener() {
                @Override
                public void selectYes() {
                    applyUnFreeze();
                }

                @Override
                public void selectNo() {

                }
            });

        }
    }

    /**
     * Sends the company-info query with version "2" and with the login check turned off, because
     * the session is still being set up.
     */
    private void getCompanyInfo() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("callback", "callback");
        parameter.put("version", "2");
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(mContext, parameter, SuningUrl.getInstance().mPersonalQueryCompanyInfoUrl
                , 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        baseCookieRequestData.setNeedCheckLogin(false);
        // The response object gets mHandler together with the route, username and password, so it
        // can report back and use those values.
        PersonalCompanyInfoResponse personalCompanyInfoResponse = new PersonalCompanyInfoResponse(mHandler, baseCookieRequestData);
        personalCompanyInfoResponse.setFromSms(fromSms);
        personalCompanyInfoResponse.setUsername(username);
        personalCompanyInfoResponse.setPassword(password);
        CustomGsonRequest<JSONObject> personalInfoRequest = new CustomGsonRequest<>(baseCookieRequestData, personalCompanyInfoResponse);
        // The "loginTag" tag groups this request in the Volley queue for later lookup or
        // cancellation.
        VolleyNetService.getInstance().addRequest(personalInfoRequest, "loginTag");
    }

    /**
     * Sends an empty-parameter request to setCustSecretPolicyUrl, and the response object gets
     * mHandler. It is issued from handler case 0 alongside the company-info query.
     */
    private void setCustSecretPolicy() {
        HashMap<String, String> parameter = new HashMap<>();
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(mContext, parameter, SuningUrl.getInstance().setCustSecretPolicyUrl
                , 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        SetSecretPolicyResponse response = new SetSecretPolicyResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "setCustSecretPolicy");
    }
}
