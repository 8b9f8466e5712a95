/*
 * Keeps a cached A/B test assignment in step with the server through one shared instance. init
 * stores the application context, app key and version name, then sends a NewAPVTask. The shared
 * listener passes that result to handleAPVRequestResult. It requests the user's program with a
 * NewUserTestTask when the returned APV differs from the cached one or none is cached.
 * handleUserData regroups that program before it is saved for getABTestDataBySceneKey, and init
 * must run before refreshUserTestPrograme, since both requests read the key and version it stores.
 */
package com.mivaro.mobile.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.abtest.request.NewAPVTask;
import com.mivaro.mobile.abtest.request.NewUserTestTask;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.proprietary.common.utils.ApkUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * abTest方案，按场景键值对储存
 */

public class NewAbTestHelper {

    private static final String KEY_PROCESS_BACK_TO_FRONT = "key_process_back_to_front";

    private Context mContext;
    private static String mAppKey;
    private static String mAppVersion;

    /**
     * Stops checkRequestAPV from sending a second APV request while one is pending; the listener
     * clears it on every result, and handleAPVRequestResult sets it again when it chains the
     * user-test request.
     */
    private boolean mIsRequesting;

    private static NewAbTestHelper abTestHelper;

    private NewAbTestHelper() {

    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls get one object.
     */
    public static NewAbTestHelper getInstance() {
        synchronized (NewAbTestHelper.class) {
            if (abTestHelper == null) {
                abTestHelper = new NewAbTestHelper();
            }
        }
        return abTestHelper;
    }

    /**
     * 使用默认appKey初始化所需参数
     *
     * @param context 上下文
     * @throws Exception context为空时抛出
     */
    public void init(Context context) throws Exception {
        init(context, "YOUR_APP_KEY");
    }

    /**
     * 初始化所需参数，并检查APV版本
     *
     * @param context 上下文
     * @param appKey  请按具体项目约定而设定
     * @throws Exception context或appKey为空时抛出
     */
    public void init(Context context, String appKey) throws Exception {
        if (context == null || appKey == null) {
            throw new Exception("context or appKey is null");
        }

        // Holds the application context rather than the caller's, so this long-lived singleton
        // does not keep a shorter-lived context such as an Activity alive.
        mContext = context.getApplicationContext();

        mAppKey = appKey;
        mAppVersion = ApkUtil.getVersionName(mContext);

        checkRequestAPV();
    }

    private void checkRequestAPV() {
        if (mIsRequesting) {
            return;
        }

        mIsRequesting = true;
        requestAPV();
    }

    private void requestAPV() {
        NewAPVTask apvTask = new NewAPVTask(mAppKey);
        apvTask.setOnResultListener(mOnResultListener);
        apvTask.execute();
    }

    /**
     * 请求结果回调
     */
    private SuningNetTask.OnResultListener mOnResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            mIsRequesting = false;
            if (suningNetTask instanceof NewAPVTask) {
                handleAPVRequestResult(suningNetResult);
            } else if (suningNetTask instanceof NewUserTestTask) {
                handleUserTestTask(suningNetResult);
            }
        }
    };

    /**
     * 处理用户abTest任务的结果回调，失败时清空apv缓存
     *
     * @param result 请求结果
     */
    private void handleUserTestTask(SuningNetResult result) {
        if (result != null && result.isSuccess()) {
            JSONObject jsonObject = (JSONObject) result.getData();
            if (jsonObject != null) {
                HashMap user_abTestPrograme = handleUserData(jsonObject);
                SuningSP.getInstance().putObject("sp_key_new_ab_user_test_programe", user_abTestPrograme);
            }
        } else {
            // Blanking the cached APV makes the next handleAPVRequestResult see an empty cache and
            // request the user program again, even if the server APV is unchanged.
            SuningSP.getInstance().putPreferencesVal("sp_key_new_ab_test_v9", "");
        }
    }

    /**
     * 解析用户abTest数据
     * 按abGroupCode分组，组内按场景键值对储存
     */
    private HashMap handleUserData(JSONObject allObject) {
        HashMap<String, Map<String, String>> abTestHashMap = new HashMap<>();

        Iterator ito_group = allObject.keys();
        while (ito_group.hasNext()) {
            String key_scene = (String) ito_group.next();
            // Each scene value must be a JSON object, or this cast throws ClassCastException.
            JSONObject values = (JSONObject) allObject.opt(key_scene);
            String key_abGroupCode = values.optString("abGroupCode");

            // Example: {home:{abGroupCode:G1}, cart:{abGroupCode:G1}, me:{}} becomes
            // {G1:{home:"{...}", cart:"{...}"}}; me is dropped because its code is empty, and each
            // scene keeps its whole object as a JSON string.
            if (!TextUtils.isEmpty(key_abGroupCode)) {
                Map<String, String> abGroupHashMap = abTestHashMap.get(key_abGroupCode);
                if (abGroupHashMap == null) {
                    abGroupHashMap = new HashMap<>();
                    abTestHashMap.put(key_abGroupCode, abGroupHashMap);
                }
                abGroupHashMap.put(key_scene, values.toString());
            }
        }
        return abTestHashMap;
    }

    /**
     * 处理APV请求结果回调
     *
     * @param result 请求结果
     */
    private void handleAPVRequestResult(SuningNetResult result) {
        if (result != null && result.isSuccess()) {
            String apv = (String) result.getData();
            String cacheApv = SuningSP.getInstance().getPreferencesVal("sp_key_new_ab_test_v9", "");

            // Example: an empty cache, or cache A with server B, starts the user-test request;
            // cache A with server A keeps the stored program.
            if (TextUtils.isEmpty(cacheApv) || (!TextUtils.isEmpty(cacheApv) && !cacheApv.equals(apv))) {
                //无apv缓存值，或者apv与缓存值不同，应当去更新缓存值
                mIsRequesting = true;
                requestUserTestPrograme(false);
            } else {
                mIsRequesting = false;
                //本地apv缓存有值且与服务端版本相同，说明目前的缓存可用
            }
            // Written after the user-test request is started, whether or not the APV changed; a
            // failed user-test result blanks it again.
            SuningSP.getInstance().putPreferencesVal("sp_key_new_ab_test_v9", apv);
        }
    }

    /**
     * 获取指定键下的对应缓存值
     *
     * @param scenekey 缓存键
     */
    public HashMap getABTestDataBySceneKey(String scenekey) {
        // The outer keys are abGroupCode values from handleUserData, so scenekey matches only when
        // it equals a group code; the result maps scene names to JSON strings, and null means
        // nothing is cached or there is no such group.
        HashMap abTestDataHashMap = (HashMap) SuningSP.getInstance().getObject("sp_key_new_ab_user_test_programe");
        if (abTestDataHashMap != null) {
            return (HashMap) abTestDataHashMap.get(scenekey);
        }
        return null;
    }

    /**
     * 请求用户所属方案
     */
    private void requestUserTestPrograme(boolean forceToUpdate) {
        NewUserTestTask userTestTask = new NewUserTestTask();
        // Sends the key and version saved by init; before init both are null.
        userTestTask.setParams(mAppKey, mAppVersion);

        userTestTask.setOnResultListener(mOnResultListener);
        userTestTask.execute();
    }

    /**
     * 直接请求用户所属方案，不比对apv
     */
    public void refreshUserTestPrograme() {
        requestUserTestPrograme(true);
    }

    /**
     * 清空ABTestData
     */
    public void clearCacheData() {
        SuningSP.getInstance().removeSP("sp_key_new_ab_user_test_programe");
        SuningSP.getInstance().removeSP("sp_key_new_ab_test_v9");
    }

    /**
     * 清空apv版本
     */
    public void clearVersion() {
        // With only the APV gone, the next successful APV check requests the user program again,
        // while the stored program stays readable until it is replaced.
        SuningSP.getInstance().removeSP("sp_key_new_ab_test_v9");
    }
}
