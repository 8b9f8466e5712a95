/*
 * Handles navigation, errors and resource requests for FlWebView. A page start blocks network
 * images and records a start time; a page finish unblocks them and reports the timing and title to
 * an optional WebviewFinishCallBack. shouldOverrideUrlLoading filters navigations: login URLs also
 * trigger a background cookie request, tel: URLs dial, and logout URLs clear login state. Image,
 * script and style requests are served from a file cache keyed by the MD5 of the URL, or queued
 * for download into that cache while the network serves the current request. The
 * OnPageLoadListener set by FlWebView receives before-load, redirect and error callbacks.
 */
package com.mivaro.proprietary.ui.flweb;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomStringRequest;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.listener.WebviewFinishCallBack;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.response.fl.FlLoginResponse;
import com.mivaro.proprietary.response.order.ImageDownloadDispatcher;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.more.presenter.MorePresenterImpl;
import com.mivaro.proprietary.ui.webview.OnPageLoadListener;

import java.io.File;
import java.io.FileInputStream;

public class FlWebViewClient extends WebViewClient {

    /**
     * Prefix that call strips to get the number to dial.
     */
    private static final String TEL = "tel:";
    private Context mContext;
    private OnPageLoadListener mOnPageLoadListener;
    private CookieManager cookieManager;
    private FlWebView mWebview;
    private WebviewFinishCallBack mWebviewFinish = null;
    /**
     * Bound to the looper of the thread that creates this client, and handed to FlLoginResponse.
     */
    private Handler handler = new Handler();
    /**
     * Set in onPageStarted and passed to the finish callback in onPageFinished.
     */
    long pageStartTime;

    public FlWebViewClient(Context cxt, FlWebView webview) {
        this.mContext = cxt;
        this.mWebview = webview;
        cookieManager = CookieManager.getInstance();
    }

    public void setOnPageLoadListener(OnPageLoadListener opl) {
        this.mOnPageLoadListener = opl;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap arg2) {
        // The start time is taken before any other work, so the reported cost covers the whole
        // load.
        pageStartTime = System.currentTimeMillis();
        super.onPageStarted(view, url, arg2);
        if (null != mWebview) {
            // Keeps network images from loading until onPageFinished releases them.
            mWebview.getSettings().setBlockNetworkImage(true);
        }
        if (mOnPageLoadListener != null) {
            mOnPageLoadListener.onBeforePageLoad(view, url);
        }
        // Only below API 11 does a page start run urlLoading, which may stop the load.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            urlLoading(view, url);
        }
    }

    public void setmWebviewFinish(WebviewFinishCallBack mWebviewFinish) {
        this.mWebviewFinish = mWebviewFinish;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if(null != mWebviewFinish){
            // Passes the end time, the start time and the URL, then the page title.
            mWebviewFinish.setCostTime(System.currentTimeMillis(), pageStartTime, url);
            mWebviewFinish.webviewFinishCallBack(view.getTitle());
        }
        if (null != mWebview) {
            mWebview.getSettings().setBlockNetworkImage(false);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Every SSL error cancels the load, so such pages are never shown.
        handler.cancel();
    }

    /**
     * Returns true and stops the load when checkLogon matches the URL or when the listener's
     * handleRedirect says so. With no listener, the result depends on whether call manages to
     * dial. Because FlWebView's listener always returns true, every URL passed here is stopped
     * once that listener is set.
     */
    public boolean urlLoading(WebView view, String url) {
        boolean result = checkLogon(url);
        if (!result) {
            if (mOnPageLoadListener != null) {
                result = mOnPageLoadListener.handleRedirect(view, url);
            } else {
                if (call(url)) {
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        if (result) {
            view.stopLoading();
        }

        return result;
    }

    /**
     * 判断url是否是显示登录页的url
     */
    public boolean checkLogon(String url) {
        // Matches any of four login page paths, but a URL that carries gateway=true is excluded
        // and is not treated as a login page.
        if ((url.contains("//passportpre.cnsuning.com/ids/login") || url.contains("//passport.mivaro.com/ids/login")||
                url.contains("//passportsit.cnsuning.com/ids/login") || url.contains("//passportprexg.cnsuning.com/ids/login"))
                && (!url.contains("gateway=true")) ) {
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("tbopen://")) {
            return true;
        }
        // 这里进行了登录url判断
        if (StringUtils.isLoginUrl(url)) {
            // Queues a cookie request through Volley but does not return, so the tel:, logout and
            // default checks below still apply to the same URL.
            BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, url, 0,
                    String.class, ZSGlobleData.getInstance().mSharePref);
            FlLoginResponse flLoginResponse = new FlLoginResponse(handler,requestData);
            requestData.setNeedCheckLogin(true);
            CustomStringRequest customStringRequest = new CustomStringRequest(requestData, flLoginResponse);
            VolleyNetService.getInstance().addRequest(customStringRequest);
        }

        // tel: links go to the dialer and are always consumed, even when dialing fails.
        if (url.startsWith(TEL)) {
            call(url);
            return true;
        }

        // 退出登录
        if(StringUtils.isLogoutUrl(url)){
            // Inside FlWebViewActivity the presenter logs out; any other context requests a new
            // login, closes every activity except LoginActivity and clears the stored login
            // cookie.
            if(mContext instanceof FlWebViewActivity) {
                MorePresenterImpl morePresenter = new MorePresenterImpl((FlWebViewActivity) mContext);
                morePresenter.loginOut();
            } else {
                LoginController.getInstance(mContext).setFromMain(true);
                LoginController.getInstance(mContext).setFromLogOut(true);
                LoginController.getInstance(mContext).reqLogin();
                ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                ZSGlobleData.getInstance().mSharePref.deleteValue("login_cookie");
                ZSGlobleData.getInstance().mSharePref.setString("login_cookie","");
            }
            // 登录态置空
            ZSGlobleData.getInstance().mCurrentHotDto = null;
            return true;
        }

        // Above API 26, returning false lets the WebView load the URL itself; at or below that
        // level the base class decides.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            return false;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private boolean call(String url) {
        // Removes every occurrence of "tel:" and dials what remains.
        String strTel = url.replace(TEL, "");
        return dialTelephone(strTel);
    }

    /**
     * 调用系统电话功能拨打号码
     */
    private boolean dialTelephone(String number) {
        // A blank number is not dialed; an exception from the dialer is recorded and reported as
        // false.
        if (number.trim().length() != 0) {
            try {
                DeviceUtil.actionDialPhone(mContext, number);
                return true;
            } catch (final Exception e) {
                CommonUtils.setExceptionData(e);
                return false;
            }
        }

        return false;
    }


    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Errors are ignored while the device is offline, so the listener's external open and
        // error page run only when a network is available.
        if (!JudgeNetwork.isNetWorkAvailable(mContext)) {
            return;
        }
        if (mOnPageLoadListener != null) {
            mOnPageLoadListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {//图片、js、css等资源命中本地缓存时返回本地文件。
        // Each branch picks a MIME type and cache extension from the URL's ending or a version
        // query such as ".png?v=". A cache hit returns the local file; a miss or an exception
        // falls through to super, so the network serves this request. Branches are tried in order,
        // so the first match wins. Example: "x/b.png?v=3" reaches the png branch and looks for MD5
        // of the whole URL plus ".png".
        if (url.endsWith(".webp") || url.indexOf(".webp?v=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "image/webp", ".webp");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.endsWith(".gif") || url.indexOf(".gif?v=") >= 0 || url.indexOf(".gif?t=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "image/gif", ".gif");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.endsWith(".jpg") || url.indexOf(".jpg?v=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "image/jpg", ".jpg");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.endsWith(".png") || url.indexOf(".png?v=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "image/png", ".png");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.endsWith(".jpeg") || url.indexOf(".jpeg?v=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "image/jpeg", ".jpeg");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.indexOf(".js?v=") >= 0 || url.endsWith(".js") || url.indexOf(".js??v=") >= 0) {
            try {
                WebResourceResponse response = getPicResponse(url, "text/javascript", ".js");
                if (response != null) {
                    return response;
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        } else if (url.indexOf(".css?v=") >= 0 || url.endsWith(".css")) {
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

    private WebResourceResponse getPicResponse(String url, String type, String imageType) throws Exception {//有本地缓存则返回本地文件，否则下载到缓存并返回null。
        WebResourceResponse response = null;
        // The key is the MD5 of the full URL, query included, so each version string gets its own
        // file.
        File imageCache = new File(ProprietaryConfig.cachePath + File.separator + StringUtils.getMD5(url) + imageType);
        if (imageCache.exists()) {
            // The stream goes to the WebView inside the response and is not closed here.
            FileInputStream fileInputStream = new FileInputStream(imageCache);
            response = new WebResourceResponse(type, "utf-8", fileInputStream);
        } else {
            // On a miss, a download with a no-op progress listener is queued and null is returned,
            // so the cached file can only serve later requests.
            DownloadRequestData downloadRequestData = new DownloadRequestData(0, url,
                    new DownloadInterceptor(new ProgressResponseBody.ProgressListener() {
                        @Override
                        public void currentProgress(long currentBytes, long totalBytes, boolean isDone, String url) {

                        }
                    }), ZSGlobleData.getInstance().mSharePref);
            ImageDownloadDispatcher imageDownloadDispatcher = new ImageDownloadDispatcher(null, null);
            CustomDownloadRequest customDownloadRequest = new CustomDownloadRequest(downloadRequestData, imageDownloadDispatcher);
            // The dispatcher gets the URL and the same file name the lookup above builds.
            imageDownloadDispatcher.setUrl(url);
            imageDownloadDispatcher.setPicName(StringUtils.getMD5(url) + imageType);
            VolleyNetService.getInstance().addRequest(customDownloadRequest);
        }
        return response;
    }
}
