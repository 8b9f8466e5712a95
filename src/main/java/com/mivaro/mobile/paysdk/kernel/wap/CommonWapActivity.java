package com.mivaro.mobile.paysdk.kernel.wap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.SNPayH5Manager;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * 支付内的通用网页：url、defTitle；由 SNPayH5Manager 打开时，到达完成地址算成功，返回算放弃
 */
public class CommonWapActivity extends BaseActivity {

    private WebView mWebView;

    private boolean fromH5Manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("defTitle");
        setHeadTitle(TextUtils.isEmpty(title) ? getString(R.string.paysdk2_external_webview_title) : title);
        fromH5Manager = getIntent().getBooleanExtra("fromH5Manager", false);
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (fromH5Manager && url != null && url.startsWith(ConfigNetwork.getInstance().authCompletTarget)) {
                    SNPayH5Manager.getInstance().finish(KernelConfig.SDKResult.SUCCESS);
                    finish();
                    return true;
                }
                return false;
            }
        });
        FrameLayout container = (FrameLayout) findViewById(R.id.paysdk_fragment_container);
        container.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        if (fromH5Manager && SNPayH5Manager.getInstance().isInH5()) {
            SNPayH5Manager.getInstance().finish(KernelConfig.SDKResult.ABORT);
        }
        finish();
    }
}
