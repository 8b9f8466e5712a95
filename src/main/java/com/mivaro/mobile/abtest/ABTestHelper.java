/*
 * Fetches AB test programmes and caches them in SuningSP, then serves scene data from that cache.
 * init stores the parameters and then either requests the default programme, when none is cached,
 * or checks the APV version. A successful default request leads to the APV check, and a changed
 * version leads to the user programme request. One shared listener dispatches each result by task
 * type, and mIsRequesting keeps a second chain from starting while one is pending. Reads prefer
 * the user programme, fall back to the default, and trigger an APV check each time.
 */
package com.mivaro.mobile.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.abtest.request.APVTask;
import com.mivaro.mobile.abtest.request.DefaultTestTask;
import com.mivaro.mobile.abtest.request.UserTestTask;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.module.Module;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import org.json.JSONObject;

public class ABTestHelper {

    private String TAG = "ABTestHelper";
    /**
     * The instance is created on the first getInstance call and is reused afterwards.
     */
    private static ABTestHelper mABTestHelper;
    public static final String SP_KEY_UPDATE_USER_TEST_PROGRAMME_TIME = "sp_key_update_user_test_programme_time";
    public static final String DEFAULT_APPID = "1";

    private Context mContext;
    /**
     * These static parameters are set by init or, if missing, defaulted in checkParms before each
     * request.
     */
    private static String mAppId;
    private static String mChannelId;
    private static String mAppVersion;
    /**
     * This is set to true before a default or APV request and cleared by every result;
     * checkRequestAPV skips the request while it is true.
     */
    private boolean mIsRequesting;

    private SuningNetTask.OnResultListener mOnResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // The flag is cleared before dispatch; handleAPVRequestResult sets it again when it
            // starts a user request, so the flag covers the whole chain from default to APV to
            // user.
            mIsRequesting = false;
            if (task instanceof APVTask) {
                handleAPVRequestResult(result);//apv request
            } else if (task instanceof UserTestTask) {
                handleUserTestTask(task, result);//user test
            } else if (task instanceof DefaultTestTask) {
                handleDefaultTestTask(result);//default test
            }
        }
    };

    public static ABTestHelper getInstance() {
        if (mABTestHelper == null) {
            mABTestHelper = new ABTestHelper();
        }
        return mABTestHelper;
    }

    public void refreshUserTestPrograme() {
        // With the refresh flag, a success does not update the timestamp and a failure does not
        // clear the stored version.
        requestUserTestPrograme(true);
    }

    private void requestUserTestPrograme(boolean onRefresh) {
        checkParms();
        String cityPDCodeStr = "";
        String userNumber = "";
        // City code and customer number are sent only when the context is an SNApplication;
        // otherwise both are empty strings.
        if (mContext instanceof SNApplication) {
            cityPDCodeStr = ((SNApplication) mContext).getLocationService().getCityPDCode();
            userNumber = ((SNApplication) mContext).getUserService().getCustNum();
        }
        UserTestTask task = new UserTestTask();
        task.setParms(mAppId, mAppVersion, mChannelId, cityPDCodeStr, userNumber);
        task.setOnResultListener(mOnResultListener);
        // The tag carries the refresh flag to handleUserTestTask.
        task.setTag(onRefresh);
        task.execute();
    }

    /**
     * @param appId     AB testing platform to assign the application id
     * @param channeIld channelId id
     * @throws Exception if the context or appId is null
     */
    public void init(Context appContext, String appId, String channeIld) throws Exception {
        if (appContext == null || appId == null) {
            throw new Exception("context or appId is null");
        }
        // Only the application context is kept, so the singleton holds no reference to a
        // shorter-lived context.
        mContext = appContext.getApplicationContext();
        mAppId = appId;
        mChannelId = channeIld;
        mAppVersion = ApkUtil.getVersionName(mContext);
        // On first run with no cached default programme, that programme is fetched first and the
        // APV check follows from its result.
        if (!hasDefaultTestData()) {
            requestDefaultPrograme();//get default programe
        } else {
            checkRequestAPV();
        }
    }

    private void checkRequestAPV() {
        if (mIsRequesting) {//request pending
            return;
        }
        mIsRequesting = true;
        checkParms();
        requestAPV();
    }

    private void checkParms() {
        // This lets reads work before init by taking the context from Module.
        if (mContext == null) {
            mContext = Module.getApplication().getApplicationContext();
        }
        if (mContext == null) return;

        if (TextUtils.isEmpty(mChannelId)) {
            // Empty parameters get defaults; the channel id comes from a cast to SNApplication,
            // and the app id falls back to DEFAULT_APPID.
            mChannelId = ((SNApplication) mContext).getDeviceInfoService().channelID;
        }
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = ApkUtil.getVersionName(mContext);
        }
        if (TextUtils.isEmpty(mAppId)) {
            mAppId = DEFAULT_APPID;
        }
    }

    private void requestAPV() {
        APVTask task = new APVTask();
        task.setParms(mAppId, mAppVersion);
        task.setOnResultListener(mOnResultListener);
        task.execute();
    }

    private void handleDefaultTestTask(SuningNetResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                JSONObject jsonObject = (JSONObject) result.getData();
                if (jsonObject != null) {
                    SuningSP.getInstance().putPreferencesVal("sp_key_ab_default_test_programe", jsonObject.toString());
                }
                // Success stores the programme, if present, and continues to the version check.
                checkRequestAPV();
            } else {
                if (result.getData() != null && result.getData() instanceof String) {
                    String errorCode = (String) result.getData();
                    // When the error string is a suffix of "4", only the update time is stored and
                    // the chain stops, with mIsRequesting already cleared and no APV request; any
                    // other failure still goes on to the APV check.
                    if ("4".endsWith(errorCode)) {
                        long updateTimeVal = System.currentTimeMillis();
                        SuningSP.getInstance().putPreferencesVal(SP_KEY_UPDATE_USER_TEST_PROGRAMME_TIME, updateTimeVal);
                        return;
                    }
                }
                checkRequestAPV();
            }
        }
    }

    private void handleUserTestTask(SuningNetTask task, SuningNetResult result) {
        if (result != null) {
            boolean onRefresh = false;
            // A missing or non-Boolean tag is treated as a non-refresh request.
            if (task != null && task.getTag() != null && task.getTag() instanceof Boolean) {
                onRefresh = ((Boolean) task.getTag()).booleanValue();
            }
            if (result.isSuccess()) {
                JSONObject jsonObject = (JSONObject) result.getData();
                // Only non-refresh requests stamp the update time; refreshes leave it unchanged.
                if (!onRefresh) {
                    long updateTimeVal = System.currentTimeMillis();
                    SuningSP.getInstance().putPreferencesVal(SP_KEY_UPDATE_USER_TEST_PROGRAMME_TIME, updateTimeVal);

                }
                if (jsonObject != null) {
                    SuningSP.getInstance().putPreferencesVal("sp_key_ab_user_test_programe", jsonObject.toString());
                }

            } else {
                if (!onRefresh) {
                    // Clearing the stored version makes the next APV result look new, so the user
                    // programme is requested again on the next check.
                    SuningSP.getInstance().putPreferencesVal("sp_key_ab_test_v9", "");
                }
            }
        }
    }

    private void requestDefaultPrograme() {
        checkParms();
        mIsRequesting = true;
        DefaultTestTask task = new DefaultTestTask();
        task.setParms(mAppId, mAppVersion);
        task.setOnResultListener(mOnResultListener);
        task.execute();
    }

    private void handleAPVRequestResult(SuningNetResult result) {
        if (result != null && result.isSuccess()) {
            String newVersion = (String) result.getData();
            String oldVersion = SuningSP.getInstance().getPreferencesVal("sp_key_ab_test_v9", "");
            // An empty stored version or a different one starts a user request; for example,
            // stored "3" and received "4" requests one, while "4" and "4" just clears the flag.
            if (TextUtils.isEmpty(oldVersion) || (!TextUtils.isEmpty(oldVersion) && !oldVersion.equals(newVersion))) {
                mIsRequesting = true;
                requestUserTestPrograme(false);//版本不一致的时候请求个人实验方案
            } else {
                mIsRequesting = false;
            }
            // The new version is stored at once, before the user programme arrives; a failed
            // non-refresh user request resets it to empty.
            SuningSP.getInstance().putPreferencesVal("sp_key_ab_test_v9", newVersion);
        }

    }

    public String getDeviceId() {
        String deviceId = "";
        // The device id stays empty unless the stored context is an SNApplication.
        if (mContext instanceof SNApplication) {
            Context application = BaseModule.getApplication().getApplicationContext();
            if (application != null) {
                BaseModule.getDeviceInfoService();
                deviceId = DeviceInfoService.getCompatDeviceId(application, false);
            }
        }
        return deviceId;
    }

    public String getABTestDataBySceneKey(String sceneKey) {
        return getABTestDataBySceneKey(sceneKey, null);
    }

    private boolean hasDefaultTestData() {
        String defaultProgramme = SuningSP.getInstance().getPreferencesVal("sp_key_ab_default_test_programe", "");
        if (!TextUtils.isEmpty(defaultProgramme)) {
            return true;
        }
        return false;
    }

    public String getABTestDataBySceneKey(String sceneKey, String subKey) {
        String userTestProgramme = SuningSP.getInstance().getPreferencesVal("sp_key_ab_user_test_programe", "");
        String defaultProgramme = SuningSP.getInstance().getPreferencesVal("sp_key_ab_default_test_programe", "");
        // Every read starts a background version check unless a chain is pending, so cached data
        // can change between reads.
        checkRequestAPV();
        // A non-empty user programme always wins, even if it lacks sceneKey; for example, a user
        // JSON without the scene returns "" although the default may have it.
        if (!TextUtils.isEmpty(userTestProgramme)) {
            try {
                JSONObject programmeJson = new JSONObject(userTestProgramme);
                JSONObject sceneJson = programmeJson.optJSONObject(sceneKey);

                // With a subKey, only a nested JSON object is returned; a string or number under
                // that key gives "".
                if (!TextUtils.isEmpty(subKey)) {
                    JSONObject subJSONObject = null;
                    if (sceneJson != null) {
                        subJSONObject = sceneJson.optJSONObject(subKey);
                    }
                    if (subJSONObject != null) {
                        return subJSONObject.toString();
                    }
                } else {
                    if (sceneJson != null) {
                        return sceneJson.toString();
                    }
                }
            } catch (Exception e) {
                // Malformed cached JSON is logged, and the method returns "".
                SuningLog.e(TAG, e);
            }
        } else if (!TextUtils.isEmpty(defaultProgramme)) {
            try {
                JSONObject programmeJson = new JSONObject(defaultProgramme);
                JSONObject sceneJson = programmeJson.optJSONObject(sceneKey);
                if (!TextUtils.isEmpty(subKey)) {
                    JSONObject subJSONObject = null;
                    if (sceneJson != null) {
                        subJSONObject = sceneJson.optJSONObject(subKey);
                    }
                    if (subJSONObject != null) {
                        return subJSONObject.toString();
                    }
                } else {
                    if (sceneJson != null) {
                        return sceneJson.toString();
                    }
                }
            } catch (Exception e) {
                SuningLog.e(TAG, e);
            }
        }
        return "";
    }

    /**
     * 清空缓存的实验方案，更新时间戳，实验版本等数据-慎用
     **/
    public void clearCacheData() {
        // After this, the next init finds no default programme and starts the chain from the
        // default request again.
        SuningSP.getInstance().removeSP(SP_KEY_UPDATE_USER_TEST_PROGRAMME_TIME);
        SuningSP.getInstance().removeSP("sp_key_ab_default_test_programe");
        SuningSP.getInstance().removeSP("sp_key_ab_user_test_programe");
        SuningSP.getInstance().removeSP("sp_key_ab_test_v9");
    }

    /**
     * 清空实验版本号-慎用
     **/
    public void clearVersion() {
        // Clearing only the version makes the next APV check request the user programme again.
        SuningSP.getInstance().removeSP("sp_key_ab_test_v9");
    }

}
