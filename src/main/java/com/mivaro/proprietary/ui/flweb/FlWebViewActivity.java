/*
 * Hosts a web page in a FlWebView under a native title bar and progress bar, and exposes a
 * JavaScript bridge named "android" to the page. processLogic asks for the privacy switch state,
 * may show an update dialog, and then runs loadFlWeb. loadFlWeb syncs the saved login cookie,
 * reads the URL from the "background" extra, checks it, loads it, and attaches the bridge and
 * callbacks. Through the bridge the page can start payments, push location data into a cookie,
 * open privacy settings and report timings. Payment outcomes go back to the page as a
 * javascript:payment_response call, and a load-time report is sent only after the timing event and
 * the page's timing string have both arrived.
 */
package com.mivaro.proprietary.ui.flweb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.listener.WebviewFinishCallBack;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.PayManager;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.address.IpQueryModel;
import com.mivaro.proprietary.common.model.pay.PayResult;
import com.mivaro.proprietary.common.model.update.AppVersionBean;
import com.mivaro.proprietary.common.update.UpdateManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.utils.LoginCookieUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.UrlUtils;
import com.mivaro.proprietary.common.utils.WebViewCookieUtils;
import com.mivaro.proprietary.common.widget.NumberProgressBar;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.response.home.PrivacySwitchResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.PrivacyListActivity;
import com.mivaro.proprietary.ui.webview.SuningWebChromeClient;
import com.mivaro.proprietary.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class drives setup through loadViewLayout, findViewById, setListener and processLogic.
 * The title and back-button views it provides are assigned in findViewById, so initTitle and the
 * callbacks below rely on that having run first.
 */
public class FlWebViewActivity extends BaseAppcompatActivity {

    private FlWebView flWebView;
    private NumberProgressBar progressBar;
    /**
     * Created on the first native_payment call with resultStatus "-1000". The "wx" branch can
     * overwrite it with "-2000" before failureResult is reported.
     */
    private Map<String, String> failureMap;
    private PayResult failureResult;
    private PayManager mPayManager;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime;
    private WeakReference<Context> reference;
    /**
     * Window in milliseconds within which a second back press exits the app.
     */
    private final long EXIT_TIME = 2000;
    /**
     * Request code that routes the "wx" pay screen's result into onActivityResult.
     */
    public static final int WX_REQUEST_CODE = 100;
    private boolean isExit = false;
    /**
     * Raw location JSON from the page, kept here so that updateCookie can parse and store it.
     */
    private String updateJson;
    private String mLoadUrl;
    private String mMDMCityCode;
    private String mGcOrderNo;
    /**
     * Latest load duration and URL from setCostTime. They wait here until the handler sees both
     * readiness flags set.
     */
    private String wepWateUrl;
    private long wepWasteTime;
    /**
     * Readiness flags for the timing report. Message 3000 sets the first and message 3001 sets the
     * second; whichever arrives last triggers sendFLPageCostTime, and then both are cleared.
     */
    private boolean wepTimeOver;
    private boolean wepUrlOver;
    /**
     * Comma-separated page timings from changeBtnListType. sendFLPageCostTime uses them only when
     * they split into exactly five parts.
     */
    private String wepTimeAppend;
    private LinearLayout flLayout;

    private UpdateManager.DialogStateListener stateListener = new UpdateManager.DialogStateListener() {

        @Override
        public void updateNotForce() {
            // Called when the update dialog reports a non-forced update. It runs loadFlWeb again:
            // the URL is re-read and reloaded, and the bridge is re-attached.
            loadFlWeb();
        }
    };

    /**
     * 支付结果处理
     */
    private PayManager.PayOverInterface iPayOverInterface = new PayManager.PayOverInterface() {
        @Override
        public void payOver(PayResult payResult) {
            // Maps the pay SDK status to a page result. Only "9000" is reported as "1000". Every
            // other status shows its own string resource, or the generic failure string if the
            // status is not listed, and is then reported as "-1000".
            String resultStatus = payResult.getResultStatus();
            if ("9000".equals(resultStatus)) {
                notifyH5PayResult("zfb", "1000", mGcOrderNo);
            } else {
                if ("5000".equals(resultStatus)) {
                    ToastUtils.show(getApplicationContext(), R.string.sdk_pay_again);
                } else if ("6001".equals(resultStatus)) {
                    ToastUtils.show(getApplicationContext(), R.string.sdk_pay_cancel);
                } else if ("8000".equals(resultStatus)) {
                    ToastUtils.show(getApplicationContext(), R.string.sdk_pay_deal);
                } else if ("4000".equals(resultStatus)) {
                    ToastUtils.show(getApplicationContext(), R.string.sdk_pay_failure);
                } else if ("6002".equals(resultStatus)) {
                    ToastUtils.show(getApplicationContext(), R.string.sdk_pay_neterror);
                } else if ("-2000".equals(resultStatus)) {
                    ToastUtils.show(getApplicationContext(), R.string.sdk_wx_not_support);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.sdk_pay_failure);
                }
                // Every non-"9000" outcome, including the synthetic "-1000" and "-2000" ones built
                // in native_payment, is reported under method "zfb", whichever method the page
                // asked for.
                notifyH5PayResult("zfb", "-1000", mGcOrderNo);

            }
        }
    };

    /**
     * Handler 用于刷新标题等公共信息
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the main thread, because the handler is built in a field initializer of the
            // activity. Messages sent from the bridge thread are therefore handled here in order.
            switch (msg.what) {
                case UPDATE_TITLE:
                    initTitle((String) msg.obj);
                    break;
                // The timing event from setCostTime. The report is sent only if the page's timing
                // string (message 3001) has already arrived; otherwise this flag waits for it.
                case 3000:
                    wepTimeOver = true;
                    if (wepTimeOver && wepUrlOver) {
                        sendFLPageCostTime(wepWasteTime, wepWateUrl);
                        wepTimeOver = false;
                        wepUrlOver = false;
                    }
                    break;
                // The page's timing string arrived. The mirror of case 3000, so the two events may
                // come in either order.
                case 3001:
                    wepUrlOver = true;
                    if (wepTimeOver && wepUrlOver) {
                        sendFLPageCostTime(wepWasteTime, wepWateUrl);
                        wepTimeOver = false;
                        wepUrlOver = false;
                    }
                    break;
            }
            return true;
        }
    });
    /**
     * Message code for which the handler sets the title from msg.obj, which must be a String.
     */
    private final int UPDATE_TITLE = 100;
    private WebviewFinishCallBack mWebviewfinishCallBack = new WebviewFinishCallBack() {

        @Override
        public void webviewFinishCallBack(String url) {
            initTitle(url);
        }

        @Override
        public void setCostTime(long loadFinishTime, long commitVisibleEventTime, String url) {
            // The baseline is the activity start time until the first report clears createFlag,
            // and the commit-visible time after that. For example, timeStart 1000 and
            // loadFinishTime 3500 give 2500 ms. In "prd" no report clears the flag, so timeStart
            // stays the baseline.
            long wasteTime = loadFinishTime - (createFlag ? timeStart : commitVisibleEventTime);
            wepWasteTime = wasteTime;
            wepWateUrl = url;
            handler.sendEmptyMessage(3000);
        }

        @Override
        public void hideBackButton(boolean hideBackButton) {
            // Lets the web view client show or hide the native back button for the current page.
            if (hideBackButton) {
                mBackImgBtn.setVisibility(View.GONE);
            } else {
                mBackImgBtn.setVisibility(View.VISIBLE);
            }
        }
    };

    Uri imageUri;
    /**
     * File-chooser callbacks and the camera target URI. onActivityResult copies them from the
     * chrome client each time request code 10 returns.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Activity start time in milliseconds, the baseline for the first load-time report.
     */
    long timeStart = 0;
    /**
     * True until the first report is sent. It picks the baseline in setCostTime and adds "isfirst"
     * to that one report.
     */
    boolean createFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate, so the first measured span includes whatever the base class
        // does while it is being created.
        timeStart = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    /**
     * 页面初始化标题
     *
     * @param pageTitle 动态传递标题
     */
    private void initTitle(String pageTitle) {
        // An empty title, or one that fails StringUtils.containsChinese, hides the title view but
        // still keeps its layout space, because INVISIBLE is used rather than GONE.
        if (!TextUtils.isEmpty(pageTitle) && StringUtils.containsChinese(pageTitle)) {
            mHeadTitleTextV.setVisibility(View.VISIBLE);
            mHeadTitleTextV.setText(pageTitle);
        } else {
            mHeadTitleTextV.setVisibility(View.INVISIBLE);
        }
        // The back button is hidden only when the title equals the fl_title_shangcheng string, the
        // same text findViewById puts in the title at start.
        if (getString(R.string.fl_title_shangcheng).equals(pageTitle)) {
            mBackImgBtn.setVisibility(View.INVISIBLE);
        } else {
            mBackImgBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载页面
     */
    private void flWebViewLoadPage() {
        // 校验URL
        if (!UrlUtils.verifyUrlPrefix(mLoadUrl)) {
            // A URL that fails UrlUtils.verifyUrlPrefix is never loaded; the user only sees a
            // toast.
            ToastUtils.show(this, R.string.url_error);
            return;
        }
        flWebView.loadUrl(mLoadUrl);

    }

    @Override
    protected void processLogic() {
        // The privacy-switch request is queued here. Its PrivacySwitchResponse is given the shared
        // handler.
        setNewPageTitle(getString(R.string.ssa_pageid_338));
        getPrivacySwitch();

        UpdateManager manager = new UpdateManager(this);
        // The update check runs only when a version bean with data has already been stored in
        // ZSGlobleData; otherwise it is skipped silently.
        if (ZSGlobleData.getInstance().mCurVersionBean != null &&
                ZSGlobleData.getInstance().mCurVersionBean.getData() != null) {
            AppVersionBean.DataBean dataBean = ZSGlobleData.getInstance().mCurVersionBean.getData();
            int upgradeStatus = dataBean.getUpgradeStatus();
            String appVersion = dataBean.getAppVersion();
            String appUrl = dataBean.getAppUrl();
            String appDesc = dataBean.getAppDesc();
            manager.setDialogStateListener(stateListener);
            manager.checkVersion(appVersion, appDesc, appUrl, upgradeStatus);
        }
        // The page load happens here whatever the version check does, even while an update dialog
        // is showing.
        loadFlWeb();
    }

    private void loadFlWeb() {
        // Logs a custom event, then reads the intent so that mLoadUrl is current before the
        // network and empty-URL checks.
        CommonUtils.setCustomEvent(this, "216001003");
        getData();
        // With no network the method returns at this point. The bridge, page callbacks, progress
        // listener and reference are not attached on that path.
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtils.show(this, R.string.network_exception);
            return;
        } else {
            // With no URL there is nothing to show, so the activity closes.
            if (TextUtils.isEmpty(mLoadUrl)) {
                finish();
                return;
            }
            flWebViewLoadPage();
        }
        // Load first, then configure. The bridge and callbacks are attached after loadUrl has been
        // called, but before the main thread returns to handle page events.
        flWebView.getSettings().setSavePassword(false);
        flWebView.setActivity(this);
        // The page reaches FlWebPageJs as window.android. Its methods are called on a WebView
        // background thread, not on the main thread.
        flWebView.addJavascriptInterface(new FlWebPageJs(), "android");
        flWebView.getmWebViewClient().setmWebviewFinish(mWebviewfinishCallBack);
        flWebView.getmWebChromeClient().setFlProgressListener(listener);
        // An application-context reference used only to create the pay API in the "wx" branch of
        // native_payment.
        reference = new WeakReference<>(this.getApplicationContext());
    }

    private SuningWebChromeClient.FlProgressListener listener = new SuningWebChromeClient.FlProgressListener() {
        @Override
        public void progress(int newProgress) {
            // Any value other than 100 shows the bar at that value. Exactly 100 hides it, so a
            // page that never reaches 100 keeps the bar showing.
            if (newProgress != 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 支付结果通知H5页面
     *
     * @param payMethod 支付方式
     * @param result    支付状态码
     * @param gcOrderNo 订单号
     */
    private void notifyH5PayResult(final String payMethod, final String result, final String gcOrderNo) {
        // Posted to the main-thread handler, because this is called from the bridge thread and
        // from pay callbacks, and WebView calls must run on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put("pay_method", payMethod);
                    object.put("status_code", result);
                    object.put("gcOrderNo", gcOrderNo);
                    // Builds a call such as
                    // javascript:payment_response({"pay_method":"wx","status_code":"1000","gcOrderNo":"A1"}).
                    // JSONObject.toString escapes the values, so quotes in an order number cannot
                    // break the script.
                    flWebView.loadUrl("javascript:payment_response(" + object.toString() + ")");
                } catch (JSONException e) {
                    CommonUtils.setExceptionData(e);
                }
            }
        });

    }

    class FlWebPageJs {
        @JavascriptInterface
        public void native_payment(String payInfo) {
            // A fallback failure result is built once and reused by every failure path below.
            if (failureMap == null) {
                failureMap = new HashMap<>();
                failureMap.put("resultStatus", "-1000");
            }
            if (failureResult == null) {
                failureResult = new PayResult(failureMap);
            }
            JSONObject payInforJson = null;
            try {
                // Expects {"pay_method": ..., "gcOrderNo": ...}. The "zfb" method also needs a
                // nested "zfb" object with a "pay_infor" string. Malformed JSON falls into the
                // catch and is reported as a failure.
                payInforJson = new JSONObject(payInfo);
                String payToWhat = payInforJson.optString("pay_method");
                // 微信
                if ("wx".equals(payToWhat)) {
                    mGcOrderNo = payInforJson.optString("gcOrderNo");
                    // Registers the app with the pay API before asking whether the client is
                    // installed. If it is missing, the failure is reported at once with "-2000".
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(reference.get(), "WX_APP_ID_PLACEHOLDER");
                    wxapi.registerApp("WX_APP_ID_PLACEHOLDER");
                    if (!wxapi.isWXAppInstalled()) {
                        failureMap.put("resultStatus", "-2000");
                        iPayOverInterface.payOver(failureResult);
                        return;
                    }
                    Intent intent = new Intent(FlWebViewActivity.this, WXPayEntryActivity.class);
                    intent.putExtra("wxPay", payInfo);
                    // The raw payInfo goes to the pay screen. The outcome comes back through
                    // onActivityResult under WX_REQUEST_CODE, which reuses the mGcOrderNo stored
                    // just above.
                    startActivityForResult(intent, WX_REQUEST_CODE);
                    // 支付宝
                } else if ("zfb".equals(payToWhat)) {
                    // A missing nested object or an empty "pay_infor" string is reported as a
                    // failure, without calling the pay SDK.
                    JSONObject alipayInfo = payInforJson.optJSONObject("zfb");
                    if (alipayInfo != null) {
                        mGcOrderNo = payInforJson.optString("gcOrderNo");
                        String ali_pay_info = alipayInfo.optString("pay_infor");
                        if (!TextUtils.isEmpty(ali_pay_info)) {
                            if (mPayManager == null) {
                                mPayManager = new PayManager(FlWebViewActivity.this, iPayOverInterface);
                            }
                            String orderInfo = StringEscapeUtils.unescapeJava(ali_pay_info);
                            mPayManager.payByAli(orderInfo);
                        } else {
                            iPayOverInterface.payOver(failureResult);
                        }
                    } else {
                        iPayOverInterface.payOver(failureResult);
                    }
                } else {
                    // An unknown pay_method is reported through the same failure path.
                    iPayOverInterface.payOver(failureResult);
                }
            } catch (Exception e) {
                // Any exception, including a parse error, is turned into a failure report, so the
                // page always gets some payment_response.
                iPayOverInterface.payOver(failureResult);
            }
        }

        @JavascriptInterface
        public void updateLocationInfo(String locationJson) {
            // Only ctCode is checked here. The full JSON is parsed again in updateCookie, which
            // needs the "addressComponent" object.
            if (!TextUtils.isEmpty(locationJson)) {
                try {
                    JSONObject location = new JSONObject(locationJson);
                    String ctCode = location.optString("ctCode");
                    if (!TextUtils.isEmpty(ctCode)) {
                        // Strips a five-zero prefix only when something follows it. For example,
                        // "0000012345" becomes "12345", while "00000" is kept as it is.
                        if (ctCode.length() > 5 && ctCode.startsWith("00000")) {
                            ctCode = ctCode.substring(5);
                        }
                        mMDMCityCode = ctCode;
                        updateJson = locationJson;
                        // Runs on the bridge thread, using updateJson, which is set just above.
                        updateCookie();
                    }
                } catch (JSONException e) {
                    CommonUtils.setExceptionData(e);
                }
            }
        }

        @JavascriptInterface
        public void jumpToSetPrivacy() {
            // Opens the native privacy list on top of this page.
            Intent intent = new Intent(FlWebViewActivity.this, PrivacyListActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void changeBtnListType(String timeAppend) {
            // Stores the timing string and signals message 3001. The report waits for the matching
            // 3000 from setCostTime.
            wepTimeAppend = timeAppend;
            handler.sendEmptyMessage(3001);
        }
    }

    /**
     * 获取隐私设置状态查询接口
     */
    private void getPrivacySwitch() {
        // Fixed query values for the privacy switch request. The same map style is used for the
        // timing report.
        Map<String, String> mReqHeader = new HashMap<String, String>();
        mReqHeader.put("callback", "_");
        mReqHeader.put("v", "1");
        BaseCookieRequestData request = new BaseCookieRequestData(this, mReqHeader, SuningUrl.getInstance().mGrantSwitchUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        PrivacySwitchResponse response = new PrivacySwitchResponse(handler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        // "grantSwitch" is the tag this request is queued under in VolleyNetService.
        VolleyNetService.getInstance().addRequest(gsonRequest, "grantSwitch");
    }

    /**
     * 更新定位城市cookie
     */
    private void updateCookie() {
        // The raw JSON is saved to preferences before parsing. A JSON without "addressComponent"
        // is therefore still stored, but the cookie is not updated.
        ZSGlobleData.getInstance().mSharePref.setString("flJsonUpdate", updateJson);
        IpQueryModel addressInfoResponse = new IpQueryModel();
        try {
            JSONObject flJson = new JSONObject(updateJson);
            // getJSONObject throws if the key is missing; the catch below records that error.
            JSONObject jsonObject = flJson.getJSONObject("addressComponent");
            String province = jsonObject.optString("province");
            String city = jsonObject.optString("city");
            String district = jsonObject.optString("district");
            addressInfoResponse.setProvinceName(province);
            addressInfoResponse.setCityName(city);
            addressInfoResponse.setDistrictName(district);
            String provinceCode = flJson.optString("provinceCode");
            String cityCode = flJson.optString("cityCode");
            String cityNo = flJson.optString("cityNo");
            String ctCode = flJson.optString("ctCode");
            String distCode = flJson.optString("distCode");
            addressInfoResponse.setProvinceCommerceId(provinceCode);
            addressInfoResponse.setCityLESId(cityCode);
            addressInfoResponse.setCityCommerceId(cityNo);
            // Unlike updateLocationInfo, this check has no length guard, so "00000" gives an empty
            // city id.
            if (ctCode.startsWith("00000")) {
                addressInfoResponse.setCityMDMId(ctCode.substring(5));
            } else {
                addressInfoResponse.setCityMDMId(ctCode);
            }
            addressInfoResponse.setDistrictCommerceId("NULL");
            // Drops the first three characters of longer codes. For example, "0101234" becomes
            // "1234", while a code of three characters or fewer is used unchanged.
            if (distCode.length() > 3) {
                addressInfoResponse.setDistrictLESId(distCode.substring(3));
            } else {
                addressInfoResponse.setDistrictLESId(distCode);
            }
            AddressManager.setLocSNCITYCookie(addressInfoResponse);
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }

    }

    /**
     * 发送时间统计
     *
     * @param time 页面加载耗时
     * @param url  页面地址
     */
    private void sendFLPageCostTime(long time, String url) {
        // Timing reports are sent only outside "prd". Because of this early return, createFlag is
        // never cleared in "prd".
        if ("prd".equals(BaseApplication.ENVIRONMENT)) {
            //生产环境不进行埋点
            return;
        }
        if (TextUtils.isEmpty(url)) {
            //无页面地址不进行埋点
            return;
        }
        String flURL = SuningUrl.getInstance().FLCostURL;
        Map<String, String> mReqHeader = new HashMap<>();
        mReqHeader.put("env", BaseApplication.ENVIRONMENT);
        mReqHeader.put("callback", "zsapp-callback");
        // split drops trailing empty fields, so "1,2,3,4," gives four parts and the page timings
        // are left out. "12,30,5,200,400" maps in order to net, render, wap, domLoaded and
        // domComplete.
        if (!TextUtils.isEmpty(wepTimeAppend) && wepTimeAppend.split(",").length == 5) {
            String[] split = wepTimeAppend.split(",");
            mReqHeader.put("net", split[0]);
            mReqHeader.put("render", split[1]);
            mReqHeader.put("wap", split[2]);
            mReqHeader.put("domLoaded", split[3]);
            mReqHeader.put("domComplete", split[4]);
        }
        mReqHeader.put("app", String.valueOf(time));
        // Only the first report after activity creation carries isfirst. Clearing the flag here
        // makes later setCostTime spans start from the commit-visible time.
        if (createFlag) {
            mReqHeader.put("isfirst", "true");
            createFlag = false;
        }
        mReqHeader.put("osversion", String.valueOf(Build.VERSION.RELEASE));
        mReqHeader.put("url", url);
        // The request uses the cookie-carrying request data, so the report is sent with the stored
        // cookies.
        BaseCookieRequestData cookieRequest = new BaseCookieRequestData(this, mReqHeader, flURL, 0,
                String.class, ZSGlobleData.getInstance().getmSharePref());
        BaseDataResponse<String> response = new BaseDataResponse<String>(handler, cookieRequest) {
            @Override
            public void onResponse(String response) {
                LogUtils.e("时间统计上传成功--", "时间= " + time);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e(time + " - 时间统计上传失败--", "详情= " + error.getMessage());
            }
        };
        CustomGsonRequest gsonRequest = new CustomGsonRequest(cookieRequest, response);
        // The timing report is queued under the "quotaDetailData" tag.
        VolleyNetService.getInstance().addRequest(gsonRequest, "quotaDetailData");

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_fl_webview);
    }

    @Override
    protected void findViewById() {
        if (flWebView == null) {
            // Cookies are synced before the WebView is created, so the first page request already
            // carries them. The null check keeps a repeated call from replacing the existing
            // WebView.
            WebViewCookieUtils.syncCookie(this, SuningUrl.getInstance().mFlPageUrl);
            flWebView = new FlWebView(this);
            // Stops pages loaded from file URLs from reading other files or cross-origin content.
            flWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            flWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        mBackImgBtn = this.findViewById(R.id.backImageButton);
        mHeadTitleTextV = this.findViewById(R.id.headTitleTv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHeadTitleTextV.getLayoutParams();
        // The title takes two thirds of the screen width, centered. For example, a 1080-pixel
        // screen gives 720.
        layoutParams.width = DeviceUtil.getScreenWidth(this) * 2 / 3;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mHeadTitleTextV.setGravity(Gravity.CENTER);
        mHeadTitleTextV.setLayoutParams(layoutParams);
        flLayout = (LinearLayout) this.findViewById(R.id.fl_outlerLayout);
        // The container is cleared before the WebView is added, so it always holds just that one
        // child.
        flLayout.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        flWebView.setLayoutParams(lp);
        flLayout.addView(flWebView);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mHeadTitleTextV.setVisibility(View.VISIBLE);
        headLayout = (RelativeLayout) this.findViewById(R.id.headLayout);
        headLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.zsapp_color_F2F2F2));
        mHeadTitleTextV.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_333333));
        progressBar = (NumberProgressBar) this.findViewById(R.id.fl_webview_numberbar);
        mHeadTitleTextV.setText(R.string.fl_title_shangcheng);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        mBackImgBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImageButton:
                // The title-bar back button only steps back through web history and never leaves
                // the activity.
                if (flWebView != null && flWebView.canGoBack()) {
                    flWebView.goBack();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending timing messages and posted payment_response runnables, so they do not run
        // against the WebView after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 按返回键后客户端提示用户再次点击退出的按钮
     *
     * @return 是否已处理该按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when there is no history does the
        // double-press exit logic below apply.
        if (keyCode == KeyEvent.KEYCODE_BACK && flWebView != null && flWebView.canGoBack()) {
            flWebView.goBack();
            return true;
        }
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a press at 10000 ms shows the toast and records that time. A press at
            // 11500 ms exits the app, while one at 12500 ms shows the toast again and restarts the
            // window. Back is always consumed.
            if (secondTime - firstTime < EXIT_TIME) {
                ActManager.getInstance().exit(this);
            } else {
                ToastUtils.show(getApplicationContext(), R.string.push_again_exit);
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean payResult = false;
        // Request code 10 is the file chooser started through the chrome client. WX_REQUEST_CODE
        // is the pay screen started from native_payment.
        switch (requestCode) {
            case 10:
                // The callbacks are read from the chrome client at this point, because that is
                // where they are stored when the page opens a file chooser.
                mUploadCallbackAboveL = flWebView.getmWebChromeClient().getmUploadCallbackAboveL();
                mUploadCallbackBelow = flWebView.getmWebChromeClient().getmUploadCallbackBelow();
                imageUri = flWebView.getmWebChromeClient().getImageUri();
                // The single-Uri callback is used first; the array callback is used only when the
                // single one is null.
                if (mUploadCallbackBelow != null) {
                    chooseBelow(resultCode, data);
                } else if (mUploadCallbackAboveL != null) {
                    chooseAbove(resultCode, data);
                } else {
                    Toast.makeText(FlWebViewActivity.this, getString(R.string.upload_error), Toast.LENGTH_SHORT).show();
                }
                break;
            case WX_REQUEST_CODE:
                // With no result intent, payResult stays false and the page gets "-1000" without a
                // toast. A cancel shows only the cancel toast, and it is also reported as "-1000".
                if (data != null) {
                    payResult = data.getBooleanExtra("payResult", false);
                    boolean cancelPay = data.getBooleanExtra("cancel", false);
                    if (cancelPay) {
                        ToastUtils.show(getApplicationContext(), R.string.sdk_pay_cancel);
                    } else if (!payResult) {
                        ToastUtils.show(getApplicationContext(), R.string.sdk_pay_failure);
                    }
                }
                // The page always gets a payment_response for this request code, tagged with the
                // order number stored by native_payment.
                notifyH5PayResult("wx", payResult ? "1000" : "-1000", mGcOrderNo);
                break;
        }
    }

    /**
     * Completes the pending file request: each path passes a Uri or null, and then clears the
     * callback so that it is not called twice.
     */
    private void chooseBelow(int resultCode, Intent data) {
        LogUtils.e("WebViewActivity", "返回调用方法--chooseBelow");
        // A cancelled pick returns null.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    LogUtils.e("WebViewActivity", "系统返回URI：" + result.toString());
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                //自定义内置相机
                LogUtils.e("WebViewActivity", "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }

    /**
     * Same flow as chooseBelow for the array callback. A picked file is wrapped in a one-element
     * array.
     */
    private void chooseAbove(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri[] results = null;
                Uri result = data.getData();
                if (result != null) {
                    results = new Uri[]{result};
                    for (int i = 0; i < results.length; i++) {
                        LogUtils.e("WebViewActivity", "系统返回URI：" + results[i].toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                // A successful result with no intent means the file was captured into imageUri,
                // which is passed back as a single-element array.
                LogUtils.e("WebViewActivity", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared so that a later result cannot call a callback that has already completed.
        mUploadCallbackAboveL = null;
    }

    /**
     * Asks the media scanner to index imageUri. Called only on successful results, whether the
     * file came from the camera or from the picker.
     */
    private void updatePhotos() {
        LogUtils.e("WebViewActivity", "updatePhotos");
        // 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤起图库刷新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        this.sendBroadcast(intent);
    }

    /**
     * 获取传递的数据
     */
    private void getData() {
        // The saved login cookie is synced before the URL is read and loaded, so the page request
        // carries the login state.
        String lineSaveCookie = ZSGlobleData.getInstance().mSharePref.getString("login_cookie", "");
        LoginCookieUtils.syncLoginCookie(lineSaveCookie);
        Intent intent = getIntent();
        if (null != intent) {
            // The page URL comes from the "background" extra. If it is missing, mLoadUrl is null
            // and loadFlWeb finishes the activity.
            mLoadUrl = intent.getStringExtra("background");
        }
    }

}
