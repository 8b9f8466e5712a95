/*
 * Shows a splash screen that fades in a title and an organization line, then runs the startup
 * sequence in start(). That happens at once, or only after the user agrees in a privacy dialog
 * while the "permissionShow" preference is true. start() checks whether the launch carries a
 * verified external payload and takes one connectivity snapshot. Offline, it hands off to the
 * login page or gives up; online, it registers a local broadcast receiver and queues background
 * requests for public IP, location, config and app version. The version result comes back through
 * mUiHandler, which either shows an update dialog or proceeds to SDK login or the
 * first-run/auto-login decision. onDestroy detaches the observer, pending handler messages, the
 * receiver and the dialogs.
 */
package com.mivaro.proprietary.ui.splash;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.badge.BadgeUtils;
import com.mivaro.proprietary.common.model.address.IpQueryModel;
import com.mivaro.proprietary.common.model.update.AppVersionBean;
import com.mivaro.proprietary.common.update.UpdateManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.secret.RSAUtil;
import com.mivaro.proprietary.response.home.AddressInvalidResponse;
import com.mivaro.proprietary.response.home.IpQueryResponse;
import com.mivaro.proprietary.response.index.InitialScmResponse;
import com.mivaro.proprietary.response.more.IpResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.agent.outenum.AppLaunchType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 开始启动页
 */
public class InitialActivity extends AppCompatActivity {
    /**
     * Written only by mReceiver when the auto-login broadcast arrives; both flags stay false until
     * then.
     */
    public boolean isLoginRequestOver = false;//登录请求是否完成
    public boolean isLoginSuccess = false;//登录是否成功
    private final int REQUEST_CODE = 0x63;
    private TextView titleTv, companyTv;
    private LoginController mLoginController;
    /**
     * Snapshot taken once in start(); dealProcessWithNetworkState reuses it, so a connectivity
     * change after start() is not seen.
     */
    private boolean isNetworkOff = false;
    private Intent mIntent;
    /**
     * True only when judgeFromSDK verified the launch extras. Offline, such a launch finishes with
     * a toast instead of opening the login page, and a failed auto-login does not open the login
     * page either.
     */
    private boolean isFromSDK;//外部拉起
    /**
     * Decrypted launch payload, handed to SDKLogin after the version check.
     */
    private String loginAppend;
    private Dialog mUpdateDialog;
    private UpdateManager mUpdateManager;
    private RelativeLayout bgLayout;
    /**
     * Read in onCreate from "permissionShow"; when true, onWindowFocusChanged records no launch
     * time.
     */
    private boolean needShowFlag;
    private FragmentManager mFragmentManaer;
    private FragmentTransaction privacyAction;
    private PrivacyDialogFragment privacyFragment;
    private LocalBroadcastManager mLbm;
    private ApplicationObserver mObserver;
    private LoginController.LoginSDKCallback mSDKCallback;
    //standard feature animators
    private ObjectAnimator animator, appAnimator, companyAnimator;
    //handler message 处理
    Handler mUiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive while the activity is finishing are consumed without acting, so
            // no dialog or navigation starts on a dying screen.
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case 18:
                    if (msg.obj instanceof String) {
                        JSONObject o = null;
                        try {
                            o = new JSONObject((String) msg.obj);
                            String strIP = o.optString("ip");
                            if (!TextUtils.isEmpty(strIP)) {
                                ZSGlobleData.getInstance().getmSharePref().setString("spIp", strIP);
                            } else {
                                ZSGlobleData.getInstance().getmSharePref().setString("spIp", "127.0.0.1");
                            }
                        } catch (JSONException e) {
                            ZSGlobleData.getInstance().getmSharePref().setString("spIp", "127.0.0.1");
                        }

                    }
                    break;
                // This path writes the same loopback fallback without reading the message.
                case 19:
                    ZSGlobleData.getInstance().getmSharePref().setString("spIp", "127.0.0.1");
                    break;
                // Both outcomes of the version request continue in judgeAppUpdate; on success the
                // bean is cached globally first so judgeAppUpdate can read it, and on failure any
                // bean cached earlier in the process is still used.
                case ZsHandleMessage.GET_UPDATE_SUCCESS:
                    if (msg.obj instanceof AppVersionBean) {
                        AppVersionBean bean = (AppVersionBean) msg.obj;
                        ZSGlobleData.getInstance().mCurVersionBean = bean;
                    }
                    judgeAppUpdate();
                    break;
                case ZsHandleMessage.GET_UPDATE_FAIL:
                    judgeAppUpdate();
                    break;
                // A failed address check falls back to locating by IP.
                case ZsHandleMessage.QUERY_ADDRESS_INVALID_FAILURE:
                    getLoactionByIP();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Startup stops here only when upgradeStatus is 1, which shows the update dialog. Any other
     * status, or no cached bean, continues; for example status 0 goes on to doAfterJudgeAppUpdate.
     */
    private void judgeAppUpdate() {
        if (ZSGlobleData.getInstance().mCurVersionBean != null) {
            AppVersionBean.DataBean data = ZSGlobleData.getInstance().mCurVersionBean.getData();
            boolean isUpdate = false;
            isUpdate = data.getUpgradeStatus() == 1 ? true : false;
            if (!isUpdate) {
                doAfterJudgeAppUpdate();
            } else {
                if (!isFinishing()) {
                    mUpdateDialog = mUpdateManager.checkVersion(data.getAppVersion(), data.getAppDesc(), data.getAppUrl(), data.getUpgradeStatus());
                }
            }
        } else {
            doAfterJudgeAppUpdate();
        }
    }

    /**
     * Last branch of startup: a verified external launch with a payload logs in through the SDK
     * callback, and every other launch goes to the first-run/auto-login check.
     */
    private void doAfterJudgeAppUpdate() {
        if (isFromSDK && !TextUtils.isEmpty(loginAppend)) {
            mLoginController.SDKLogin(loginAppend, mSDKCallback);
        } else {
            chkIsFirstEnterApp();
        }
    }

    /**
     * Called by PrivacyDialogFragment after agreement. It reveals the layout, clears
     * "permissionShow" so later launches skip the dialog, initializes the third-party components
     * held back until consent, then runs the same start() as a launch without the dialog.
     */
    private PrivacyDialogFragment.PrivacyAgreeListener agreeListener = new PrivacyDialogFragment.PrivacyAgreeListener() {
        @Override
        public void agreeCallback() {
            if (bgLayout.getVisibility() == View.GONE) {
                bgLayout.setVisibility(View.VISIBLE);
            }
            ZSGlobleData.getInstance().getmSharePref().setBoolean("permissionShow", false);//翻转标记
            if (!ZSGlobleData.getInstance().getmSharePref().getBoolean("permissionShow", true)) {
                BaseApplication.getInstance().initBaseThird();
            }
            start();
        }
    };

    /**
     * 当前版本号与记录的异常更新版本相同时，清除异常更新记录
     */
    private void dealWithAppUpdate() {
        //当前版本号
        String versionName = DeviceUtil.getVersionName(getApplicationContext());
        String apkUpdateExpVersion = ZSGlobleData.getInstance().getmSharePref().getString("apkUPdateExpVersion", "");
        // Resets only when both strings are non-empty and the installed version name equals the
        // recorded one; a different recorded version keeps its count.
        if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(apkUpdateExpVersion)) {
            if (versionName.equals(apkUpdateExpVersion)) {
                ZSGlobleData.getInstance().getmSharePref().setInt("apkUpdateExpCount", 0);
                ZSGlobleData.getInstance().getmSharePref().setString("apkUPdateExpVersion", "");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested only below Android O; on O and later this activity sets no
        // orientation here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so this extra
        // instance finishes at once and none of the steps below run.
        if ((getIntent().getFlags() & android.content.Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        dealWithAppUpdate();
        setContentView(R.layout.activity_initial);
        titleTv = (TextView) findViewById(R.id.title_tv);
        companyTv = (TextView) findViewById(R.id.company_tv);
        bgLayout = (RelativeLayout) findViewById(R.id.initlayout);
        mFragmentManaer = getSupportFragmentManager();
        // The company line prefers the cached organization short name, then the stored loading
        // text, then the loading_app string when the stored text is empty; each is formatted
        // through org_simple_name.
        String showOrgName = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_USER_ORG_SIMPLE_NAME, "");
        String showLoadingInfo = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_LOADING_COMPANY_INFO_CONTENT, getString(R.string.loading_app));
        if (!TextUtils.isEmpty(showOrgName)) {
            companyTv.setText(String.format(getString(R.string.org_simple_name), showOrgName));
        } else {
            if (TextUtils.isEmpty(showLoadingInfo)) {
                showLoadingInfo = getString(R.string.loading_app);
            }
            companyTv.setText(String.format(getString(R.string.org_simple_name), showLoadingInfo));
        }
        //run animations
        animator = ObjectAnimator.ofFloat(titleTv, "alpha", 0.0f, 1.0f);
        animator.setDuration(1000);
        animator.start();

        companyAnimator = ObjectAnimator.ofFloat(companyTv, "alpha", 0.0f, 1.0f);
        companyAnimator.setDuration(1000);
        companyAnimator.start();

        // While the flag is true, start() waits for agreeListener; commitAllowingStateLoss lets
        // the fragment be added even if the state was already saved.
        needShowFlag = ZSGlobleData.getInstance().getmSharePref().getBoolean("permissionShow", true);
        if (needShowFlag) {
            if (isFinishing()) {
                return;
            }
            privacyAction = mFragmentManaer.beginTransaction();
            privacyFragment = new PrivacyDialogFragment();
            privacyFragment.setAgreeListener(agreeListener);
            privacyAction.add(privacyFragment, "privacy");
            privacyAction.commitAllowingStateLoss();
        } else {
            bgLayout.setVisibility(View.VISIBLE);
            start();
        }
        // Registered in both branches; it is held weakly and removed in onDestroy.
        mObserver = new ApplicationObserver(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mObserver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        long currentTime = System.currentTimeMillis();
        // Launch time is reported only on focus gain, with no privacy dialog, and when at most
        // 5000 ms have passed since app start. For example 1800 ms is reported and 6200 ms is not.
        if (hasFocus && !needShowFlag && currentTime - BaseApplication.getInstance().appStartTime <= 5000) {
            CloudytraceStatisticsProcessor.setAppLaunchTimeData(AppLaunchType.icon, "InitialActivity", currentTime - BaseApplication.getInstance().appStartTime);
        }
        // Immersive flags are reapplied every time the window regains focus.
        if (hasFocus) {
            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;// 沉浸式，不显示虚拟按钮
            getWindow().getDecorView().setSystemUiVisibility(flags);

        }
    }

    /**
     * Creates the login controller and logs any "clickNo" extra. It then decides on an external
     * launch before taking the network snapshot that every later branch uses.
     */
    private void start() {
        mLoginController = LoginController.getInstance(InitialActivity.this);
        mIntent = getIntent();
        String clicknumber = mIntent.getStringExtra("clickNo"); // 点击编号的获取
        if (!TextUtils.isEmpty(clicknumber)) {
            CommonUtils.setCustomEvent(InitialActivity.this, clicknumber);
        }
        Bundle ext = mIntent.getExtras();
        isFromSDK = judgeFromSDK(ext);
        isNetworkOff = !JudgeNetwork.isNetWorkAvailable(getApplicationContext());
        // A normal launch passes the intent's data URI to the login controller; an external launch
        // instead gets a callback that shows a toast and finishes on any nonzero code.
        if (!isFromSDK) {
            Uri uri = mIntent.getData();
            mLoginController.setmData(uri);
        } else {
            mSDKCallback = new LoginController.LoginSDKCallback() {
                @Override
                public void loginStatus(int code) {
                    if (code != 0) {
                        ToastUtils.show(getApplicationContext(), R.string.login_failure_from_sdk);
                        finish();
                    }
                }
            };
        }
        // Offline, an external launch ends with a toast. A normal launch calls judgeNotification
        // after 1500 ms, and since the snapshot stays offline, that opens the login page and
        // finishes. Online, the receiver is registered before any request, so it is in place
        // before autoLogin can broadcast.
        if (isNetworkOff) {
            if (isFromSDK) {
                ToastUtils.show(getApplicationContext(), R.string.network_message);
                finish();
            } else {
                // 这里开始登录流程
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        judgeNotification();
                    }
                }, 1500);
            }
        } else {
            registerAddressReceiver();
            judgeNotification();
        }
    }

    private void judgeNotification() {
        dealProcessWithNetworkState();
    }

    /**
     * Branches on the snapshot from start(), not on current connectivity.
     */
    private void dealProcessWithNetworkState() {
        if (isNetworkOff) {
            jumpToLoginPage();
            finish();
        } else {
            initData();
        }
    }

    /**
     * Queues all startup requests from a pool thread: IP, location or address check, config, a
     * timestamp, then the version. Only the version result drives navigation, through mUiHandler;
     * mUpdateManager is created here and used later by judgeAppUpdate.
     */
    private void initData() {
        ThreadPoolManager.getInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                getIPAddress();
                // The refresh flag (default true) or a missing stored town code leads to IP
                // location; otherwise the stored address is validated.
                boolean isUpdate = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.IS_UPDATE_CITY_DATA, true);
                if (isUpdate) {
                    getLoactionByIP();
                } else {
                    String locationId = ZSGlobleData.getInstance().getmSharePref().getString("sntowncode", "");
                    if (TextUtils.isEmpty(locationId)) {
                        getLoactionByIP();
                    } else {
                        judgeAddressInvalid();
                    }
                }
                queryScmConfig();
                ZSGlobleData.getInstance().mSharePref.setLong("timeMillis", System.currentTimeMillis());
                mUpdateManager = new UpdateManager(InitialActivity.this);
                mUpdateManager.getAppVersion(mUiHandler);
            }
        });
    }

    /**
     * 判断地址是否失效
     */
    private void judgeAddressInvalid() {
        // All four stored codes are required; if any is empty, IP location is used instead.
        String pro = ZSGlobleData.getInstance().getmSharePref().getString("snprovincecode", "");
        String ct = ZSGlobleData.getInstance().getmSharePref().getString("sncitycommerceid", "");
        String dist = ZSGlobleData.getInstance().getmSharePref().getString("sndistrictlesid", "");
        String town = ZSGlobleData.getInstance().getmSharePref().getString("sntowncode", "");
        if (TextUtils.isEmpty(pro) || TextUtils.isEmpty(ct) || TextUtils.isEmpty(dist) || TextUtils.isEmpty(town)) {
            getLoactionByIP();
            return;
        }
        Map<String, String> userMap = new HashMap<>();
        // A two-character province code gets a leading zero, e.g. "12" becomes "012". The town
        // code is sent only when it has seven characters, as its last two, e.g. "1234567" gives
        // "67"; any other length sends "".
        userMap.put("provinceCode", pro.length() == 2 ? "0" + pro : pro);
        userMap.put("cityCode", ct);
        userMap.put("districtCode", dist);
        userMap.put("townCode", town.length() == 7 ? town.substring(5) : "");
        userMap.put("callback", "invalid");

        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<JSONObject>(this, userMap, SuningUrl.getInstance().judgeSNInvalidUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        // Replies go to mUiHandler, where QUERY_ADDRESS_INVALID_FAILURE triggers getLoactionByIP.
        AddressInvalidResponse response = new AddressInvalidResponse(mUiHandler, requestData);
        CustomGsonRequest<JSONObject> addressRequest = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(addressRequest, "invalid");
    }

    /**
     * 根据IP获取定位地址
     */
    private void getLoactionByIP() {
        String url = "https://ipservice.shop.example/ipQuery.do";
        Class<IpQueryModel> cls = IpQueryModel.class;
        SharePreferenceUtil sp = ZSGlobleData.getInstance().mSharePref;

        BaseCookieRequestData<IpQueryModel> requestData = new BaseCookieRequestData<IpQueryModel>(this, url, 0, cls, sp);
        // Built with a null handler, so the IP location result is not routed back through
        // mUiHandler.
        IpQueryResponse response = new IpQueryResponse(null, requestData);
        CustomGsonRequest<IpQueryModel> addressRequest = new CustomGsonRequest<IpQueryModel>(requestData, response);
        VolleyNetService.getInstance().addRequest(addressRequest, "ipLocation");
    }

    /**
     * A launch counts as external only when both extras are present and non-empty. The main extra
     * must Base64-decode without padding and decrypt with the key resource, and the MD5 of the
     * left key, plaintext and right key must equal the supplied digest. On a match the saved
     * "login_cookie" is cleared; any exception is reported and the launch is treated as normal.
     */
    private boolean judgeFromSDK(Bundle ext) {
        if (ext != null && ext.containsKey("extras_main_info") && ext.containsKey("extras_md5_info")) {
            String mainInfo = ext.getString("extras_main_info");
            String md5Info = ext.getString("extras_md5_info");
            try {
                if (!TextUtils.isEmpty(mainInfo) && !TextUtils.isEmpty(md5Info)) {
                    byte[] decrypted = RSAUtil.decryptBundleData(Base64.decode(mainInfo, Base64.NO_PADDING), getString(R.string.rsa_private_key));
                    String ext2sopa = new String(decrypted);
                    if (!TextUtils.isEmpty(ext2sopa)) {
                        String md5Check = StringUtils.getMD5(getString(R.string.md5_left_key) + ext2sopa + getString(R.string.md5_right_key));
                        if (md5Info.equals(md5Check)) {
                            loginAppend = ext2sopa;
                            ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        }
        return false;
    }

    /**
     * On the first install the flag is flipped and the login page opens. Later, a saved "user"
     * triggers autoLogin and the activity waits for the broadcast; without one, the login page
     * opens and the activity finishes.
     */
    private void chkIsFirstEnterApp() {
        CommonUtils.setCustomEvent(InitialActivity.this, "216001001");
        boolean isFirstInstall = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.IS_FIRST_INSTALL_APP, true);
        if (isFirstInstall) {
            ZSGlobleData.getInstance().mSharePref.setBoolean(SpConstants.IS_FIRST_INSTALL_APP, false);
            jumpToLoginPage();
            finish();
        } else {
            String userInfo = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            if (!TextUtils.isEmpty(userInfo)) {
                mLoginController.autoLogin();
            } else {
                jumpToLoginPage();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(mObserver);
            mObserver = null;
        }
        // Dismissed here so the dialog window does not outlive its activity.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }
        if (privacyAction != null && privacyFragment != null) {
            privacyAction.remove(privacyFragment);
            privacyFragment.setAgreeListener(null);
            privacyAction = null;
            privacyFragment = null;
        }
        if (mLoginController != null) {
            mLoginController.recycleMessages();
        }
        // Removing all callbacks also drops the 1500 ms delayed runnable posted by start() when
        // offline.
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
            mUiHandler = null;
        }
        if (VolleyNetService.getInstance() != null) {
            VolleyNetService.getInstance().cancelRequest("initialTag");
            VolleyNetService.getInstance().cancelRequest("queryIp");
        }
        // mLbm is set only on the online path, so the receiver is unregistered only when it was
        // registered.
        if (mLbm != null) {
            mLbm.unregisterReceiver(mReceiver);
            mReceiver = null;
            mLbm = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back runs ActManager's exit for this activity before the default key handling.
                ActManager.getInstance().exit(this);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks the controller as started from the splash and as after a logout before requesting the
     * login page.
     */
    private void jumpToLoginPage() {
        mLoginController.setFromInitial(true);
        mLoginController.setFromLogOut(true);
        mLoginController.reqLogin();
    }

    /**
     * Fires on "com.proprietary.autologin.over" after autoLogin and records the result. A failed
     * normal launch falls back to the login page, and the activity finishes in every case.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isLoginRequestOver = true;
            isLoginSuccess = intent.getBooleanExtra("isSuccess", false);
            if (!isLoginSuccess && !isFromSDK) {
                jumpToLoginPage();
            }
            finish();
        }
    };

    private void registerAddressReceiver() {
        mLbm = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.proprietary.autologin.over");
        mLbm.registerReceiver(mReceiver, filter);
    }

    /**
     * 获取scm配置信息
     */
    private void queryScmConfig() {
        Map<String, String> map = new HashMap<>();
        map.put("v", "3");
        map.put("bizType", "bizSwitch");
        map.put("callback", "_");
        // The current-time parameter makes each request differ; the connect timeout below is 3000
        // ms.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));

        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<JSONObject>(this, map, SuningUrl.getInstance().mScmConfigUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        requestData.setConnectOutTime(3000);
        InitialScmResponse response = new InitialScmResponse(null, requestData);
        CustomGsonRequest<JSONObject> scmConfigRequest = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(scmConfigRequest, "scmConfig");
    }

    /**
     * 获取设备的公网IP
     */
    private void getIPAddress() {
        // Sent with an empty parameter map; the result comes back through mUiHandler.
        HashMap<String, String> userMap = new HashMap<>();
        BaseCookieRequestData<String> infoRequestData = new BaseCookieRequestData<String>(this, userMap, SuningUrl.getInstance().ipServiceUrl, 0, String.class, ZSGlobleData.getInstance().mSharePref);
        IpResponse response = new IpResponse(mUiHandler, infoRequestData);
        CustomGsonRequest<String> ipRequest = new CustomGsonRequest<String>(infoRequestData, response);
        VolleyNetService.getInstance().addRequest(ipRequest, "queryIp");
    }

    @Override
    protected void onPause() {
        // Cancels the fade animators still running when the activity pauses; each cancelled one is
        // set to null.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        if (companyAnimator != null && companyAnimator.isRunning()) {
            companyAnimator.cancel();
            companyAnimator = null;
        }
        if (appAnimator != null && appAnimator.isRunning()) {
            appAnimator.cancel();
            appAnimator = null;
        }
        super.onPause();
    }

    /**
     * 前后台切换时清除角标
     */
    private static class ApplicationObserver implements LifecycleObserver {
        /**
         * The process lifecycle owner outlives this activity, so only a weak reference is kept and
         * a destroyed activity is skipped.
         */
        private WeakReference<InitialActivity> reference;

        public ApplicationObserver(InitialActivity activity) {
            reference = new WeakReference<>(activity);
        }

        /**
         * The badge is cleared whenever the whole process moves to the foreground.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onForeground() {
            if (reference != null && reference.get() != null) {
                BadgeUtils.clearBadge(reference.get());
            }
        }

        /**
         * The badge is also cleared when the whole process moves to the background.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onBackground() {
            if (reference != null && reference.get() != null) {
                BadgeUtils.clearBadge(reference.get());
            }
        }

    }
}
