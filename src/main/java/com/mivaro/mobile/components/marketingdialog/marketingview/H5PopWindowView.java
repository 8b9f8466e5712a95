/*
 * A frame layout that hosts a web page as a marketing popup and acts as both the dialog interface
 * and the web view's plugin host. setData stores the URL, the JSON parameters and the listener.
 * show then builds a transparent web view on first use, loads the URL if the network is up, and
 * waits for the page to call back. A page call named didFinishLoadPopupWindow makes the view
 * visible. A network failure, or the page asking to finish, hides it through a main-thread
 * handler, and asking to finish also reports a cancel. Most of the plugin callbacks are empty.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.IMarketDialog;
import com.mivaro.mobile.components.marketingdialog.IMarketingListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.statistics.tools.SNUcInstrument;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * H5弹窗弹窗
 */

public class H5PopWindowView extends FrameLayout implements SNPluginInterface,IMarketDialog {
    private static final String TAG = "H5PopWindowView";

    /**
     * Created lazily in initView and null before the first load, so the lifecycle calls skip it
     * until then.
     */
    private BusyWebView mBusyWebView;
    private Context mContext;
    /**
     * Guards initView so the web view and the handler are built only once per instance.
     */
    private boolean mIsInited;
    private boolean mIsLoadFinish = false;
    private OnResultListener mOnResultListener;
    /**
     * Visibility changes go through this main-looper handler so they run on the UI thread,
     * whichever thread the callback came from.
     */
    private Handler mUIHandler;
    /**
     * Message codes for the handler: show this view or hide it.
     */
    private static final int HANDLER_MSG_VISIBLE = 10000;
    private static final int HANDLER_MSG_GONE = 10001;
    // 弹窗参数
    private String jsonStr;
    private String webUrl;

    public interface OnResultListener {
        public void onLoadFinish();

        public void onFailed();

        void finishSelf();
    }

    public H5PopWindowView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public H5PopWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public H5PopWindowView(Context context) {
        super(context);
        this.mContext = context;
    }

    public int getNormalColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }


    private void initView() {
        // Clears any earlier children before adding the single web-view container.
        removeAllViews();
        FrameLayout wvLayout = new FrameLayout(mContext);
        wvLayout.setBackgroundColor(Color.TRANSPARENT);
        mBusyWebView = new BusyWebView(mContext);

        // The background is set transparent and its alpha is zeroed, so only the page content
        // draws over the screen below.
        mBusyWebView.setBackgroundColor(getNormalColor(R.color.color_00000000));
        mBusyWebView.setFadingEdgeLength(0);
        mBusyWebView.setBackgroundColor(Color.TRANSPARENT);
        mBusyWebView.getBackground().setAlpha(0);
        mBusyWebView.setPluginInterface(this);
        mBusyWebView.getSettings().setSupportZoom(false);
        FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        wvLayout.addView(mBusyWebView, webViewParams);

        addView(wvLayout);

        mUIHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HANDLER_MSG_VISIBLE:
                        setVisibility(View.VISIBLE);
                        break;
                    case HANDLER_MSG_GONE:
                        setVisibility(View.GONE);
                        break;
                }
            }
        };
    }

    // 设置弹窗数据
    public void setData(String url, String jsonStr, IMarketingListener listener) {
        this.webUrl = url;
        this.jsonStr = jsonStr;
        marketingListener = listener;
    }

    /**
     * 弹窗参数
     */
    public String getH5PopupWindowInfo() {
        // Returns the JSON last stored by setData or loadH5View.
        return jsonStr;
    }

    /**
     * Gets a cancel when the page finishes itself or close runs; it is null until setData is
     * called.
     */
    private IMarketingListener marketingListener = null;

    public void onResume() {
        if (null != mBusyWebView) {
            mBusyWebView.onResume();
        }
    }

    protected void onPause() {
        if (null != mBusyWebView) {
            mBusyWebView.onPause();
        }
    }

    /**
     * Ends instrumentation, lets the web view handle its destroy, detaches it from its container
     * and destroys it; any exception is logged rather than thrown.
     */
    public void destroy() {
        if (null != mBusyWebView) {
            try {
                SNUcInstrument.quitWebView(mBusyWebView);
                mBusyWebView.handleDestroy();
                ViewGroup vg = (ViewGroup) (mBusyWebView.getParent());
                vg.removeAllViews();
                mBusyWebView.removeAllViews();
                mBusyWebView.destroy();
            } catch (Exception e) {
                SuningLog.e(TAG, e);
            }
        }
    }

    /**
     * Overwrites jsonStr, so a later getH5PopupWindowInfo returns this value.
     */
    public void loadH5View(String url, String jsonStr, OnResultListener onLoadFinish) {
        mOnResultListener = onLoadFinish;
        this.jsonStr = jsonStr;
        if (!mIsInited) {
            initView();
            mIsInited = true;
        }
        // With no network the page is never requested and onFailed runs at once, which hides the
        // view when called from show.
        if (isNetworkAvailable()) {
            loadUrlIns(url);
        } else {
            if (null != mOnResultListener) {
                mOnResultListener.onFailed();
            }
        }
    }

    public void loadUrlIns(String url) {
        // A null or empty url is ignored, so no callback fires and the view keeps its current
        // visibility.
        if (null != mBusyWebView && !TextUtils.isEmpty(url)) {
            mBusyWebView.loadUrlIns(url);
        }
    }

    public boolean isNetworkAvailable() {
        // Looks up the connection service by name on each call, and the cast needs a
        // NetConnectService registered under that name.
        return ((NetConnectService) Module.getService("net_connect")).isNetworkAvailable();
    }

    @Override
    public void callCustomBlock(String methodName) {
        // Only didFinishLoadPopupWindow is handled; any other method name sent from the page is
        // ignored.
        if (!TextUtils.isEmpty(methodName)) {
            if ("didFinishLoadPopupWindow".equals(methodName)) {
                if (null != mOnResultListener) {
                    mOnResultListener.onLoadFinish();
                }
            }
        }
    }

    @Override
    public void setSATitle(String title) {

    }

    @Override
    public void enablePullRefresh(boolean enable) {

    }

    @Override
    public void finishSelf() {
        SuningLog.i(TAG, "---finishSelf-11-");
        if (null != mOnResultListener) {
            mOnResultListener.finishSelf();
        }
    }

    @Override
    public void setMenuButtonList(JSONArray menuButtonListStr) {

    }

    @Override
    public void setShareInfoStr(String shareInfoStr) {

    }

    @Override
    public void setLoadingProgress(int progress) {

    }

    @Override
    public void showLoadingProgress() {

    }

    @Override
    public void hideLoadingProgress() {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showTitleFromJsonStr(JSONObject titleStr) {

    }

    @Override
    public void enableTitleShow(boolean enableTitleShow) {

    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public boolean isShortCut() {
        return false;
    }

    @Override
    public void setIsShotCut(boolean isShotCut) {

    }

    @Override
    public void setSmarketFlag(boolean smarketFlag) {

    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        return false;
    }

    @Override
    public boolean isNotClose() {
        return false;
    }

    @Override
    public void show() {
        // Each show reloads the page with the stored URL and JSON, and the view becomes visible
        // only after the page signals that loading has finished.
        loadH5View(webUrl , jsonStr, new OnResultListener() {
            @Override
            public void onLoadFinish() {
                mUIHandler.sendEmptyMessage(HANDLER_MSG_VISIBLE);
                SuningLog.i("Dev", "---MarketingDialogManager-HomeH5AnimationView-:onLoadFinish");
            }

            @Override
            public void onFailed() {
                mUIHandler.sendEmptyMessage(HANDLER_MSG_GONE);
                SuningLog.i("Dev", "---MarketingDialogManager-HomeH5AnimationView-:onFailed");
            }

            @Override
            public void finishSelf() {
                // The hide is queued on the handler, and then the marketing listener gets a cancel
                // as if the user had closed the popup.
                mUIHandler.sendEmptyMessage(HANDLER_MSG_GONE);
                if (null != marketingListener) {
                    marketingListener.onCancel();
                }
                SuningLog.i("Dev", "---MarketingDialogManager-HomeH5AnimationView-:finishSelf");
            }
        });
    }

    @Override
    public void close() {
        // Reports a cancel first, then hides the view at once on the calling thread instead of
        // going through the handler used by the load callbacks.
        if (null != marketingListener) {
            marketingListener.onCancel();
        }
        setVisibility(View.GONE);
    }

    @Override
    public void refreshCouponList(boolean isSucess) {

    }
}
