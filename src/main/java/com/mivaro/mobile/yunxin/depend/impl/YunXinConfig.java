/*
 * Holds the process-wide values the messaging SDK reads at startup. The caller stores app name,
 * environment, tokens, icons and risk-control strings through initYunxin and the two setParams
 * overloads, and the IYunXinConfig getters hand them back. Strings not yet set read as null and
 * icons as 0, except the fingerprint and detect getters, which turn empty into "". A group of
 * getters ignores the stored state and returns fixed strings or zero. Only getInstance is
 * synchronized; the setters and getters share the single instance's fields without locking.
 */
package com.mivaro.mobile.yunxin.depend.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.IYunXinConfig;
import com.yxpush.lib.YxPushManager;

/**
 * 全局配置参数，主要供 YunxinSdk 初始化时候使用
 *
 */
public class YunXinConfig implements IYunXinConfig {

    /**
     * Created eagerly when the class loads, so getInstance returns this same object and every
     * setter writes to one shared state.
     */
    private static YunXinConfig instance = new YunXinConfig();

    private YunXinConfig() {

    }

    public static synchronized YunXinConfig getInstance() {
        if (null == instance) {
            instance = new YunXinConfig();
        }
        return instance;
    }

    /**
     * 初始化云信
     *
     * @param context
     * @param appname
     * @param serverVar
     * @param clientVar
     */
    public void initYunxin(Context context, String appname, String serverVar, String clientVar) {
        // Stores references only and validates nothing, so a null context or name is kept and
        // later returned by the getters.
        mContext = context;
        mAppName = appname;
        mEnvService = serverVar;
        mEnvClient = clientVar;
    }

    /**
     * 设置相关推送的参数
     *
     * @param thirdToken
     * @param secretKey
     * @param pushToken
     * @param smallIcon
     * @param largeIcon
     * @param pushTokenType
     */
    public void setParams(String thirdToken, String secretKey, String pushToken, int smallIcon,
                          int largeIcon, int pushTokenType) {
        // Overwrites all six push values together; a later call replaces earlier tokens even when
        // it passes null.
        this.mThirdToken = thirdToken;
        this.mSecretKey = secretKey;
        this.pushToken = pushToken;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.pushTokenType = pushTokenType;
    }

    /**
     * 设置设备指纹和风控参数
     *
     * @param mDfpToken
     * @param mDetect
     */
    public void setParams(String mDfpToken, String mDetect) {
        // Both strings must be non-empty to be stored. If either is null or empty, neither field
        // changes, so earlier values survive; for example setParams("a", "") keeps whatever was
        // set before.
        if (!TextUtils.isEmpty(mDfpToken) && !TextUtils.isEmpty(mDetect)) {
            this.mDfpToken = mDfpToken;
            SuningLog.i("YunXinConfig---设备指纹", "" + mDfpToken);
            this.mDetect = mDetect;
            SuningLog.i("YunXinConfig---人机参数", "" + mDetect);
        } else {
            SuningLog.i("YunXinConfig---空", "风控参数为空");
        }
    }

    private String mAppName;
    private String mEnvService;
    private String mEnvClient;
    private String mThirdToken;
    private String mSecretKey;
    private Context mContext;
    private String pushToken;
    private int pushTokenType;
    private String mDfpToken;
    private String mDetect;
    /**
     * Notification icons stay 0 until the six-argument setParams supplies resource ids.
     */
    private int smallIcon = 0;
    private int largeIcon = 0;

    @Override
    public String getConfigAppName() {
        return mAppName;
    }

    @Override
    public String getAppEnvService() {
        return mEnvService;
    }

    @Override
    public String getAppEnvClient() {
        return mEnvClient;
    }

    @Override
    public String getThirdToken() {
        return mThirdToken;
    }

    @Override
    public String getPushToken() {
        return pushToken;
    }

    @Override
    public int getPushTokenType() {
        // The device checks run in order and the first match wins, giving 2, 3 or 4; a device
        // matching none of them yields 0.
        if (YxPushManager.isMiDevice()) {
            return 2;
        }
        if (YxPushManager.isHuaweiDevice()) {
            return 3;
        }
        if (YxPushManager.isMeizuDevice()) {
            return 4;
        }
        return 0;
    }

    @Override
    public int getNotifyLargeIcon() {
        return largeIcon;
    }

    @Override
    public int getNotifySmallIcon() {
        return smallIcon;
    }

    @Override
    public int getRefreshIcon() {
        return 0;
    }

    @Override
    public String getSecretKey() {
        return mSecretKey;
    }

    @Override
    public String getDfpToken() {
        // Turns null into "" so callers can concatenate or compare the token without a null check.
        if (TextUtils.isEmpty(mDfpToken)) {
            return "";
        }
        return mDfpToken;
    }

    @Override
    public String getDetect() {
        // Same empty-to-"" rule as getDfpToken, so a rejected or missing detect value reads as "".
        if (TextUtils.isEmpty(mDetect)) {
            return "";
        }
        return mDetect;
    }

    @Override
    public int getMsgNoDataImage() {
        return 0;
    }

    @Override
    public String getMsgNoDataText() {
        // Unlike getDfpToken, this returns null, so callers must handle a missing text themselves.
        return null;
    }

    @Override
    public int getMsgCenterTopBgStart() {
        return 0;
    }

    @Override
    public int getMsgCenterTopBgEnd() {
        return 0;
    }

    /**
     * The values from here to the end are fixed in code and do not depend on initYunxin or
     * setParams.
     */
    @Override
    public String getAppCode() {
        return "SNZQ";
    }

    @Override
    public String getAppFileProvider() {
        return "com.mivaro.proprietary.provider";
    }

    @Override
    public String getConfigAppInitialActivity() {
        return "com.mivaro.proprietary.ui.splash.InitialActivity";
    }

    @Override
    public String getConfigAppMainActivity() {
        return "com.mivaro.proprietary.ui.main.MainActivity";
    }

    @Override
    public String getConfigAppModel() {
        return "snzq-gcm";
    }

    @Override
    public String getConfigAppPackage() {
        return "com.mivaro.proprietary";
    }

    @Override
    public String getConfigAppVariant() {
        return "snzq-gcm";
    }
}
