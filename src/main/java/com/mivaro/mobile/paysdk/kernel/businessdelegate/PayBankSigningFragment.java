/*
 * Shows the bank-signing page in a WebView built in code, loading htmlData with url as its base
 * URL. A WebView client shows the SDK loading view when a link navigates and hides it when a page
 * finishes or fails, logging statistics events at each step. A chrome client turns JavaScript
 * alerts into native dialogs. onDestroy detaches and destroys the WebView.
 */
package com.mivaro.mobile.paysdk.kernel.businessdelegate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ResUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.view.ProgressView;
import com.mivaro.mobile.paysdk.kernel.wap.WebViewCookieUtils;

public class PayBankSigningFragment extends BaseFragment {

    private WebView mWebView;
    private String url;
    private String htmlData;


    /**
     * Assumes the arguments bundle is set, as PayBankSigningActivity does before adding the
     * fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        url = arguments.getString("url");
        htmlData = arguments.getString("htmlData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setBackgroundColor(Color.parseColor("#fff2f2f2"));
        mWebView = new WebView(getActivity());
        layout.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        initWebview();
        return layout;
    }

    /**
     * init webview.
     */
    private void initWebview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Removes these named bridges before any page loads, so page script cannot
                    // reach them; any exception here is ignored.
                    mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                    mWebView.removeJavascriptInterface("accessibilityTraversal");
                    mWebView.removeJavascriptInterface("accessibility");
                }
            } catch (Exception e) {
            }

        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        LogUtils.d("PayBankSigningFragment", "addJavascriptInterface　== " +
                " getWebViewDeviceFpInter");
        // Exposes the object from WebViewCookieUtils to page script under the name nativeProto.
        mWebView.addJavascriptInterface(WebViewCookieUtils.getWebViewDeviceFpInter(), "nativeProto");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content rather than blocking
            // all of it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setHorizontalFadingEdgeEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        // Consuming the long press suppresses the WebView's default selection and context menu.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.requestFocus();
        MyWebViewClient mClient = new MyWebViewClient();
        mWebView.setWebViewClient(mClient);
        MyWebChromeClient webChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(webChromeClient);

        // The base URL lets relative links in htmlData resolve and fixes the page's origin; a null
        // history URL is passed.
        mWebView.loadDataWithBaseURL(
                url, htmlData, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroy() {
        // The WebView is hidden and removed from its parent before destroy, so it is no longer
        // attached when destroyed.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        try {
            // When the activity is finishing, the whole decor view is emptied as well. Errors
            // here, such as a detached activity, are ignored.
            if (getActivity().isFinishing()) {
                ((ViewGroup) getActivity().getWindow().getDecorView()).removeAllViews();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading view started by shouldOverrideUrlLoading or by the activity's
            // query.
            ProgressView.getInstance().dismissProgress();
            SnStatisticUtils.log("商业委托银行结束", url + "", "", "");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is only called by Android 6.0 and later, and then only for requests
            // where loading fails.
            super.onReceivedError(view, request, error);
            ProgressView.getInstance().dismissProgress();
            if (request != null) {
                SnStatisticUtils.log("商业委托银行出错", request.getUrl().toString(), "", error.getDescription() + "");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Shows the loading view for each link navigation. Returning the default result lets
            // the WebView load the URL itself.
            ProgressView.getInstance().showSDKProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading), false);
            SnStatisticUtils.log("商业委托银行启动", url + "", "", "");
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtils.d("onJsAlert: " + url);
            showAlertDialog(message, result);
            return true;
        }

    }

    private void showAlertDialog(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        // The dialog cannot be cancelled, so the OK button, which confirms the JsResult, is the
        // only way to unblock the page.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }
}
