/*
 * Configures a WebView for in-app pages. Each constructor reads screen density, builds a
 * FlWebViewClient and a chrome client, applies settings, then installs one OnPageLoadListener that
 * both clients share. initWebView must run before setOnPageLoadListener and setJSAlertEnable,
 * because those two use the clients it creates. Through the listener, a load error hands the
 * failing URL to an external viewer and replaces the page body with a notice, and each finished
 * page adds its title to a running title string. Downloads go to whichever activity handles
 * ACTION_VIEW for the URL.
 */
package com.mivaro.proprietary.ui.flweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valvavex.net.cn.okhttp3.internal.Version;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.webview.OnPageLoadListener;
import com.mivaro.proprietary.ui.webview.SuningWebChromeClient;

public class FlWebView extends WebView {

    private SuningWebChromeClient mWebChromeClient;
    private Context mCxt;
    protected boolean enableLoading = true;
    
    private FlWebViewClient mWebViewClient;
    String APP_CACHE_DIR_NAME = "webcache_app";
    /**
     * Directory name passed to Context.getDir for the WebView database path; getDir creates the
     * directory in app-private storage if it is absent.
     */
    String DOM_CACHE_DIR_NAME = "webcache_dom";

    String MOBILE_GO_PAY = "mobileGoPay.tp";
    String MOBILE_STEP_THREE = "paystep=3";
    String MOBILE_STEP_FOUR = "paystep=4";
    String MOBILE_ORDER_ID = "b2cOrderId";
    /**
     * Holds page titles joined by the separator "&%&"; only handleTitle writes to it.
     */
    private StringBuilder mTitleBuilder;
    /**
     * Screen density in dpi, set in the constructor before initWebView and read by setWebSettings
     * to pick the default zoom.
     */
    private int mDensity;

    /**
     * Stays null until setActivity is called, so initWebView hands null to the chrome client
     * during construction.
     */
    private BaseAppcompatActivity mActivity;

    public FlWebView(Context cxt) {
        super(cxt);
        this.mCxt = cxt;

        mTitleBuilder = new StringBuilder();

        // 取当前屏幕密度，用于设置默认缩放
        if (mCxt instanceof BaseAppcompatActivity) {
            // An activity context supplies the metrics of its own display; any other context falls
            // back to DeviceUtil's screen dpi.
            DisplayMetrics metrics = new DisplayMetrics();
            ((BaseAppcompatActivity) mCxt).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mDensity = metrics.densityDpi;
        } else {
            mDensity = DeviceUtil.getScreenDpi();
        }

        // setOnPageLoadListener and setJSAlertEnable dereference the clients created here, so
        // calling them first would throw a NullPointerException.
        initWebView();
        setOnPageLoadListener();
        setJSAlertEnable(true);
    }

    public FlWebView(Context cxt, AttributeSet attr) {
        super(cxt, attr);
        this.mCxt = cxt;

        mTitleBuilder = new StringBuilder();

        // 取当前屏幕密度，用于设置默认缩放
        if (mCxt instanceof BaseAppcompatActivity) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((BaseAppcompatActivity) mCxt).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mDensity = metrics.densityDpi;
        } else {
            mDensity = DeviceUtil.getScreenDpi();
        }

        initWebView();
        setOnPageLoadListener();
        setJSAlertEnable(true);
    }

    public FlWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mCxt = context;
        mTitleBuilder = new StringBuilder();
        // Unlike the other two constructors, this one always takes DeviceUtil's dpi, even for an
        // activity context.
        mDensity = DeviceUtil.getScreenDpi();
        initWebView();
        setOnPageLoadListener();
        setJSAlertEnable(true);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        mWebViewClient = new FlWebViewClient(mCxt, this);
        mWebChromeClient = new SuningWebChromeClient(mCxt);

        mWebChromeClient.setActivity(mActivity);
        WebSettings wSetting = getSettings();
        // The user agent string comes wholly from Version.flUserAgent() and replaces the WebView
        // default.
        wSetting.setUserAgentString(Version.flUserAgent());
        wSetting.setUseWideViewPort(true);
        wSetting.setLoadWithOverviewMode(true);
        wSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        wSetting.setJavaScriptEnabled(true);
        wSetting.setSavePassword(false);
        wSetting.setSaveFormData(true);
        wSetting.setSupportZoom(false);
        wSetting.setBuiltInZoomControls(false);
        wSetting.setGeolocationEnabled(true);
        wSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        requestFocus(View.FOCUS_DOWN);
        setScrollContainer(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Registers this view with page scripts under the name "client", only on API 17 and
            // above, where only @JavascriptInterface-annotated methods are reachable from scripts.
            addJavascriptInterface(this, "client");
        }

        // Relies on mDensity, which every constructor sets before calling initWebView.
        setWebSettings(wSetting);

        // Initial scale is 10 percent.
        setInitialScale(10);

        wSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSetting.setDomStorageEnabled(true);
        wSetting.setDatabaseEnabled(true);

        wSetting.setDatabasePath(mCxt.getDir(DOM_CACHE_DIR_NAME, Context.MODE_PRIVATE).getPath());
        // Overrides the LOAD_NO_CACHE written above, so pages load with the default cache policy.
        wSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        wSetting.setAllowFileAccess(true);
        wSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked until the client's onPageFinished releases them;
        // onPageStarted blocks them again for each new page.
        wSetting.setBlockNetworkImage(true);

        requestFocus(View.FOCUS_DOWN);
        setScrollContainer(true);

        setWebViewClient(mWebViewClient);
        setWebChromeClient(mWebChromeClient);

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                // The download URL is opened with ACTION_VIEW; if no activity can take it, the
                // exception is only recorded.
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

    public void recyle() {

    }

    @Override
    public void stopLoading() {
        // Any exception from the platform stopLoading is recorded instead of thrown; the client's
        // urlLoading reaches this method through view.stopLoading.
        try {
            super.stopLoading();
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    public FlWebViewClient getmWebViewClient() {
        return mWebViewClient;
    }

    public SuningWebChromeClient getmWebChromeClient() {
        return mWebChromeClient;
    }

    protected void setOnPageLoadListener() {
        // One listener instance goes to both the WebViewClient and the chrome client, so both
        // deliver their callbacks to the same code.
        OnPageLoadListener onPageLoadListener = new OnPageLoadListener() {

            @Override
            public void onReceivedError(WebView view, int errorCode, final String description, final String failingUrl) {
                // The failing URL is offered to an external app; whether that succeeds or throws,
                // the finally block then overwrites the page body with a not-found notice.
                if (failingUrl != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(failingUrl));
                        mCxt.startActivity(intent);

                    } catch (Exception e) {
                        CommonUtils.setExceptionData(e);
                        ToastUtils.show(mCxt, mCxt.getString(R.string.act_webview_url_error) + failingUrl, 1500);
                    } finally {
                        view.loadUrl("javascript:document.body.innerHTML=\"" + "<a style='position:fixed;top:40%;left:30%;width:100%'>找不到网页请重试</a>" + "\"");
                    }

                }

            }

            @Override
            public void onBeforePageLoad(WebView view, String url) {
            }

            @Override
            public boolean handleRedirect(WebView view, String url) {
                // Always reports the URL as handled, so the client's urlLoading stops the load for
                // any URL that reaches this listener.
                return true;
            }

            @Override
            public void onAfterPageLoad(WebView view, String url) {
                // The title is collected after each page load; see handleTitle.
                handleTitle(FlWebView.this.getTitle());
            }
        };

        mWebViewClient.setOnPageLoadListener(onPageLoadListener);
        mWebChromeClient.setOnPageLoadListener(onPageLoadListener);


    }

    public void setJSAlertEnable(boolean enable) {
        mWebChromeClient.setJSAlertEnable(enable);
    }

    public void setWebSettings(WebSettings settings) {
        // Example: a 240 dpi screen (DENSITY_HIGH) gets FAR, 160 gets MEDIUM, 120 gets CLOSE, and
        // any other value, such as 480, also gets FAR.
        switch (mDensity) {
            case DisplayMetrics.DENSITY_HIGH:
                settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

                break;
            case DisplayMetrics.DENSITY_LOW:
                settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

                break;
            default:
                settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
        }
    }

    public void handleTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // A title already at the end of the builder is skipped, so repeated loads of one page
            // add it once. Example: titles A, A, B give "A&%&B", and a later A gives "A&%&B&%&A".
            // Because the test is a suffix match, "B" after "AB" is also skipped. Null or empty
            // titles are ignored.
            if (!mTitleBuilder.toString().endsWith(title)) {
                if (mTitleBuilder.length() != 0) {
                    mTitleBuilder.append("&%&");
                }
                mTitleBuilder.append(title);
            }
        }
    }

    public void setActivity(BaseAppcompatActivity activity) {
        this.mActivity = activity;
        // Forwards the activity to the chrome client, which received null during construction.
        mWebChromeClient.setActivity(mActivity);
    }

}
