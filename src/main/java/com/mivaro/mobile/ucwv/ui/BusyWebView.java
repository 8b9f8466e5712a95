package com.mivaro.mobile.ucwv.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.ucwv.SNPluginInterface;

/**
 * Web view of the H5 pages: the page reaches its holder ({@link SNPluginInterface}) through the
 * script object "SNPlugin" (callCustomBlock, finishSelf), the load progress is reported to it.
 */
public class BusyWebView extends WebView {

    private SNPluginInterface mPluginInterface;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BusyWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mPluginInterface != null) {
                    mPluginInterface.setLoadingProgress(newProgress);
                }
            }
        });
    }

    public void setPluginInterface(SNPluginInterface pluginInterface) {
        mPluginInterface = pluginInterface;
        addJavascriptInterface(new PluginBridge(), "SNPlugin");
    }

    /**
     * The colour is kept as the view's background too: holders read it back (getBackground) to
     * set its alpha.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        setBackground(new ColorDrawable(color));
    }

    public void loadUrlIns(String url) {
        loadUrl(url);
    }

    /**
     * The page is stopped and no longer reaches its holder.
     */
    public void handleDestroy() {
        stopLoading();
        removeJavascriptInterface("SNPlugin");
        mPluginInterface = null;
    }

    private class PluginBridge {

        @JavascriptInterface
        public void callCustomBlock(final String methodName) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPluginInterface != null) {
                        mPluginInterface.callCustomBlock(methodName);
                    }
                }
            });
        }

        @JavascriptInterface
        public void finishSelf() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPluginInterface != null) {
                        mPluginInterface.finishSelf();
                    }
                }
            });
        }
    }
}
