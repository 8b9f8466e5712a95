/*
 * Sets up one area that shows either a WebView with a fixed page or the recommendation grid, and
 * hides the other. Which constructor was used decides the activity for link navigation and the
 * version code in the user agent: a non-null base activity takes precedence over the plain
 * activity. Each init method looks up both views again, so calling one switches the area to that
 * mode.
 */
package com.mivaro.mobile.foldingscreen;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.R;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;

import java.util.ArrayList;

public class FSRightContentPresenter {
    private static final String FROM_ACTIVITY = "FSRightContentPresenter";
    private SuningBaseActivity baseActivity;
    WebView mWvRightContent;
    FSRecommendNewView mCawbRightRecommendview;
    private Activity mActivity;
    private int mVersionCode;

    /**
     * With this constructor, mActivity and mVersionCode stay unset, and the version comes from the
     * activity's device info service.
     */
    public FSRightContentPresenter(SuningBaseActivity baseActivity){
        this.baseActivity = baseActivity;
    }

    /**
     * With this constructor, baseActivity is null, so the plain activity and the given version
     * code are used.
     */
    public FSRightContentPresenter(Activity activity, int versionCode) {
        this.mActivity = activity;
        mVersionCode = versionCode;
    }

    /**
     * Shows the WebView and hides the grid, then configures the settings and the user agent before
     * loading the page.
     */
    public void initWebview(View contentView) {
        mWvRightContent = contentView.findViewById(R.id.wv_right_content);
        mCawbRightRecommendview = contentView.findViewById(R.id.cawb_right_recommendview);

        mWvRightContent.setVisibility(View.VISIBLE);
        mCawbRightRecommendview.setVisibility(View.GONE);
        mWvRightContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself, and the URL is
                // handed to the app's navigation instead.
                if(null != baseActivity) {
                    BaseModule.homeBtnForward(baseActivity, url);
                }else{
                    BaseModule.homeBtnForward(mActivity, url);
                }
                return true;
            }
        });

        WebSettings webSettings = mWvRightContent.getSettings();
        //启用js
        webSettings.setJavaScriptEnabled(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//启用内置缩放装置
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮

        // Cached resources are used even when expired, and the network is used only for resources
        // not in the cache.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //当webview调用window.open时，设置该属性
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        //设置UA
        webSettings.setDefaultTextEncodingName("utf-8");
        String defaultUA = webSettings.getUserAgentString();
        String span;
        if(null != baseActivity) {
            span = ";SNEBUY-APP;SNEBUY-APP " + baseActivity.getDeviceInfoService().versionCode
                    + ";SNCLIENT-WAP;";
        }else{
            span = ";SNEBUY-APP;SNEBUY-APP " + mVersionCode  + ";SNCLIENT-WAP;";
        }

        // Puts the app marker and version in place of the first semicolon of the default user
        // agent. A default string with no semicolon is left unchanged.
        String newUA = defaultUA.replaceFirst(";", span);
        SuningLog.e("UCWV ConfigManager", "UserAgent = " + newUA);
        webSettings.setUserAgentString(newUA);

        // The page is loaded only after the client, settings and user agent are set, so the first
        // request already carries them.
        mWvRightContent.loadUrl("https://oss.shop.example/cms/staticfilebucket/resource/page/pdgc/channel.html?155592186431232");
    }

    /**
     * Shows the grid and hides the WebView, then starts a request with source 8 and an empty code
     * list through setParams.
     */
    public void initRecommendView(View contentView) {
        mWvRightContent = contentView.findViewById(R.id.wv_right_content);
        mCawbRightRecommendview = contentView.findViewById(R.id.cawb_right_recommendview);
        mWvRightContent.setVisibility(View.GONE);
        mCawbRightRecommendview.setVisibility(View.VISIBLE);
        mCawbRightRecommendview.setParams(FSRecommendNewView.PageSource.CART1_RECOMMAND, new ArrayList<>());
    }
}
