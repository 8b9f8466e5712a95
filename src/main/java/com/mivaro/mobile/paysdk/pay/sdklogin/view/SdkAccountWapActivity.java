/*
 * Shows a registration or password-recovery web page in a WebView and closes itself when the page
 * is done. The "isRegist" intent extra picks the page URL and a return URL from ConfigNetwork.
 * MyWebViewClient watches navigation, and any URL starting with the return URL shows a success
 * toast and finishes the activity. In recovery mode the page can also close the activity through a
 * JavaScript prompt carrying JSON that paseJSJson reads. onDestroy clears and destroys the
 * WebView.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.wap.WebViewCookieUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;
import com.mivaro.statistics.tools.SNInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码 / 注册
 *
 */
public class SdkAccountWapActivity extends BaseActivity {
    /**
     * Log tag for every debug line in this activity and its clients.
     */
    private static final String TAG = "SdkAccountWapActivity";
    String url;
    /**
     * Prefix that marks the page as finished; interceptReturnUrl compares each navigated URL
     * against it.
     */
    String returnUrl;
    /**
     * Read from the intent in initWebview; it chooses the URLs and, in MyWebChromeClient, whether
     * prompts are handled.
     */
    boolean isRegist;
    private WebView mWebView;

    private ImageView btnBack;
    private TextView titleView;
    private RelativeLayout wapTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_comm_webview);
        // All view lookups, WebView setup and the first page load happen here, so the layout must
        // be set before this call.
        initWebview();
    }

    /**
     * 初始化控件
     */
    private void initWebview() {
        wapTitleLayout= (RelativeLayout) findViewById(R.id.pay_common_wap_layout);
        mWebView = (WebView) this.findViewById(R.id.wapview);
        titleView=(TextView)this.findViewById(R.id.sheet_pay_wapview_title_tv);
        // Starts with an empty title; no code here changes it afterwards.
        titleView.setText("");
        btnBack = (ImageView)this.findViewById(R.id.btn_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Back walks the WebView history first and closes the activity only when no
                    // earlier page is left.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
            }
        });


        // The inner version check repeats the outer one; any exception thrown while removing the
        // interfaces is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Removes these named JavaScript interfaces if the system WebView added them,
                    // so the page cannot call them.
                    mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                    mWebView.removeJavascriptInterface("accessibilityTraversal");
                    mWebView.removeJavascriptInterface("accessibility");
                }
            } catch (Exception e) {

            }
        }

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is needed for the nativeProto bridge and for the prompt messages that
        // paseJSJson reads.
        webSettings.setJavaScriptEnabled(true);

        LogUtils.d(TAG, "addJavascriptInterface　== " + " getWebViewDeviceFpInter");
        // Exposes the object from WebViewCookieUtils to page scripts under the name nativeProto.
        mWebView.addJavascriptInterface(WebViewCookieUtils.getWebViewDeviceFpInter(), "nativeProto");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load some insecure sub-resources on an HTTPS page,
            // on API 21 and later, where the setting exists.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Pages cannot read local files through file URLs.
        webSettings.setAllowFileAccess(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends client type and app markers to the existing user agent, so the server can tell
        // this client apart.
        webSettings.setUserAgentString(webSettings.getUserAgentString().concat(";ClientType/Android;SNYifubao/6.4.0"));
        mWebView.setHorizontalFadingEdgeEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setSupportZoom(true);
        // Every load goes to the network and the HTTP cache is never used.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setSavePassword(false);


        // Returning true consumes every long press, so the WebView shows no text selection or
        // context menu.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.requestFocus();
        // Both clients must be set before the page loads, or the first navigations would not be
        // watched.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // A missing extra means false, which gives the password-recovery page.
        isRegist=getIntent().getBooleanExtra("isRegist",false);
        if(isRegist){
            url = ConfigNetwork.getInstance().registCompleteUrl;
            returnUrl= ConfigNetwork.getInstance().registCompletTarget;
        }else{
            // The native title bar is hidden only in recovery mode; the registration page keeps
            // it.
            wapTitleLayout.setVisibility(View.GONE);
            url = ConfigNetwork.getInstance().modifyPwdUrl;
            returnUrl= ConfigNetwork.getInstance().modifyPwdTarget;
        }
        // The page load goes through the SNInstrumentation helper with the URL chosen above.
        SNInstrumentation.loadUrl(mWebView,url);
    }


    /**
     * The prompt text must be JSON with a "methodName". Only "closeWebView" is acted on: it
     * finishes the activity and confirms the prompt. Other names cancel the prompt, and bad JSON is
     * printed and cancels the prompt.
     */
    private void paseJSJson(String json, JsPromptResult result) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            String methodName = jsonObj.getString("methodName");
            if("closeWebView".equals(methodName)){
                // finish() is called before confirm(), so the activity closes even though the page
                // still gets its answer.
                finish();
                result.confirm();
            } else {
                result.cancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.cancel();
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is cleared before destroy() and then nulled, so it is not used again after
        // this point.
        super.onDestroy();
        if(mWebView!=null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);

            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        try {
            // Removes every view from the window's decor view after the WebView is gone; any
            // failure is only logged.
            ViewGroup browseParent = (ViewGroup) SdkAccountWapActivity.this.getWindow().getDecorView();
            browseParent.removeAllViews();
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    private class MyWebChromeClient extends WebChromeClient{
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Only the recovery page may close the activity this way; in registration mode every
            // prompt is cancelled.
            if(!isRegist) {
                paseJSJson(message, result);
            } else {
                result.cancel();
            }
            // Returning true tells the WebView the prompt is handled, so it shows no prompt
            // dialog.
            return true;
        }
    }



    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.d(TAG,"onPageFinished:"+url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.d(TAG,"onPageStarted:"+url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d(TAG,"shouldOverrideUrlLoading:"+url);
            // An empty URL only shows a toast; returning false still lets the WebView handle the
            // load.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showMessage("url不能为空，稍后重试！");
                return false;
            }
            // Reaching the return URL means the flow on the page is done: a toast for the current
            // mode is shown and the activity closes without loading that URL.
            if(interceptReturnUrl(url)){
                if(isRegist) {
                    ToastUtil.showMessage("注册成功，请登录！");
                }else{
                    ToastUtil.showMessage("找回密码成功，请登录！");
                }
                finish();
                return true;
            }else{
                // Anything else is left to the default handling, which lets the WebView load the
                // URL.
                return super.shouldOverrideUrlLoading(view, url);

            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load on a certificate error; this
            // override only adds a log line.
            super.onReceivedSslError(view, handler, error);
            LogUtils.d(TAG,"onReceivedSslError");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.d(TAG,"onReceivedError:"+failingUrl);
        }

        private boolean interceptReturnUrl(String url) {
            // A prefix match, so if returnUrl is "A", then "A?x=1" also counts as the return page.
            return url.startsWith(returnUrl);
        }
    }
}
