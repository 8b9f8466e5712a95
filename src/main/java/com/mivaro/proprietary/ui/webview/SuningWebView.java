/*
 * Sets itself up completely at construction: user agent, layout, JavaScript, storage and cache,
 * plus a SuningWebViewClient and a SuningWebChromeClient built on the same Context. The protected
 * setOnPageLoadListener() builds one listener over the overridable hooks redirect,
 * displayLoadView, hideLoadView and handleTitle and installs it on both clients, so progress and
 * navigation events reach the same hooks. Downloads and failing URLs are handed to other apps
 * through ACTION_VIEW intents. The view exposes itself to page scripts under the name client.
 */
package com.mivaro.proprietary.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valvavex.net.cn.okhttp3.internal.Version;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.Map;

public class SuningWebView extends WebView {
    /** 容器Activity */
    private Context mCxt;
    /** 是否需要展示加载动画 */
    protected boolean enableLoading = true;
    /** WebViewClient回调实现类 */
    private SuningWebViewClient mWebViewClient;
    /** WebChromeClient回调类 */
    private SuningWebChromeClient mWebChromeClient;
    String APP_CACHE_DIR_NAME = "webcache_app";
    /**
     * Context.getDir prefixes this name with app_ and creates the directory in private storage;
     * initWebView uses it as the database path.
     */
    String DOM_CACHE_DIR_NAME = "webcache_dom";

    /**
     * This constructor casts the context to BaseAppcompatActivity to read display metrics; the
     * other two read density from resources. mDensity must be set before initWebView because
     * setWebSettings reads it.
     */
    public SuningWebView(Context context) {
        super(context);
        this.mCxt = context;
        // 获取屏幕密度
        DisplayMetrics dm = new DisplayMetrics();
        ((BaseAppcompatActivity) mCxt).getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.densityDpi;
        initWebView();
    }

    public SuningWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mCxt = context;
        mDensity = getResources().getDisplayMetrics().densityDpi;
        initWebView();
    }

    public SuningWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mCxt = context;
        mDensity = getResources().getDisplayMetrics().densityDpi;
        initWebView();
    }

    private void initWebView() {
        mWebViewClient = new SuningWebViewClient(mCxt, this);
        mWebChromeClient = new SuningWebChromeClient(mCxt);
        WebSettings webSettings = getSettings();
        // Version.userAgent() replaces the default agent string completely.
        webSettings.setUserAgentString(Version.userAgent());
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);                // 支持JavaScript
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(false);                    // 不支持缩放
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(false);
        // The cache mode is set three times in this method; the last call, LOAD_DEFAULT, is the
        // one that takes effect.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        requestFocus(View.FOCUS_DOWN);
        setScrollContainer(true);
        // Exposes this view to page scripts as window.client; on API 17 and above only methods
        // annotated @JavascriptInterface are callable.
        addJavascriptInterface(this, "client"); // A(Java)->B(JS)
        // Only the default zoom is set from screen density; the settings object itself stays the
        // same.
        setWebSettings(webSettings);
        // Starts at 10% scale, after which the wide viewport and overview mode fit the page.
        setInitialScale(10);
        // WebView WEB存储支持
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源,默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件,默认值 true
        webSettings.setAllowFileAccessFromFileURLs(false); // 是否允许通过file url加载的Javascript读取其他本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(false); // 是否允许通过file url加载的Javascript可以访问其他的源，包括其他的文件和http，https等其他的源
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭WebView中缓存
        // 启用WebView Dom storage 的API
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String databasePath = mCxt.getDir(DOM_CACHE_DIR_NAME, Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images stay blocked until page progress reaches 80, when SuningWebChromeClient lifts the
        // block.
        webSettings.setBlockNetworkImage(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        requestFocus(View.FOCUS_DOWN);
        setScrollContainer(true);
        setWebViewClient(mWebViewClient);
        setWebChromeClient(mWebChromeClient);
        // Downloads go to whatever app handles the URL; if none does, the thrown exception is
        // recorded and the download is dropped.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mCxt.startActivity(intent);
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                }
            }
        });
    }

    public void setUserAgentForAssss() {
        // Replaces the agent string set in initWebView for later requests.
        getSettings().setUserAgentString(Version.assssUserAgent());
    }

    /**
     * 清空消息队列
     */
    public void recyle() {
        if (mWebViewClient != null) {
            mWebViewClient.recycleMessage();
        }
    }

    public void resetColumn() {
        // Replaces the NORMAL layout set in initWebView.
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    /**
     * 捕获stopLoading时可能抛出的异常
     */
    @Override
    public void stopLoading() {
        try {
            super.stopLoading();
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    public void enableLoading(boolean enableLoading) {
        this.enableLoading = enableLoading;
    }

    public SuningWebChromeClient getmWebChromeClient() {
        return mWebChromeClient;
    }

    public SuningWebViewClient getmWebViewClient() {
        return mWebViewClient;
    }

    /**
     * One listener instance goes to both clients, so navigation callbacks and chrome progress
     * reach the same hooks. onAfterPageLoad can run several times per page, because progress
     * repeats it from 80 up.
     */
    protected void setOnPageLoadListener() {
        /**用于回调处理页面加载相关的事件，在页面加载前，加载后，成功加载，加载失败等*/
        OnPageLoadListener mOnPageLoadListener = new OnPageLoadListener() {
            @Override
            public boolean handleRedirect(WebView view, String url) {
                return redirect(view, url);
            }

            @Override
            public void onBeforePageLoad(WebView view, String url) {
                try {
                    displayLoadView();
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                }
            }

            @Override
            public void onAfterPageLoad(WebView view, String url) {
                hideLoadView();
                handleTitle(getTitle());

                mWebViewClient.setLoadedOne();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // 隐藏加载视图
                hideLoadView();

                // The failing URL is offered to an external app. If that throws, a toast shows the
                // error text plus the URL for 1500 ms; in both cases finally replaces the page
                // body with a retry message.
                if (failingUrl != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(failingUrl));
                        mCxt.startActivity(intent);
                    } catch (Exception exception) {
                        CommonUtils.setExceptionData(exception);
                        ToastUtils.show(mCxt, mCxt.getString(R.string.act_webview_url_error) + failingUrl, 1500);
                    } finally {
                        view.loadUrl("javascript:document.body.innerHTML=\"" + "<a style='position:fixed;top:40%;left:30%;width:100%'>找不到网页请重试</a>" + "\"");
                    }
                }
            }
        };
        this.mWebViewClient.setOnPageLoadListener(mOnPageLoadListener);
        this.mWebChromeClient.setOnPageLoadListener(mOnPageLoadListener);
    }

    /**
     * 设置页面加载监听
     *
     * @param listener OnPageLoadListener
     */
    public void setOnPageLoadListener(OnPageLoadListener listener) {
        // Replaces the default hook-based listener on both clients, so the overridable hooks no
        // longer run.
        this.mWebViewClient.setOnPageLoadListener(listener);
        this.mWebChromeClient.setOnPageLoadListener(listener);
    }

    /**
     * 用于立即支持在webview中登陆
     */
    public void setOnLoginStateListener(OnLoginStateListener loginStateListener) {
        this.mWebViewClient.setOnLoginStateListener(loginStateListener);
    }

    public void setJSAlertEnable(boolean enable) {
        this.mWebChromeClient.setJSAlertEnable(enable);
    }

    /**
     * 向H5发送成功登陆的消息
     *
     * @param url String
     */
    public void sendLoginMessage(String url) {
        this.mWebViewClient.sendLoginMessage(url);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after each frame on the UI thread, so the callback must stay cheap.
        if (mOnDrawListener != null) {
            mOnDrawListener.onDrawCallBack();
        }
    }

    protected boolean redirect(WebView view, String url) {
        // Default redirect handling returns false; subclasses override it to claim URLs.
        return false;
    }

    protected void handleTitle(String title) {
    }

    protected void displayLoadView() {
    }

    protected void hideLoadView() {
    }

    public interface OnLoginStateListener {
        boolean onLoginRequest(Map<String, String> headers);
    }

    // 回调
    private OnDrawListener mOnDrawListener;

    /**
     * 设置绘制监听，每次onDraw后回调
     *
     * @param listener
     */
    public void setOnDrawListener(OnDrawListener listener) {
        this.mOnDrawListener = listener;
    }

    public interface OnDrawListener {
        void onDrawCallBack();
    }

    /**
     * Screen density in dpi, set by every constructor before initWebView.
     */
    private int mDensity;

    /**
     * Maps density to default zoom: 240 gives FAR, 160 gives MEDIUM and 120 gives CLOSE; any other
     * value, such as 320 or 480, falls back to FAR.
     */
    public void setWebSettings(WebSettings settings) {
        // 根据屏幕密度设置默认缩放
        if (mDensity == 240) { // 判断当前手机像素密度
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
    }
}
