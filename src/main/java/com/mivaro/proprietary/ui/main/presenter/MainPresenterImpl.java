/*
 * Runs the main screen's background work. Each public request method hands off to a model that was
 * built with the one Handler declared here, and the Handler's switch turns each reply into
 * preference writes, static flag updates, EventBus posts or view calls. Hot updates flow from
 * checkHotfix through the model's check and GET_HOTFIX_SUCCESS into checkHotfixCondition, which
 * may queue downloads of patch.jar and libapp_hot.so that report back to the same Handler. Chat
 * registration needs the secret key read on a config-flag message before the token arrives, and
 * privacy replies read the flag saved by setCustSecretPolicy.
 */
package com.mivaro.proprietary.ui.main.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.db.db.bean.FavorInfo;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.home.OverdueRemindBean;
import com.mivaro.proprietary.common.model.more.CustomManageInfoBean;
import com.mivaro.proprietary.common.model.more.FunctionBean;
import com.mivaro.proprietary.common.model.more.HotCheckDto;
import com.mivaro.proprietary.common.model.more.MessageCenterBean;
import com.mivaro.proprietary.common.model.update.AppVersionBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.greendao.gen.FavorInfoDao;
import com.mivaro.proprietary.response.login.FlutterHotfixDownload;
import com.mivaro.proprietary.response.login.HotFixDownloadResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cart.event.Cart1MessageEvent;
import com.mivaro.proprietary.ui.cms.event.UpdateCorpurchaseEvent;
import com.mivaro.proprietary.ui.login.model.LoginModel;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.main.model.IMainModel;
import com.mivaro.proprietary.ui.main.model.MainModelImpl;
import com.mivaro.proprietary.ui.main.view.IMainView;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * app主界面表示层实现
 */
public class MainPresenterImpl implements IMainPresenter {
    /**
     * Built in the constructor with this presenter's handler, so every network reply from the
     * model comes back as a Message to the switch below.
     */
    IMainModel mainModel;
    Context context;
    private IMainView mainView;
    /**
     * Saved by setCustSecretPolicy before its request goes out. While true, both set-policy
     * replies are swallowed and the view is not told to agree.
     */
    private boolean isSelectDenyPrivate;
    /**
     * Filled only by the SCM_CONFIG_FLAG cases. If a token reply arrives while it is still empty,
     * the chat entry is switched off instead of registered.
     */
    private String sercetKey;
    /**
     * Keeps its previous value when a query-success message carries no String, and is still passed
     * to showPrivacy.
     */
    private boolean mIsExit;

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that creates the
     * presenter. It returns true for every what value, including ones no case matches.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.GET_PRODUCT_CART_NUM_SUCCESS: // 购物车数量
                    if (msg.obj instanceof String) {
                        try {
                            String strNum = (String) msg.obj;
                            // A non-numeric or out-of-int-range string throws here. The exception
                            // is reported, the stored CART_NUMBER keeps its old value, and the
                            // event below is still posted.
                            int num = Integer.parseInt(strNum);
                            ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", num);
                        } catch (Exception e) {
                            CommonUtils.setExceptionData(e);
                        }

                        Cart1MessageEvent cart1MessageEvent = new Cart1MessageEvent();
                        cart1MessageEvent.setMsgType(0);
                        EventBus.getDefault().post(cart1MessageEvent);
                    }
                    break;
                case ZsHandleMessage.GET_PERSONAL_ROLE_SUCCESS: // 角色权限
                    if (msg.obj instanceof List) {
                        List<FunctionBean> list = (List<FunctionBean>) msg.obj;
                        // Audit and purchase rights depend only on function ids "2" and "3" being
                        // present in the list. Admin rights depend instead on the stored account
                        // type being "1".
                        Constants.HASADUITPOWER = queryRoleFunction(list, "2");
                        Constants.PURCHASEPOWER = queryRoleFunction(list, "3");
                        String userType = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_ACCOUNT_TYPE, "");
                        Constants.ADMINPOWER = ("1".equals(userType)) ? true : false;
                    }
                    break;
                case ZsHandleMessage.GET_UPDATE_SUCCESS: // 版本更新
                    if (msg.obj instanceof AppVersionBean) {
                        ZSGlobleData.getInstance().mCurVersionBean = (AppVersionBean) msg.obj;
                        mainView.showVersionUpdate();
                    }
                    break;
                case ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_SUCCESS: // 客户经理信息
                    if (msg.obj instanceof CustomManageInfoBean) {
                        CustomManageInfoBean bean = (CustomManageInfoBean) msg.obj;

                        // The hotline strings are used only when both manager fields are empty. If
                        // just one is set, the other is left empty and the mobile may be blank.
                        if (TextUtils.isEmpty(bean.getManagerMobile()) && TextUtils.isEmpty(bean.getManagerName())) {
                            bean.setManagerMobile(context.getString(R.string.hot_phone_num));
                            bean.setManagerName(context.getString(R.string.hot_title));
                        }
                        Constants.MANAGE_TEL = bean.getManagerMobile();
                    }
                    break;
                // Both codes log out. Login data is cleared, the progress view closed, the login
                // flow started from the main screen, every other activity closed, and the cookie
                // key deleted and then rewritten as an empty string.
                case 23: // 退出登录
                case 24:
                    clearLoginInfo();
                    if (mainView != null) {
                        mainView.closePorgress();
                    }
                    // 跳转到登录界面
                    LoginController.getInstance(context).setFromMain(true);
                    LoginController.getInstance(context).setFromLogOut(true);
                    LoginController.getInstance(context).reqLogin();
                    ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                    ZSGlobleData.getInstance().mSharePref.deleteValue("login_cookie");
                    ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                    break;
                case ZsHandleMessage.GET_HOTFIX_SUCCESS: // 热更新信息
                    if (msg.obj instanceof HotCheckDto) {
                        // Stored globally so that a checkHotfix call within a minute can reuse it
                        // instead of asking the server again.
                        ZSGlobleData.getInstance().mCurrentHotDto = (HotCheckDto) msg.obj;
                        LogUtils.i("robust", "判断热更新信息");
                        checkHotfixCondition();
                    }
                    break;
                case ZsHandleMessage.DOWNLOAD_HOTFIX_SUCCESS: // 补丁下载成功
                    LogUtils.i("robust", "补丁下载成功，加载热更新");
                    if (ZSGlobleData.getInstance().mCurrentHotDto != null && !TextUtils.isEmpty(ZSGlobleData.getInstance().mCurrentHotDto.getPatchUrl())) {
                        // 补丁加载未在此处执行
                    }
                    break;
                case ZsHandleMessage.OVERDUE_REMIND_SUC: // 逾期提醒
                    if (msg.obj instanceof OverdueRemindBean) {
                        OverdueRemindBean bean = (OverdueRemindBean) msg.obj;
                        // The overdue dialog opens only when the bean carries non-empty text.
                        if (bean != null && !TextUtils.isEmpty(bean.getData())) {
                            DialogManager.showOverdueRemindDialog(context, bean.getData());
                        }
                    }
                    break;
                case ZsHandleMessage.FETCH_THIRD_TOKEN_SUCCESS: // 云信token获取成功
                    // Registration needs both a String token and a non-empty key; anything else
                    // hides the chat entry.
                    if (msg.obj instanceof String && !TextUtils.isEmpty(sercetKey)) {
                        mainModel.registerYunXinChat((String) msg.obj, sercetKey);
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("showYunxinKefu", true);
                    } else {
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("showYunxinKefu", false);
                    }
                    break;
                case ZsHandleMessage.FETCH_THIRD_TOKEN_FAILURE: // 云信token获取失败
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("showYunxinKefu", false);
                    break;

                case ZsHandleMessage.SCM_CONFIG_FLAG_SUCCESS:
                case ZsHandleMessage.SCM_CONFIG_FLAG_FAILURE:
                    // Success and failure take the same path and read whatever keys earlier runs
                    // stored. The token is fetched only when the key is present and yunxinSwitch
                    // is true, and the co-purchase event is posted in both cases.
                    sercetKey = ZSGlobleData.getInstance().getmSharePref().getString("yxSercetKey", "");
                    boolean yunxinSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("yunxinSwitch", false);
                    if (!TextUtils.isEmpty(sercetKey) && yunxinSwitch) {
                        fetchThirdToken();
                    } else {
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("showYunxinKefu", false);
                    }
                    //显示协同采购
                    boolean assistSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("assistSwitch", false);
                    UpdateCorpurchaseEvent event = new UpdateCorpurchaseEvent();
                    event.setShowCorpurchase(assistSwitch);
                    EventBus.getDefault().post(event);
                    break;
                case ZsHandleMessage.GET_MESSAGE_CENTER_SUCCESS: // 消息数量
                    if (msg.obj instanceof MessageCenterBean) {
                        MessageCenterBean messageCenterBean = (MessageCenterBean) msg.obj;
                        // The count is read from the bean's nested data object and sent straight
                        // to the view badge.
                        int huaweiMsgCount = messageCenterBean.getData().getTotalCount();
                        mainView.updateMsgCount(huaweiMsgCount);
                    }
                    break;
                case ZsHandleMessage.DOWNLOAD_FLUTTER_HOTFIX_SUCCESS: // flutter补丁下载成功
                    LogUtils.i("robust", "flutter补丁下载成功，开始校验so库文件是否合法");
                    // When verification passes, checkSOSign has already recorded the version and
                    // turned flutterPatchOn on. Here only the analytics click differs, and on
                    // failure the flag is turned off.
                    if (checkSOSign()) {
                        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_hotfix_pageid),
                                BaseApplication.getInstance().getString(R.string.ssa_hotfix_flutter_modid)
                                , BaseApplication.getInstance().getString(R.string.ssa_hotfix_verify_success));
                    } else {
                        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_hotfix_pageid),
                                BaseApplication.getInstance().getString(R.string.ssa_hotfix_flutter_modid)
                                , BaseApplication.getInstance().getString(R.string.ssa_hotfix_verify_failure));
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("flutterPatchOn", false);
                    }
                    break;
                case ZsHandleMessage.SET_SECRET_POLICY_IS_PROMPT_SUC:
                    // Skipped when the user chose to deny, so the view is not told about a policy
                    // the user rejected.
                    if (!isSelectDenyPrivate) {
                        mainView.agreePrivacy(true);
                    }
                    break;
                case ZsHandleMessage.SET_SECRET_POLICY_IS_PROMPT_FAILED:
                    if (!isSelectDenyPrivate) {
                        mainView.agreePrivacy(false);
                    }
                    break;
                case ZsHandleMessage.QUERY_SECRET_POLICY_IS_PROMPT_FAILED:
                    mainView.showPrivacy(false, false);
                    break;
                case ZsHandleMessage.QUERY_SECRET_POLICY_IS_PROMPT_SUC:
                    if (msg.obj instanceof String) {
                        String type = (String) msg.obj;
                        // "1" means the dialog offers cancel, so mIsExit is false. Any other
                        // string means the dialog exits.
                        if (TextUtils.equals(type, "1")) { // 显示隐身条款 取消按钮
                            mIsExit = false;
                        } else {// 退出
                            mIsExit = true;
                        }
                    }
                    mainView.showPrivacy(true, mIsExit);
                    break;
                case ZsHandleMessage.FAVOR_SUCCESS: // 本地收藏上传成功后删除本地数据库记录
                    // Deletes every local favourite row for the stored user, using the same CustNo
                    // filter CollectAsyncTask used to upload them. Rows are therefore removed only
                    // after the model reports a successful upload.
                    String custNo = ZSGlobleData.getInstance().getmSharePref().getString("user", "");
                    ZSGlobleData.getInstance().getDaoSession().getFavorInfoDao().queryBuilder().where(FavorInfoDao.Properties.CustNo.eq(custNo)).buildDelete().executeDeleteWithoutDetachingEntities();
                    break;

            }
            return true;
        }
    });
    /**
     * 下载http数据返回监听
     */
    private DownloadInterceptor interceptor = new DownloadInterceptor(new ProgressResponseBody.ProgressListener() {
        @Override
        public void currentProgress(long totalBytes, long readBytes, boolean done, String url) {

        }
    });
    /**
     * A second interceptor with an empty callback, kept separate for the native library download.
     */
    private DownloadInterceptor fluttterInterceptor = new DownloadInterceptor(new ProgressResponseBody.ProgressListener() {
        @Override
        public void currentProgress(long totalBytes, long readBytes, boolean done, String url) {

        }
    });

    /**
     * The model is built with the handler here, so requests must not be issued before construction
     * finishes.
     */
    public MainPresenterImpl(Context context, IMainView mainView) {
        this.context = context;
        mainModel = new MainModelImpl(context, handler);
        this.mainView = mainView;
    }

    /**
     * Returns true on the first bean whose functionId equals type, and false for a null or empty
     * list. For ids ["1","3"], type "3" gives true and "2" gives false. type must not be null.
     */
    protected boolean queryRoleFunction(List<FunctionBean> list, String type) {
        if (list != null && !list.isEmpty()) {
            for (FunctionBean bean : list) {
                if (type.equals(bean.getFunctionId())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void getAssssSwitch() {
        // Makes no request. It only rebuilds three after-sales URLs by appending fixed paths to
        // the stored domain, and the personal and self-operated entries share one path.
        SuningUrl.getInstance().mPersonalWaitRepairUrl = SuningUrl.getInstance().snAssssDomain
                + "servicefusion/goReturnChangeList_1.do";   //个人的售后预约
        SuningUrl.getInstance().mCshopReturnUrl = SuningUrl.getInstance().snAssssDomain
                + "returngoods/toCShopReturnGoodsApply_1.do";   //C店的售后申请
        SuningUrl.getInstance().mSelfReturnUrl = SuningUrl.getInstance().snAssssDomain
                + "servicefusion/goReturnChangeList_1.do";   //自营的售后申请
    }

    @Override
    public void getGrantSwitch() {
        mainModel.requestPrivacySwitch();
    }

    public void clearLoginInfo() {
        // A new LoginModel is built on this presenter's handler, so any reply it posts is handled
        // by the switch above.
        LoginModel loginModel = new LoginModel(handler, context);
        loginModel.clearLoginInfo();
    }

    @Override
    public void queryRolePermission() {
        HashMap<String, String> map = new HashMap<>();
        // Each request map names its callback value. The reply comes back through the handler case
        // for the matching what code.
        map.put("callback", "queryAdminAccount");
        if (mainModel != null) {
            mainModel.requestCartPermission(map);
        }
    }

    @Override
    public void queryCartNum() {
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "getMiniCart");
        if (mainModel != null) {
            mainModel.requestCartCount(map);
        }
    }

    @Override
    public void checkHotfix() {
        // When no time is stored, the current time is the default, so the difference is about 0
        // and the cached descriptor decides. With a stored time 90000 ms ago, 90000 > 60000, so
        // the server is asked again. This method never writes lastHotfixTime.
        long lastHotfixTime = ZSGlobleData.getInstance().getmSharePref().getLong("lastHotfixTime", System.currentTimeMillis());
        // 判断时间是否超过1分钟
        if ((System.currentTimeMillis() - lastHotfixTime) > 60000) {
            LogUtils.i("robust", "已经超过1分钟，需要重新验证");
            mainModel.checkHotfix();
        } else {
            if (ZSGlobleData.getInstance().mCurrentHotDto == null) {
                mainModel.checkHotfix();
            } else {
                checkHotfixCondition();
            }
        }
    }

    @Override
    public void queryManageInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "getMoreManager");
        mainModel.requestCustManagerInfo(map);
    }

    @Override
    public void fetchThirdToken() {
        mainModel.fetchThirdToken();
    }

    /**
     * Runs only when judgeNeedHotFix accepts the stored descriptor. It then checks two things
     * independently: the jar patch against patchVersion, and the native library against
     * flutterPatchVersion. Both stored versions are compared as integers with the descriptor's
     * values.
     */
    private void checkHotfixCondition() {
        // 判断是否需要进行热更新下载，如果需要，则进行下载
        // 比较本地补丁版本号与当前热更新信息中的版本号
        if (judgeNeedHotFix()) {
            LogUtils.i("robust", "需要进行热更新");
            String patchVersion = ZSGlobleData.getInstance().getmSharePref().getString("patchVersion", "");
            File patchFile = new File(ProprietaryConfig.cachePath + File.separator + "patch.jar");
            String baseVersion = ZSGlobleData.getInstance().mCurrentHotDto.getPatchVersion();
            // A missing file or an empty stored version triggers a download whatever the
            // descriptor says. For example, stored "3" and descriptor "5" also download, because 5
            // > 3.
            if (!patchFile.exists() || TextUtils.isEmpty(patchVersion)) {
                downloadData();
            } else if (patchFile.exists() && !TextUtils.isEmpty(baseVersion) && TextUtils.isDigitsOnly(baseVersion) && TextUtils.isDigitsOnly(patchVersion)) {
                if (Integer.parseInt(baseVersion) > Integer.parseInt(patchVersion)) {
                    downloadData();
                } else {
                    LogUtils.i("robust", "开始加载热更新补丁");
                    if (ZSGlobleData.getInstance() != null && ZSGlobleData.getInstance().mCurrentHotDto != null && !TextUtils.isEmpty(ZSGlobleData.getInstance().mCurrentHotDto.getPatchUrl())) {
                        // 补丁加载未在此处执行
                    }
                }
            }
            // The library half runs whatever the jar half decided. Its path must match the one
            // used by downloadSO and checkSOSign.
            String sopatchVersion = ZSGlobleData.getInstance().getmSharePref().getString("flutterPatchVersion", "");
            String soPath = BaseApplication.getInstance().getDir("libs", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + "libapp_hot.so";
            File hackedSoFile = new File(soPath);
            String sobaseVersion = ZSGlobleData.getInstance().mCurrentHotDto.getFlutterPatchVersion();
            if (!hackedSoFile.exists() || TextUtils.isEmpty(sopatchVersion)) {
                downloadSO();
            } else if (hackedSoFile.exists() && !TextUtils.isEmpty(sobaseVersion) && TextUtils.isDigitsOnly(sobaseVersion) && TextUtils.isDigitsOnly(sopatchVersion)) {
                int baseVersion_ = Integer.parseInt(sobaseVersion);
                int patchVersion_ = Integer.parseInt(sopatchVersion);
                if (baseVersion_ > patchVersion_) {
                    downloadSO();
                } else {
                    // When the installed library is already at least as new, it is re-verified
                    // against the current descriptor's hash. A failure turns the patch off, and a
                    // success rewrites the version and turns it on.
                    if (!checkSOSign()) {
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("flutterPatchOn", false);
                    }
                }
            }
        }
    }

    /**
     * 校验so库签名文件是否合法
     */
    private boolean checkSOSign() {
        // Hashes the library file, wraps the hash as resource string + hash + reversed resource
        // string, and hashes that text again. For resource "ab" and file hash H, the text hashed
        // is "abHba". The result must equal the descriptor's expected value exactly, including
        // case.
        String soPath = BaseApplication.getInstance().getDir("libs", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + "libapp_hot.so";
        File hackedSoFile = new File(soPath);
        LogUtils.i("robust", "开始校验SO签名");
        // Returns false with no writes when the file is missing, the descriptor is absent or has
        // no expected hash, the file hash is empty, or the hashes differ. Callers turn the flag
        // off themselves.
        if (hackedSoFile.exists() && ZSGlobleData.getInstance().mCurrentHotDto != null && !TextUtils.isEmpty(ZSGlobleData.getInstance().mCurrentHotDto.getFlutterAndrMd5())) {
            String sourceMD5 = StringUtils.getMD5(hackedSoFile);
            if (TextUtils.isEmpty(sourceMD5)) {
                return false;
            } else {
                String salt = BaseApplication.getInstance().getString(R.string.zqdkh);
                //MD5字符串操作
                String targetStr = salt + sourceMD5 + new StringBuilder(salt).reverse().toString();
                sourceMD5 = StringUtils.getMD5(targetStr);
                if (ZSGlobleData.getInstance().mCurrentHotDto.getFlutterAndrMd5().equals(sourceMD5)) {
                    LogUtils.i("robust", "校验通过，记录本次请求的逻辑");
                    // 该补丁下载，记录当前的补丁版本号
                    ZSGlobleData.getInstance().getmSharePref().setString("flutterPatchVersion", ZSGlobleData.getInstance().mCurrentHotDto.getFlutterPatchVersion());
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("flutterPatchOn", true);
                    return true;
                }
            }
        }
        return false;
    }

    private void downloadSO() {
        // Downloads only when the network state equals 1, the state the log line treats as WiFi.
        // Any other state returns silently, with no retry scheduled here.
        if (NetworkUtil.getNetWorkState(BaseApplication.getInstance()) == 1) {
            LogUtils.i("robust", "当前是WIFI网络，可以开始进行更新数据");
            // wifi网络下，可以进行补丁的下载
            if (ZSGlobleData.getInstance().mCurrentHotDto == null) {
                return;
            }
            if (TextUtils.isEmpty(ZSGlobleData.getInstance().mCurrentHotDto.getFlutterAndrPatchUrl())) {
                return;
            }
            DownloadRequestData requestData = new DownloadRequestData(0, ZSGlobleData.getInstance().mCurrentHotDto.getFlutterAndrPatchUrl(), fluttterInterceptor, ZSGlobleData.getInstance().mSharePref);
            // The response object is given this presenter's handler, and it writes to the same
            // path that checkHotfixCondition and checkSOSign read.
            FlutterHotfixDownload hotfixDownload = new FlutterHotfixDownload(handler, null);
            hotfixDownload.setSavePath(BaseApplication.getInstance().getDir("libs", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + "libapp_hot.so");
            CustomDownloadRequest customDownloadRequest = new CustomDownloadRequest(requestData, hotfixDownload);
            // Queued under the tag downloadFlutterPatch on the shared request queue.
            VolleyNetService.getInstance().addRequest(customDownloadRequest, "downloadFlutterPatch");
        }
    }

    /**
     * 请求资源
     */
    private void downloadData() {
        LogUtils.i("robust", "开始下载热更新补丁");
        if (ZSGlobleData.getInstance().mCurrentHotDto == null) {
            return;
        }
        if (TextUtils.isEmpty(ZSGlobleData.getInstance().mCurrentHotDto.getPatchUrl())) {
            return;
        }
        DownloadRequestData requestData = new DownloadRequestData(0, ZSGlobleData.getInstance().mCurrentHotDto.getPatchUrl(), interceptor, ZSGlobleData.getInstance().mSharePref);
        HotFixDownloadResponse hotfixDownload = new HotFixDownloadResponse(handler, null);
        // Saved to the same cache path that checkHotfixCondition tests for patch.jar.
        hotfixDownload.setSavePath(ProprietaryConfig.cachePath + File.separator + "patch.jar");
        CustomDownloadRequest customDownloadRequest = new CustomDownloadRequest(requestData, hotfixDownload);
        VolleyNetService.getInstance().addRequest(customDownloadRequest, "downloadPatch");
    }


    /**
     * 判断是否满足热更新条件
     */
    private boolean judgeNeedHotFix() {
        if (ZSGlobleData.getInstance().mCurrentHotDto == null) {
            return false;
        }
        // 首先进行App版本判断
        String version = DeviceUtil.getVersionName(context);
        if (!TextUtils.equals(version, ZSGlobleData.getInstance().mCurrentHotDto.getAppName())) {
            return false;
        }
        int appOS = DeviceUtil.getOSVersion();
        String brand = DeviceUtil.getPhoneBrand();
        // This overwrites the global admin flag as a side effect, using the same account-type rule
        // as the role handler. Admins are matched by their stored user, others by their company
        // top number.
        Constants.ADMINPOWER = "1".equals(ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_ACCOUNT_TYPE, "")) ? true : false;
        String loginCode = Constants.ADMINPOWER ? ZSGlobleData.getInstance().getmSharePref().getString("user", "") : ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_COMPANY_TOPNO, "");
        boolean isOSThere = false;
        String appOSStr = ZSGlobleData.getInstance().mCurrentHotDto.getOsVersion();
        if (!TextUtils.isEmpty(appOSStr)) {
            // The list is split on commas without trimming. For "28,29" a device on 29 passes, but
            // for "28, 29" the element " 29" does not match.
            String[] osArray = appOSStr.split(",");
            if (osArray != null && osArray.length > 0) {
                for (int i = 0; i < osArray.length; i++) {
                    if (String.valueOf(appOS).equals(osArray[i])) {
                        isOSThere = true;
                        break;
                    }
                }
            }
            if (!isOSThere) {
                return false;
            }
        }

        String bands = ZSGlobleData.getInstance().mCurrentHotDto.getPlatform();
        // Brand is matched as a substring of the whole platform string, so brand "ab" passes
        // against "abc,xyz".
        if (!TextUtils.isEmpty(bands) && !bands.contains(brand)) {
            return false;
        }

        String accouts = ZSGlobleData.getInstance().mCurrentHotDto.getTopOrgCode();
        // Unlike the brand check, the login code must equal one comma-separated element exactly.
        if (!TextUtils.isEmpty(accouts) && !Arrays.asList(accouts.split(",")).contains(loginCode)) {
            return false;
        }

        return true;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void checkUpdateVersion() {
        if (mainModel != null) {
            mainModel.checkUpdateVersion();
        }
    }

    @Override
    public void queryMsgTotalCount() {
        if (mainModel != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Asks the server for the total message count only. The reply updates the badge
            // through GET_MESSAGE_CENTER_SUCCESS.
            map.put("totalCount", "1");
            mainModel.queryMsgTotalCountFromNet(map);
        }
    }

    /**
     * @description 查看用户是否有客户加密信息（权限）
     */
    @Override
    public void queryCustSecretPolicyIsPrompt() {
        if (mainModel != null) {
            mainModel.queryCustSecretPolicyIsPromptFromNet();
        }
    }

    /**
     * @param forceSetFlag 是否弹窗提示安全协议——是否全量
     */
    @Override
    public void setCustSecretPolicy(String forceSetFlag, boolean isSelectDenyPrivate) {
        if (mainModel != null) {
            // Saved before the request so that the reply case in the handler reads the current
            // choice. When mainModel is null, nothing is saved or sent.
            this.isSelectDenyPrivate = isSelectDenyPrivate;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("forceSetFlag", forceSetFlag);
            mainModel.setCustSecretPolicyFromNet(map);
        }
    }

    @Override
    public void loginOut() {
        HashMap<String, String> map = new HashMap<>();
        map.put("storeId", "10052");
        map.put("jsonViewType", "true");
        mainModel.loginOut(map);
    }

    @Override
    public void queryAutoInvoiceRemark() {
        mainModel.queryAutoInvoiceRemark();
    }

    @Override
    public void checkLocalCollect() {
        // AsyncTask.execute runs the task on the shared serial background executor, so the
        // database read stays off the calling thread.
        new CollectAsyncTask().execute();
    }

    @Override
    public void checkOverdueImp() {
        mainModel.checkOverdueReq();
    }

    /**
     * Reads the stored user's favourites, turns the list into JSON and passes it to the model for
     * upload. Rows are deleted only when FAVOR_SUCCESS arrives at the handler. An empty user skips
     * the query, exceptions are reported and not rethrown, and the returned string is always
     * empty.
     */
    public class CollectAsyncTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            /**
             * 1. 查询数据库当中，是否存在未上传的数据，如果有则上传
             * 2. 上传后删除本地数据库记录
             */
            try {
                String custNo = ZSGlobleData.getInstance().getmSharePref().getString("user", "");
                if (TextUtils.isEmpty(custNo)) {
                    return "";
                }
                FavorInfoDao favorInfoDao = ZSGlobleData.getInstance().getDaoSession().getFavorInfoDao();
                List<FavorInfo> infos = favorInfoDao.queryBuilder().where(FavorInfoDao.Properties.CustNo.eq(custNo)).list();
                if (infos != null && !infos.isEmpty()) {
                    Gson gson = new Gson();
                    String value = gson.toJson(infos);
                    mainModel.uploadCollectInfo(value);
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }

            return "";
        }

    }
}
