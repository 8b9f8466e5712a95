/*
 * Decides whether the OkHttp3 path is enabled, using a switch configuration cached under a local
 * key. queryOK3Enabled fetches the android_okhttp3 config over the network only when nothing is
 * cached, and saves a JSON result. queryOK3EnabledLocal reads that cached JSON synchronously.
 * Until a fetch has stored a value, the local query answers true.
 */
package com.mivaro.mobile.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.switchs.task.SwitchConfigTask;
import com.mivaro.service.ebuy.service.switchs.util.SwitchConfigManager;
import com.mivaro.mobile.common.utils.ChannelUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OKHttp3Switch {
    private static final String TAG = "OKHttp3Switch";
    private static final String OKHTTP3_SWITCH_VALUE = "okhttp3_switch_value";

    // 本地无缓存时从网络拉取开关配置并保存
    public static void queryOK3Enabled(Context context) {
        SuningLog.d(TAG, "queryOK3Enable begin");
        final SwitchConfigManager switchConfigManager = SwitchConfigManager.getInstance(context);
        // Any existing cached value, even a malformed one, suppresses the fetch, so this method
        // fills the cache only while it is empty.
        if (TextUtils.isEmpty(switchConfigManager.getSwitchValue(OKHTTP3_SWITCH_VALUE, ""))) {
            SwitchConfigTask switchConfigTask = new SwitchConfigTask("android_okhttp3");
            switchConfigTask.setLoadingType(0);
            switchConfigTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (result.isSuccess()) {
                        Object value = result.getData();
                        // Only a JSONObject result is stored; any other data leaves the cache
                        // empty, so the next call fetches again.
                        if (value != null && value instanceof JSONObject) {
                            switchConfigManager.putString(OKHTTP3_SWITCH_VALUE, value.toString());
                            switchConfigManager.saveSwitchConfigPreference();
                            SuningLog.d(TAG, "queryOK3 [Network] : " + value.toString());
                        }
                    }
                }
            });
            switchConfigTask.execute();
        }
    }

    public static boolean queryOK3EnabledLocal(Context context) {
        SwitchConfigManager switchConfigManager = SwitchConfigManager.getInstance(context);
        String jsonValue = switchConfigManager.getSwitchValue(OKHTTP3_SWITCH_VALUE, "");
        // A missing config makes the switch default to on, whereas an unparseable one below
        // defaults to off.
        if (TextUtils.isEmpty(jsonValue)) {
            return true;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonValue);
            SuningLog.d(TAG, "queryOK3 [Local] : " + jsonObject);
        } catch (JSONException e) {
            SuningLog.e(TAG, e);
            return false;
        }

        // enable must be exactly 1; a missing field or any other number counts as off.
        boolean setOK3Enable = jsonObject.optInt("enable", 0) == 1 ? true : false;
        String appChannelID = jsonObject.optString("appChannelID", "");
        // An empty channel list applies the enable value to every channel.
        if (TextUtils.isEmpty(appChannelID)) {
            SuningLog.d(TAG, "setOK3Enable : " + setOK3Enable);
            return setOK3Enable;
        } else {
            String splitStr = ",";
            // Channels are matched by exact string equality with no trimming. With appChannelID
            // "101,102" and enable 1, channel 102 yields true and channel 103 yields false. A list
            // written "101, 102" does not match channel 102.
            String[] enableChannels = appChannelID.split(splitStr);
            String channelID = ChannelUtil.getChannelID(context);
            boolean containsChannelID = false;
            SuningLog.d(TAG, "queryOK3 [channelID] : " + channelID);
            for (int i = 0; i < enableChannels.length; i++) {
                if (enableChannels[i].equals(channelID)) {
                    containsChannelID = true;
                    break;
                }
            }
            boolean setOK3EnableWithChnnel = setOK3Enable && containsChannelID;
            SuningLog.d(TAG, "setOK3EnableWithChnnel : " + setOK3EnableWithChnnel);
            return setOK3EnableWithChnnel;
        }
    }
}
