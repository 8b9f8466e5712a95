/*
 * Routes navigation, resource loading and login flows for an embedded WebView.
 * shouldOverrideUrlLoading tries a chain of URL rules in a fixed order: protection redirects,
 * payment return, login URLs, command-like links, then a series of product-detail patterns.
 * Anything unmatched falls back to urlLoading, which handles ad, login, back, share and tel links
 * or hands the URL to OnPageLoadListener. Login network requests report to the private Handler,
 * whose message codes switch activities, clear credentials and reload pages;
 * mLoginSuccessCallBack, lastRedirectUrl and the mode flags carry state between the URL hooks and
 * those messages. shouldInterceptRequest serves cached images, scripts and styles from disk and
 * starts a background download on a miss.
 */
package com.mivaro.proprietary.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.listener.FinishWebCallBack;
import com.mivaro.proprietary.common.listener.JumpDetailCallBack;
import com.mivaro.proprietary.common.listener.PostCommentCallBack;
import com.mivaro.proprietary.common.listener.WebviewFinishCallBack;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.more.CustomManageCompanyInfoBean;
import com.mivaro.proprietary.common.model.protection.InterceptDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.UrlUtils;
import com.mivaro.proprietary.common.utils.WebViewCookieUtils;
import com.mivaro.proprietary.response.login.ResetFromWapResponse;
import com.mivaro.proprietary.response.order.ImageDownloadDispatcher;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.flweb.FlWebViewActivity;
import com.mivaro.proprietary.ui.login.model.LoginModel;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.login.presenter.LoginPresenter;
import com.mivaro.proprietary.ui.login.presenter.LoginPresenterInterface;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.main.ProtectionConfirmFragment;
import com.mivaro.proprietary.ui.more.presenter.MorePresenterImpl;
import com.mivaro.proprietary.ui.order.SubmitOrderActivity;
import com.mivaro.proprietary.ui.protection.major.ProtectionMajorActivity;
import com.mivaro.proprietary.ui.protection.pswd.PswdActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebViewClient holding one Context and one web view for its whole life. Many handlers cast
 * mContext to a specific activity type, so the client is meant to be built with the hosting
 * activity rather than an application context. Configure the mode flags and callbacks through the
 * setters before the first page loads, because each navigation reads them at that moment.
 */
public class SuningWebViewClient extends WebViewClient {

    /**
     * Used both as a plain Context for intents and resources and, after instanceof checks or
     * direct casts, as the activity to finish or to call startActivityForResult on.
     */
    private Context mContext;
    // 客户端登录回调最终地址
    private String mLoginSuccessCallBack;
    // 点击登录后 get方式访问登录页地址
    private String lastRedirectUrl;
    // 用户点击商品图片或者标题回调
    private JumpDetailCallBack mJumpDetailCallBack = null;
    // 发表评论成功回调
    private PostCommentCallBack mPostCommentCallBack = null;
    private FinishWebCallBack mFinishWebCallBack = null;
    // 页面加载完成后回传页面标题
    private WebviewFinishCallBack mWebviewFinish = null;
    // webview对象
    private SuningWebView mWebview;
    // 需要拦截的url
    private String[] protectionRedirectUrls;
    // 支付完成后的返回地址
    private String payReturnUrl;
    // 判断当前结算页是不是来自购物车
    private boolean fromCart2;
    public static final String HTML = ".html";
    public static final String ACTID = "adId=";
    /**
     * Optional. It receives afterLogin when a company-info result or failure arrives in the
     * handler, and showProgressDialog right after autoLoginRequest queues its request.
     */
    private LoginFinishCallback finishCallback;

    /**
     * Receives onBeforePageLoad from onPageStarted and online-only errors from onReceivedError. It
     * also gets the last say in urlLoading through handleRedirect for URLs that no built-in rule
     * claims.
     */
    private OnPageLoadListener mOnPageLoadListener;
    // 是否为wap页面发起登陆请求
    private boolean fromLogin;
    // 是否处于登录保护流程
    private boolean fromLoginProtect;
    // 登录保护流程中的用户名
    private String loginProtectUsername;
    // 是否拦截保护跳转地址
    private boolean fromProtection;
    // 从消息中心跳转
    private boolean fromMsgLogin;

    /**
     * 登陆回调接口
     */
    public interface LoginFinishCallback {

        /**
         * 登陆成功,刷新页面
         */
        void afterLogin();

        /**
         * 登陆
         */
        void jumpToLogin();

        /**
         * Called by autoLoginRequest after the request is queued, so the user sees progress while
         * the login response is pending.
         */
        void showProgressDialog();
    }

    public void setmFinishWebCallBack(FinishWebCallBack mFinishWebCallBack) {
        this.mFinishWebCallBack = mFinishWebCallBack;
    }

    public void setmPostCommentCallBack(PostCommentCallBack mPostCommentCallBack) {
        this.mPostCommentCallBack = mPostCommentCallBack;
    }

    public void setmJumpDetailCallBack(JumpDetailCallBack mJumpDetailCallBack) {
        this.mJumpDetailCallBack = mJumpDetailCallBack;
    }

    /**
     * onPageFinished calls this callback without a null check, so it has to be set before the
     * first page finishes loading.
     */
    public void setmWebviewFinish(WebviewFinishCallBack mWebviewFinish) {
        this.mWebviewFinish = mWebviewFinish;
    }

    /**
     * 设定跳转到web之后回调刷新页面
     */
    public void setAfterLoginCallBack(LoginFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * When true, a user-change result in the company-info success message does not trigger the
     * automatic logout branch.
     */
    public void setFromLogin(boolean fromLogin) {
        this.fromLogin = fromLogin;
    }

    /**
     * Created lazily as a LoginPresenter on mContext when still null, both in the WAP login branch
     * of shouldOverrideUrlLoading and in message 4 / AUTO_LOGIN_TGC_OUT.
     */
    private LoginPresenterInterface loginPresenterInterface;

    public void setLoginPresenter(LoginPresenterInterface loginPresenterInterface) {
        this.loginPresenterInterface = loginPresenterInterface;
    }

    /**
     * @param fromLoginProtect 是否处于登录保护流程
     */
    public void setFromLoginProtect(boolean fromLoginProtect) {
        // In this mode shouldOverrideUrlLoading answers every login URL with autoLoginRequest
        // instead of loading it. The WAP_NEED_SNAPSHOT message also switches the mode on from
        // inside the handler.
        this.fromLoginProtect = fromLoginProtect;
    }

    /**
     * Handed to each ResetFromWapResponse built by getLoginInfo and autoLoginRequest, together
     * with the handler and the request data.
     */
    public void setLoginProtectUsername(String loginProtectUsername) {
        this.loginProtectUsername = loginProtectUsername;
    }

    /**
     * When true, shouldOverrideUrlLoading stops right after the payment-return check. Login URLs
     * in login-protect mode are auto-requested, and every other URL goes to the default WebView
     * handling, so none of the later rules apply.
     */
    public void setFromMsgLogin(boolean fromMsgLogin) {
        this.fromMsgLogin = fromMsgLogin;
    }

    //Handler移除消息,避免APP退出后,处理Handler消息,出现对象空指针的情况。
    public void recycleMessage() {
        // Passing null removes every pending message and callback of this handler, whatever its
        // token. Call it from the host's teardown so login results that arrive late are not
        // handled.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private String luckyCustNo;
    private String luckyAliasName;

    /**
     * Queues a cookie-aware request for url under the tag "loginTag". Its response object posts
     * the outcome to this client's handler, which runs the login follow-up. Compared with
     * autoLoginRequest it also enables the login check, skips the URL prefix check and does not
     * show a progress dialog.
     */
    public void getLoginInfo(String url) {
        Map<String, String> params = new HashMap<>();
        BaseCookieRequestData requestDate = new BaseCookieRequestData<>(BaseApplication.getInstance(),
                params, url, 0, String.class, ZSGlobleData.getInstance().mSharePref);
        requestDate.setNeedCheckLogin(true);
        requestDate.setNeedSaveCookie(true);

        ResetFromWapResponse mResponse = new ResetFromWapResponse(handler, loginProtectUsername, requestDate);
        CustomGsonRequest request = new CustomGsonRequest<>(
                requestDate, mResponse);
        VolleyNetService.getInstance().addRequest(request, "loginTag");
    }

    /**
     * The web view passed here is the one that WAP_NEED_SNAPSHOT, MSG_JUMPACTIVITY and message 4 /
     * AUTO_LOGIN_TGC_OUT later load URLs into.
     */
    public SuningWebViewClient(Context context, SuningWebView webview) {
        mContext = context;
        mWebview = webview;
    }

    public void setOnPageLoadListener(OnPageLoadListener onPageLoadListener) {
        mOnPageLoadListener = onPageLoadListener;
    }

    private SuningWebView.OnLoginStateListener mOnLoginStateListener;

    /**
     * 组建设置登陆监听
     */
    public void setOnLoginStateListener(SuningWebView.OnLoginStateListener onLoginStateListener) {
        this.mOnLoginStateListener = onLoginStateListener;
    }

    /**
     * Stores url as the post-login target and posts message 56. That case opens LoginActivity for
     * result with the target as an extra, and it casts mContext to the same-package web-view
     * activity, so only that host may call this.
     */
    public void sendLoginMessage(String url) {
        mLoginSuccessCallBack = url;
        handler.sendEmptyMessage(56);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Remembers the latest WAP-theme login page URL, except ones containing "kxye". Message 4
        // and AUTO_LOGIN_TGC_OUT reload this URL later.
        if (url.contains("&loginTheme=wap") && !url.contains("kxye")) {
            lastRedirectUrl = url;
        }
        if (mOnPageLoadListener != null) {
            mOnPageLoadListener.onBeforePageLoad(view, url);
        }
        // On devices older than Honeycomb urlLoading also runs at page start, so its ad, login,
        // back, share and tel handling applies there as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            urlLoading(view, url);
        }
    }

    boolean isLoadedOne;

    public void setLoadedOne() {
        isLoadedOne = true;
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        // evaluateJavascript returns the title as a JSON string literal, so every double quote is
        // stripped before the title is passed on. For example, "\"My Cart\"" becomes My Cart. The
        // callback runs later, after onPageFinished has returned.
        view.evaluateJavascript("(function() { return document.title; })();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                String title = value.replaceAll("\"", "");
                mWebviewFinish.webviewFinishCallBack(title);

            }
        });
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error is cancelled, so a page with any certificate problem stops loading
        // instead of going on.
        handler.cancel();
    }

    /**
     * Reads the comma-separated list stored under "redirectProUrl". For example, "a/x,b/y" yields
     * two entries. A stored value without any comma is ignored and protectionRedirectUrls keeps
     * its previous value, which is null on the first call.
     */
    public void setFromProtection(boolean fromProtection) {
        this.fromProtection = fromProtection;
        String redirUrls = ZSGlobleData.getInstance().getmSharePref().getString("redirectProUrl", "");
        if (!TextUtils.isEmpty(redirUrls) && redirUrls.contains(",")) {
            protectionRedirectUrls = redirUrls.split(",");
        }
    }

    /**
     * Once payReturnUrl is non-empty, a navigation containing it closes a WebViewActivity host.
     * Setting it also turns off the WAP login branch, which only runs while payReturnUrl is empty.
     */
    public void setPayReturnUrl(String payReturnUrl, boolean fromCart2) {
        this.payReturnUrl = payReturnUrl;
        this.fromCart2 = fromCart2;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.e("SuningWebViewClient", "shouldOverrideUrlLoading url="+url);
        try {
            // A URL containing any configured protection substring is blocked, and a confirm
            // dialog fragment is added; dismissing it finishes the host through dismissListener.
            // commitAllowingStateLoss lets the transaction commit even after the activity has
            // saved its state. The first matching entry ends the loop.
            if (fromProtection && protectionRedirectUrls != null) {
                for (int i = 0; i < protectionRedirectUrls.length; i++) {
                    if (url.contains(protectionRedirectUrls[i])) {
                        if (mContext instanceof BaseAppcompatActivity) {
                            FragmentTransaction transaction = ((BaseAppcompatActivity) mContext).getSupportFragmentManager().beginTransaction();
                            ProtectionConfirmFragment fragment = new ProtectionConfirmFragment();
                            fragment.setProtectionConfirmDismissListener(dismissListener);
                            transaction.add(fragment, "ProtectionDialogFragment");
                            transaction.commitAllowingStateLoss();
                        }
                        return true;
                    }
                }
            }
            // Payment return only acts when the host is a WebViewActivity. From the cart, the
            // order list opens; the "order_search_switch" preference chooses OrderListActivity,
            // otherwise CenterOrderListActivity is used. Otherwise an "update_order_detail" local
            // broadcast is sent. The host finishes in both cases.
            if (!TextUtils.isEmpty(payReturnUrl) && url.contains(payReturnUrl) && mContext instanceof WebViewActivity) {
                if (fromCart2) {
                    Intent intent;
                    if (ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false)) {
                        intent = new Intent(mContext, OrderListActivity.class);
                    } else {
                        intent = new Intent(mContext, CenterOrderListActivity.class);
                    }
                    intent.putExtra("extra_order_state", 0);
                    mContext.startActivity(intent);
                } else {
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                            new Intent("update_order_detail"));
                }
                ((WebViewActivity) mContext).finish();

                return true;
            }
            // From here on a null URL is treated as the empty string, so the substring checks
            // below do not throw on it.
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            if (fromMsgLogin) {
                if (fromLoginProtect && StringUtils.isLoginUrl(url)) {
                    autoLoginRequest(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            // A login URL carrying both appCode and loginTheme is always answered by a background
            // auto-login request, whether or not login-protect mode is on.
            if (StringUtils.isLoginUrl(url) && url.contains("appCode") && url.contains("loginTheme")) {
                autoLoginRequest(url);
                return true;
            }
            // In login-protect mode every login URL is auto-requested. Otherwise a login URL
            // containing "review" gets the default WebView handling, and other login URLs fall
            // through to the later checks.
            if (fromLoginProtect && StringUtils.isLoginUrl(url)) {
                autoLoginRequest(url);
                return true;
            } else if (StringUtils.isLoginUrl(url)) {
                int lastIndex = url.indexOf("review");
                if(lastIndex >= 0){
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            // WAP-theme login with no payment return set. If no login cookie is stored, the login
            // screen opens for result with request code 1; if a cookie exists, doAutoLogin runs
            // instead. Both paths consume the navigation.
            if (url.contains("&loginTheme=wap") && TextUtils.isEmpty(payReturnUrl)) {
                String cookie = ZSGlobleData.getInstance().mSharePref.getString("login_cookie", ""); // 判断是否登录 未登录直接到登录页面
                if (TextUtils.isEmpty(cookie)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // All three branches make the same startActivityForResult call. The final cast
                    // requires mContext to be an Activity.
                    if (mContext instanceof SuningWebViewActivity) {
                        ((SuningWebViewActivity) mContext).startActivityForResult(intent, 1);
                    } else if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).startActivityForResult(intent, 1);
                    } else {
                        ((Activity) mContext).startActivityForResult(intent, 1);
                    }
                } else {
                    if (loginPresenterInterface == null) {
                        loginPresenterInterface = new LoginPresenter(mContext);
                    }
                    loginPresenterInterface.doAutoLogin();
                }
                return true;
            } else if (url.contains("yaoyiyaofuzhi")) { // 链接夹带口令复制到粘贴板
                String content = url.substring(url.indexOf("content=") + 8, url.length());
                String copyText = url.substring(0, url.indexOf("?yaoyiyaofuzhi"));
                try {
                    copyText = URLDecoder.decode(content + copyText, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    CommonUtils.setExceptionData(e);
                }
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(copyText);
                Toast.makeText(mContext, mContext.getString(R.string.act_webview_copy_success),
                        Toast.LENGTH_SHORT).show();
                return true;
            } else if (url.contains("cart1.html")) {
                jumpToCart();
                return true;
            } else if (url.contains("http://ZSRefreshCartOneData") || url.contains("http://zsrefreshcartonedata")) {
                return true;
            } else if (url.contains("/wap/store/postCommentSuccess")) {
                // 发表评论成功
                if (mPostCommentCallBack != null) {
                    mPostCommentCallBack.postCommentSuccess();
                }
                return true;
            }

            // The Uri is parsed once and shared by the product-detail branches. Each branch
            // returns true even when it cannot extract codes or no JumpDetailCallBack is set, so a
            // matched product URL is never loaded in the web view.
            Uri uri = Uri.parse(url);
            // 1
            if (StringUtils.isProductDetailPattern_1(url)) {
                List<String> dataList = uri.getPathSegments();

                if (dataList != null && !dataList.isEmpty()) {

                    if (!TextUtils.isEmpty(dataList.get(0))) {
                        String temp = dataList.get(0);
                        int index = temp.indexOf(".");
                        if (index >= 0) {
                            temp = temp.substring(0, index);
                        }
                        String[] strs = temp.split("_");
                        if (strs != null && strs.length >= 3) {
                            if (mJumpDetailCallBack != null) {
                                mJumpDetailCallBack.jumpToDetail(strs[2], strs[1]);
                            }
                        }
                    }
                }
                return true;
            } else if (StringUtils.isProductDetailPattern_2(url)) { // 2
                // Pattern 2 needs at least two segments: the catalog code, then the product code
                // without its extension. For example, "/100/200.html" gives jumpToDetail("200",
                // "100").
                List<String> dataList = uri.getPathSegments();
                if (dataList != null && !dataList.isEmpty() && dataList.size() >= 2) {

                    if (!TextUtils.isEmpty(dataList.get(0)) && !TextUtils.isEmpty(dataList.get(1))) {
                        String catalogCode = dataList.get(0);
                        String productCode = dataList.get(1);
                        int index = productCode.indexOf(".");
                        if (index >= 0) {
                            productCode = productCode.substring(0, index);
                        }

                        if (mJumpDetailCallBack != null) {
                            mJumpDetailCallBack.jumpToDetail(productCode, catalogCode);
                        }
                    }
                }
                return true;

            } else if (StringUtils.isProductDetailPattern_3(url)) {// 3
                // Pattern 3 uses only the first segment, without its extension, and passes an
                // empty catalog. For example, "/123.html" gives jumpToDetail("123", "").
                List<String> dataList = uri.getPathSegments();
                if (dataList != null && !dataList.isEmpty()) {

                    if (!TextUtils.isEmpty(dataList.get(0))) {
                        String temp = dataList.get(0);
                        int index = temp.indexOf(".");
                        if (index >= 0) {
                            temp = temp.substring(0, index);
                        }
                        if (mJumpDetailCallBack != null) {
                            mJumpDetailCallBack.jumpToDetail(temp, "");
                        }
                    }
                }
                return true;
            } else if (StringUtils.isProductDetailPattern_4(url)
                    || StringUtils.isProductDetailPattern_6(url)) { // 4 6

                // Patterns 4 and 6 need three or more segments beginning with "mp". For example,
                // "/mp/10/20.html" gives jumpToDetail("20", "10"). Any other first segment still
                // returns true, without a jump.
                List<String> dataList = uri.getPathSegments();
                if (dataList != null && !dataList.isEmpty() && dataList.size() >= 3) {
                    String catalog = dataList.get(0);
                    if ("mp".equals(catalog)) {
                        if (!TextUtils.isEmpty(dataList.get(1)) && !TextUtils.isEmpty(dataList.get(2))) {
                            String catalogCode = dataList.get(1);
                            String productCode = dataList.get(2);
                            int index = productCode.indexOf(".");
                            if (index >= 0) {
                                productCode = productCode.substring(0, index);
                            }
                            if (mJumpDetailCallBack != null) {
                                mJumpDetailCallBack.jumpToDetail(productCode, catalogCode);
                            }
                        }
                    }
                }
                return true;
            } else if (StringUtils.isProductDetailPattern_5(url)) { // 5
                // Pattern 5 follows the same three-segment layout as patterns 4 and 6, but the
                // first segment must be "product". For example, "/product/10/20.html" gives
                // jumpToDetail("20", "10").
                List<String> dataList = uri.getPathSegments();
                if (dataList != null && !dataList.isEmpty() && dataList.size() >= 3) {
                    String catalog = dataList.get(0);
                    if ("product".equals(catalog)) {
                        if (!TextUtils.isEmpty(dataList.get(1)) && !TextUtils.isEmpty(dataList.get(2))) {
                            String catalogCode = dataList.get(1);
                            String productCode = dataList.get(2);
                            int index = productCode.indexOf(".");
                            if (index >= 0) {
                                productCode = productCode.substring(0, index);
                            }
                            if (mJumpDetailCallBack != null) {
                                mJumpDetailCallBack.jumpToDetail(productCode, catalogCode);
                            }
                        }
                    }
                }
                return true;
            } else if (StringUtils.isProductDetailPattern_7(url)) { // 7
                // Pattern 7 works on the raw string rather than the Uri. The text after the first
                // "product/" is cut at its first dot and then split on '/'. For example,
                // ".../product/10/20.html" becomes "10/20", which gives jumpToDetail("20", "10").
                int index = url.indexOf("product/");
                if (index >= 0) {
                    url = url.substring(index + 8);
                    index = url.indexOf(".");
                    if (index >= 0) {
                        url = url.substring(0, index);
                        if (url.indexOf("/") >= 0) {
                            String[] strs = url.split("/");
                            if (strs != null && strs.length >= 2) {
                                if (!TextUtils.isEmpty(strs[0]) && !TextUtils.isEmpty(strs[1])) {
                                    if (mJumpDetailCallBack != null) {
                                        mJumpDetailCallBack.jumpToDetail(strs[1], strs[0]);
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            } else if (StringUtils.isProductDetailPattern_8(url)) { // 8
                // Pattern 8 needs "product" followed by one code segment. For example,
                // "/product/555.html" gives jumpToDetail("555", ""). The value named catalogCode
                // is passed as the first argument.
                List<String> dataList = uri.getPathSegments();
                if (dataList != null && !dataList.isEmpty() && dataList.size() >= 2) {
                    String head = dataList.get(0);
                    if ("product".equals(head)) {
                        if (!TextUtils.isEmpty(dataList.get(1))) {
                            String catalogCode = dataList.get(1);
                            int index = catalogCode.indexOf(".");
                            if (index >= 0) {
                                catalogCode = catalogCode.substring(0, index);
                            }

                            if (mJumpDetailCallBack != null) {
                                mJumpDetailCallBack.jumpToDetail(catalogCode, "");
                            }
                        }
                    }
                }
                return true;

            } else if (StringUtils.isProductDetailPattern_9(url) || StringUtils.isProductDetailPattern_10(url)) { // 9 10
                // Patterns 9 and 10 read the adId query value and split it on '_', keeping the
                // parts in their original order. For example, adId=11_22 gives jumpToDetail("11",
                // "22"). An adId without an underscore causes no jump.
                String adId = uri.getQueryParameter("adId");
                if (!TextUtils.isEmpty(adId) && adId.indexOf("_") >= 0) {
                    String[] strs = adId.split("_");
                    if (strs != null && strs.length >= 2) {
                        if (!TextUtils.isEmpty(strs[0]) && !TextUtils.isEmpty(strs[1])) {
                            if (mJumpDetailCallBack != null) {
                                mJumpDetailCallBack.jumpToDetail(strs[0], strs[1]);
                            }
                        }
                    }
                }
                return true;
            } else if (StringUtils.isProductDetailPattern_11(url) || StringUtils.isProductDetailPattern_13(url)) { // 11 13
                // Patterns 11 and 13 need non-empty sid and pid parameters, with pid cut at its
                // first dot. For example, ?sid=7&pid=8.html gives jumpToDetail("8", "7").
                String sid = uri.getQueryParameter("sid");
                String pid = uri.getQueryParameter("pid");

                if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(pid)) {
                    int point = pid.indexOf(".");
                    if (point >= 0) {
                        pid = pid.substring(0, point);
                    }
                    if (mJumpDetailCallBack != null) {
                        mJumpDetailCallBack.jumpToDetail(pid, sid);
                    }
                }
                return true;
            } else if (StringUtils.isProductDetailPattern_12(url)) {
                // Pattern 12 passes productCode first and shopCode second, and only when both are
                // non-empty.
                String commdtyCode = uri.getQueryParameter("productCode");
                String vendorCode = uri.getQueryParameter("shopCode");
                if (!TextUtils.isEmpty(commdtyCode) && !TextUtils.isEmpty(vendorCode)) {
                    if (mJumpDetailCallBack != null) {
                        mJumpDetailCallBack.jumpToDetail(commdtyCode, vendorCode);
                    }
                }
                return true;
            } else if (StringUtils.isProductDetailPattern_14(url)) {
                // Pattern 14 passes commdtyCode first and vendorCode second, and only when both
                // are non-empty.
                String commdtyCode = uri.getQueryParameter("commdtyCode");
                String vendorCode = uri.getQueryParameter("vendorCode");
                if (!TextUtils.isEmpty(commdtyCode) && !TextUtils.isEmpty(vendorCode)) {
                    if (mJumpDetailCallBack != null) {
                        mJumpDetailCallBack.jumpToDetail(commdtyCode, vendorCode);
                    }
                }
                return true;
            }
        } catch (Exception e) {
        }
        // Reached for URLs that no rule claimed, and also when a check above threw. The return
        // value of urlLoading decides whether the WebView loads the URL.
        return urlLoading(view, url);
    }

    /**
     * URLs that fail UrlUtils.verifyUrlPrefix are dropped without a request, although callers
     * still return true, so the navigation is consumed either way. The request is tagged with this
     * class, keeps returned cookies, and its response reports to this client's handler.
     */
    private void autoLoginRequest(String url) {
        if (!UrlUtils.verifyUrlPrefix(url)) {
            return;
        }
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, url, 0,
                String.class, ZSGlobleData.getInstance().mSharePref);
        requestData.setNeedSaveCookie(true);
        ResetFromWapResponse mResponse = new ResetFromWapResponse(handler, loginProtectUsername, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, mResponse);
        VolleyNetService.getInstance().addRequest(request, SuningWebViewClient.class);
        if (finishCallback != null) {
            finishCallback.showProgressDialog();
        }
    }

    /**
     * Built with the Handler(Callback) constructor, so it binds to the Looper of the thread that
     * creates the client, normally the UI thread. All login follow-up runs in this callback. It
     * returns true for every message, including unknown ones.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // A CustomManageCompanyInfoBean payload picks one exit, checked in order. A
                // wapCustFlag of "1" opens the H5 home page in the same-package web-view activity.
                // A user change outside the login and protect flows logs out. A loginType of "1"
                // starts user interception. Anything else opens FlWebViewActivity. A payload of
                // any other type is re-posted as the failure message.
                case ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_SUCCESS:// 跳转到登录页面，完成后的流程
                    if (msg.obj instanceof CustomManageCompanyInfoBean) {
                        if (finishCallback != null) {
                            finishCallback.afterLogin();
                        }
                        CustomManageCompanyInfoBean customManageCompanyInfoBean = (CustomManageCompanyInfoBean) msg.obj;

                        if (customManageCompanyInfoBean.getWapCustFlag().equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, SuningWebViewActivity.class);
                            intent.putExtra("background", SuningUrl.getInstance().kH5URL);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from any Context. The
                            // activity manager call that follows receives the newly started class.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);

                            ActManager.getInstance().closeAllOtherActivity(SuningWebViewActivity.class);
                        } else if (customManageCompanyInfoBean.isUserChange() && !fromLoginProtect && !fromLogin) {
                            // 主页面切换用户需要自动退出登录
                            if (mContext instanceof SuningWebViewActivity) {
                                MorePresenterImpl morePresenterImpl = new MorePresenterImpl((SuningWebViewActivity) mContext);
                                morePresenterImpl.loginOut();
                            } else {
                                LoginController.getInstance(mContext).setFromMain(true);
                                LoginController.getInstance(mContext).setFromLogOut(true);
                                LoginController.getInstance(mContext).reqLogin();
                                ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                                // 清空用户凭证
                                ZSGlobleData.getInstance().mSharePref
                                        .deleteValue("login_cookie");
                                ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                            }
                        } else if (!TextUtils.isEmpty(customManageCompanyInfoBean.getLoginType()) && ("1").equals(customManageCompanyInfoBean.getLoginType())) {
                            // 需要拦截用户类型
                            LoginModel loginModel = new LoginModel(handler, mContext);
                            loginModel.interceptUsr();
                        } else {
                            // WebView cookies for the Fl page are synced only when the user
                            // changed, and the sync runs before that page is opened.
                            if (customManageCompanyInfoBean.isUserChange()) {
                                WebViewCookieUtils.syncCookie(mContext, SuningUrl.getInstance().mFlPageUrl);
                            }

                            Intent intent = new Intent();
                            intent.setClass(mContext, FlWebViewActivity.class);
                            intent.putExtra("fromFl", true);
                            intent.putExtra("background", SuningUrl.getInstance().mFlPageUrl);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);

                            ActManager.getInstance().closeAllOtherActivity(FlWebViewActivity.class);
                        }
                    } else {
                        handler.sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_FAIL);
                    }

                    break;
                // The Integer error code selects a message: -1 uses get_person_info_net_error, 0
                // company_empty, 1 new_user, 2 erp_user, 3 yqg_user, and any other value
                // other_user. For example, 2 shows the erp_user text. Credentials are then cleared
                // and LoginActivity opens with that text as "companyInfo". The re-post from the
                // success case carries no obj, so it only triggers afterLogin.
                case ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_FAIL:
                    if (finishCallback != null) {
                        finishCallback.afterLogin();
                    }

                    if (msg.obj instanceof Integer) {
                        int errorCode = (int) msg.obj;

                        String companyInfo = errorCode == -1 ? mContext.getString(R.string.get_person_info_net_error)
                                : errorCode == 0 ? mContext.getString(R.string.get_person_info_company_empty)
                                : errorCode == 1 ? mContext.getString(R.string.get_person_info_new_user)
                                : errorCode == 2 ? mContext.getString(R.string.get_person_info_erp_user)
                                : errorCode == 3 ? mContext.getString(R.string.get_person_info_yqg_user)
                                : mContext.getString(R.string.get_person_info_other_user);
                        // 关闭进度条
                        ((WebViewActivity) mContext).closeProgressDialog();

                        // 清空用户凭证
                        ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                        // 清空登录失败时，保存到用户信息
                        LoginModel loginModel = new LoginModel(handler, mContext);
                        loginModel.clearLoginInfo();

                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        intent.putExtra("companyInfo", companyInfo);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);

                        ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                    }
                    break;
                // Resets the address cookie, closes LoginActivity, opens MainActivity and closes
                // the progress dialog. The last step casts mContext, so the host must be a
                // WebViewActivity.
                case ZsHandleMessage.INTERCEPT_USER_HOME: // 跳到首页
                    // 清空收货地址的cookie
                    AddressManager.resetLostAddressCookie();
					// 关闭登陆页
					ActManager.getInstance().closeActivity(
							LoginActivity.class);
					// 进入首页
					Intent intent_home = new Intent();
					intent_home.setClass(mContext, MainActivity.class);
					mContext.startActivity(intent_home);
					((WebViewActivity) mContext).closeProgressDialog();
                    break;
                // Turns on login-protect mode, so later login URLs are auto-requested. A String
                // payload is loaded as the next page; without one, the same-package web-view
                // activity reloads its page.
                case ZsHandleMessage.WAP_NEED_SNAPSHOT:
                    fromLoginProtect = true;
                    // 有返回地址时加载该地址，否则重新加载页面
                    if (msg.obj instanceof String && mWebview != null) {
                        mWebview.loadUrl((String) msg.obj);
                    } else if (mContext instanceof SuningWebViewActivity) {
                        ((SuningWebViewActivity) mContext).loadPage();
                    }
                    break;
                case ZsHandleMessage.WAP_REFRESH_CURRENT_PAGE: // 重新加载页面
                    if (mContext instanceof SuningWebViewActivity) {
                        ((SuningWebViewActivity) mContext).loadPage();
                    }
                    break;
                // InterceptDto chooses the next screen. Password setup comes first. Security setup
                // follows when isInitSecurity is true or when neither isEmailStatus nor
                // isPhoneStatus is true; the isSetedSecurity terms cover both of its values, so
                // they do not change the result. Otherwise the user goes home. For example, email
                // false and phone false leads to ProtectionMajorActivity.
                case ZsHandleMessage.INTERCEPT_USR_SUCCESS:
                    if (msg.obj instanceof InterceptDto) {
                        InterceptDto interceptDto = (InterceptDto) msg.obj;
                        if (interceptDto.isInitPassword()) { // 是否需要设置密码
                            Intent intentPassword = new Intent(mContext, PswdActivity.class);
                            intentPassword.putExtra("interceptDto", interceptDto);
                            intentPassword.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intentPassword);
						    ActManager.getInstance().closeAllOtherActivity(PswdActivity.class);
                            // Returning true here skips the break, with the same overall result as
                            // the shared return at the end.
                            return true;
                        } else if (interceptDto.isInitSecurity()
                                || !interceptDto.isEmailStatus() && !interceptDto.isPhoneStatus()
                                && interceptDto.isSetedSecurity() || !interceptDto.isEmailStatus()
                                && !interceptDto.isPhoneStatus() && !interceptDto.isSetedSecurity()) { // 是否设置安全信息
                            Intent intentSecurity = new Intent(mContext, ProtectionMajorActivity.class);
                            intentSecurity.putExtra("interceptDto", interceptDto);
                            intentSecurity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intentSecurity);
							ActManager.getInstance().closeAllOtherActivity(ProtectionMajorActivity.class);
                            return true;
                        }

                        AddressManager.resetLostAddressCookie();

                        Intent launchIntent = new Intent();
                        launchIntent.setClass(mContext, MainActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(launchIntent);
						ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
                    } else {
                        handler.sendEmptyMessage(ZsHandleMessage.INTERCEPT_USR_FAILURE);
                    }
                    break;
                // The same clean-up as the company-info failure, but without an error text. It
                // closes the WebViewActivity host's progress dialog, blanks the login cookie,
                // clears the saved login info and restarts at LoginActivity.
                case ZsHandleMessage.INTERCEPT_USR_FAILURE:
                    // 关闭进度条
                    ((WebViewActivity) mContext).closeProgressDialog();

                    // 清空用户凭证
                    ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                    // 清空登录失败时，保存到用户信息
                    LoginModel loginModel1 = new LoginModel(handler, mContext);
                    loginModel1.clearLoginInfo();

                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

					ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                    break;
                // Loads the stored post-login target only if it is non-empty and passes the URL
                // prefix check, which is the same check autoLoginRequest uses.
                case ZsHandleMessage.MSG_JUMPACTIVITY:
                    if (!TextUtils.isEmpty(mLoginSuccessCallBack) && UrlUtils.verifyUrlPrefix(mLoginSuccessCallBack)) {
                        mWebview.loadUrl(mLoginSuccessCallBack);
                    }
                    break;
                // Opens LoginActivity for result with request code 1. Both branches make the same
                // call, and a non-Activity context would fail the cast.
                case 5: // 跳转登录
                {
                    Intent i = new Intent(mContext, LoginActivity.class);

                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).startActivityForResult(i, 1);
                    } else {
                        ((Activity) mContext).startActivityForResult(i, 1);
                    }
                }
                break;
                // Requires mContext to be the same-package web-view activity because of the cast.
                // The target URL travels in the "mLoginSuccessCallBack" extra, and it may be null
                // if nothing set it.
                case 56:// 自定义跳转至登录，登录成功后跳转的地址，由参数2传递
                {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    loginIntent.putExtra("mLoginSuccessCallBack", mLoginSuccessCallBack);
                    ((SuningWebViewActivity) mContext).startActivityForResult(loginIntent, 1);
                }

                break;
                // Makes sure a presenter exists, then reloads lastRedirectUrl, the latest WAP
                // login page captured in onPageStarted. If no such page has been seen, the value
                // passed is null.
                case 4:
                case ZsHandleMessage.AUTO_LOGIN_TGC_OUT:
                    if (loginPresenterInterface == null) {
                        loginPresenterInterface = new LoginPresenter(mContext);
                    }
                    mWebview.loadUrl(lastRedirectUrl);
                    break;
                default:
                    break;
            }

            return true;
        }
    });

    /**
     * Finishes the host when the protection confirm dialog closes, so the blocked page is left
     * rather than shown.
     */
    private ProtectionConfirmFragment.ProtectionConfirmDismissListener dismissListener = new ProtectionConfirmFragment.ProtectionConfirmDismissListener() {
        @Override
        public void dismiss() {
            if (mContext != null && mContext instanceof BaseAppcompatActivity) {
                ((Activity) mContext).finish();
            }
        }
    };

    private void jumpToSubmitOrderActivity() {
        Intent intent = new Intent(mContext, SubmitOrderActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Starts the cart screen. If the same-package web-view activity is the host, the activity
     * manager is then asked to close that class.
     */
    public void jumpToCart() {
        Intent intent = new Intent(mContext, CartActivity.class);
        mContext.startActivity(intent);
        if (mContext instanceof SuningWebViewActivity) {
            ActManager.getInstance().closeActivity(SuningWebViewActivity.class);
        }
    }

    /**
     * Sends the shop-cart refresh action through LocalBroadcastManager, so only receivers in this
     * app's process get it. It then closes the same-package web-view activity if that is the host.
     */
    public void sendBrocastToCart() {
		/* 刷新购物车通知 */
        Intent shopcart = new Intent("android.intent.action.proprietary.refresh.shopcart");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(shopcart);
        if (mContext instanceof SuningWebViewActivity) {
            ActManager.getInstance().closeActivity(SuningWebViewActivity.class);
        }
    }

    /**
     * Second-stage router, called by the shouldOverrideUrlLoading fallback and, before Honeycomb,
     * by onPageStarted. Ad links containing adTypeCode= are stopped first. Login, share, back and
     * tel links follow, in that order. Anything else goes to the page-load listener. Whenever the
     * result is true the current load is also stopped, so the WebView stays on its page.
     */
    public boolean urlLoading(WebView view, String url) {
        boolean intercepted = false;
        boolean isAdType = url.contains("adTypeCode=");
        if (isAdType) {
            view.stopLoading();
            return true;
        }
        if (checkLogon(url)) {
            toLogin(url);
            intercepted = true;
        } else if (isToShare(url)) {
            intercepted = true;
        } else if (isToReturn(url)) {
            toReturn();
            intercepted = true;
        } else if (isToCall(url)) {
            // A tel: link counts as handled only if the dialer could actually be opened.
            intercepted = call(url);
        } else {
            if (mOnPageLoadListener != null) {
                intercepted = mOnPageLoadListener.handleRedirect(view, url);
            }
        }
        if (intercepted) {
            view.stopLoading();
        }

        return intercepted;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors received while the device is offline are dropped completely; only errors that
        // occur with a network available reach the page-load listener.
        if (!JudgeNetwork.isNetWorkAvailable(mContext)) {
            return;
        }

        if (mOnPageLoadListener != null) {
            mOnPageLoadListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * True for the app's own login markers, or for the four passport login page hosts unless
     * gateway=true is present. For example, a passport login URL with gateway=true is loaded
     * normally instead of opening the login screen.
     */
    public boolean checkLogon(String url) {
        if (url.contains("SNMWLogonView") || url.contains("suningredirect:login")
                || url.contains("redirect:login")) {
            return true;
        } else if (url.contains("//passportpre.cnsuning.com/ids/login") || url.contains("//passport.mivaro.com/ids/login")
                || url.contains("//passportsit.cnsuning.com/ids/login") || url.contains("//passportprexg.cnsuning.com/ids/login")) {
            return !url.contains("gateway=true");
        } else {
            return false;
        }
    }

    /**
     * If the login-state listener returns true, it has taken over and nothing else happens.
     * Otherwise the post-login target comes from the URL: the URL parameter for the redirect:login
     * forms, or for passport pages the targetUrl inside the service parameter, falling back to
     * trustRedirect. When params is null the previous target is kept. Message 56 then opens the
     * login screen.
     */
    private void toLogin(String url) {
        Map<String, String> params = UrlUtils.getParamsInMap(url);
        boolean handleLogin = true;
        if (mOnLoginStateListener != null) {
            handleLogin = !mOnLoginStateListener.onLoginRequest(params);
        }
        if (handleLogin) {
            if (params != null) {
                String loginUrl = null;
                if (url.contains("redirect:login") || url.contains("suningredirect:login")) {
                    if (params.containsKey("URL")) {
                        loginUrl = params.get("URL");
                    }
                } else if (url.contains("//passportpre.cnsuning.com/ids/login")
                        || url.contains("//passport.mivaro.com/ids/login") || url.contains("//passportsit.cnsuning.com/ids/login")) {
                    String parentUrl = null;
                    if (params.containsKey("service")) {
                        parentUrl = params.get("service");
                    }
                    String targetUrl = null;
                    if (!TextUtils.isEmpty(parentUrl)) {
                        Map<String, String> sonParams = UrlUtils.getParamsInMap(parentUrl);
                        if (sonParams != null && sonParams.containsKey("targetUrl")) {
                            targetUrl = sonParams.get("targetUrl");
                        }
                    }
                    // If targetUrl is empty, trustRedirect is used when present. The following
                    // assignment can only set loginUrl to that same empty or null targetUrl. For
                    // example, when service has its own targetUrl=T, T becomes the target even if
                    // trustRedirect is also present.
                    if (TextUtils.isEmpty(targetUrl)) {
                        if (params.containsKey("trustRedirect")) {
                            loginUrl = params.get("trustRedirect");
                        }
                        if (TextUtils.isEmpty(loginUrl)) {
                            loginUrl = targetUrl;
                        }
                    } else {
                        loginUrl = targetUrl;
                    }
                }

                mLoginSuccessCallBack = loginUrl;
            }

            handler.sendEmptyMessage(56);
        }
    }

    private boolean isToShare(String url) {
        return url.contains("/suningwapactivityshare.do?");
    }

    /**
     * redirect:back must be a prefix of the URL, while snbookgoback: may appear anywhere in it.
     */
    private boolean isToReturn(String url) {
        return url.startsWith("redirect:back") || url.contains("snbookgoback:");
    }

    /**
     * Finishes the host, which has to be a BaseAppcompatActivity for the cast to succeed.
     */
    private void toReturn() {
        if (mContext != null) {
            ((BaseAppcompatActivity) mContext).finish();
        }
    }

    private boolean isToCall(String url) {
        return url.startsWith("tel:");
    }

    private boolean call(String url) {
        {
            // Removes every "tel:" occurrence in the URL, not just the prefix. For example,
            // "tel:123" becomes "123".
            String phoneNo = url.replace("tel:", "");
            return dialTelephone(phoneNo);
        }
    }

    // 打开拨号界面
    private boolean dialTelephone(String telephoneNum) {
        // A blank number is refused. An exception inside DeviceUtil is reported and yields false,
        // so urlLoading does not stop the load.
        if (telephoneNum.trim().length() != 0) {
            try {
                DeviceUtil.actionDialPhone(mContext, telephoneNum);
                return true;
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        }
        return false;
    }

    /**
     * WebView calls this off the UI thread for each resource request. The type checks run in order
     * and only the first match is tried. A URL ending in .webp or containing .webp?v= is served as
     * image/webp, and the other types follow the same scheme. On a cache miss the helper returns
     * null, so the WebView fetches the resource itself this time.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // 图片、js、css等资源优先使用本地缓存，未缓存时后台下载
        if (url.endsWith(".webp") || url.indexOf(".webp" + "?v=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "image/webp", ".webp");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.endsWith(".gif") || url.indexOf(".gif" + "?v=") >= 0
                || url.indexOf(".gif" + "?t=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "image/gif", ".gif");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.endsWith(".jpg") || url.indexOf(".jpg" + "?v=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "image/jpg", ".jpg");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.endsWith(".png") || url.indexOf(".png" + "?v=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "image/png", ".png");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.endsWith(".jpeg") || url.indexOf(".jpeg" + "?v=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "image/jpeg", ".jpeg");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.indexOf(".js" + "?v=") >= 0 ||
                url.endsWith(".js") || url.indexOf(".js" + "??" + "v=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "text/javascript", ".js");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.indexOf(".css" + "?v=") >= 0
                || url.endsWith(".css")) {
            try {
                WebResourceResponse response = getPicResponse(url, "text/css", ".css");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.indexOf("webapi.amap.com") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "text/javascript", "");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        }

        return super.shouldInterceptRequest(view, url);
    }

    /**
     * On a cache hit the file stream is wrapped as the response, using the given MIME type and
     * "utf-8". On a miss a download is queued with a no-op progress listener, the dispatcher is
     * given the URL and the same file name, and null is returned.
     */
    private WebResourceResponse getPicResponse(String url, String mineType, String fileType) throws Exception {
        // The query string is part of the hashed URL, so ?v=1 and ?v=2 of the same file are cached
        // under different names. For example, a PNG URL hashing to H is stored as cachePath/H.png.
        String fileName = ProprietaryConfig.cachePath + File.separator + StringUtils.getMD5(url) + fileType;
        File file = new File(fileName);
        WebResourceResponse response = null;
        if (file.exists()) {
            FileInputStream inputStreams = new FileInputStream(file);
            response = new WebResourceResponse(mineType, "utf-8", inputStreams);
        } else {
            DownloadInterceptor mDownloadInterceptur = new DownloadInterceptor(new ProgressResponseBody.ProgressListener() {
                @Override
                public void currentProgress(long currentLength, long total, boolean done, String url) {
                }
            });
            DownloadRequestData downLoadData = new DownloadRequestData(0,
                    url, mDownloadInterceptur, ZSGlobleData.getInstance().mSharePref);
            ImageDownloadDispatcher downLoadResponse = new ImageDownloadDispatcher(null, null);
            CustomDownloadRequest request1 = new CustomDownloadRequest(downLoadData, downLoadResponse);

            downLoadResponse.setUrl(url);
            downLoadResponse.setPicName(StringUtils.getMD5(url) + fileType);

            VolleyNetService.getInstance().addRequest(request1);
        }

        return response;
    }
}
