/*
 * Records when the process goes to the background and, on return to the foreground, re-initialises
 * both AB test helpers if the gap exceeds a configurable number of seconds.
 */
package com.mivaro.mobile.abtest;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.module.BaseModule;

public class AbTestRefreshHelper {

    private static final String KEY_PROCESS_BACK_TO_FRONT = "key_process_back_to_front";
    private static AbTestRefreshHelper abTestHelper;

    private AbTestRefreshHelper() {
    }

    public static AbTestRefreshHelper getInstance() {
        // The lock makes concurrent first calls share a single instance.
        synchronized (AbTestRefreshHelper.class) {
            if (abTestHelper == null) {
                abTestHelper = new AbTestRefreshHelper();
            }
        }
        return abTestHelper;
    }

    public void cacheToBackTIme() {
        SuningSP.getInstance().putPreferencesVal(KEY_PROCESS_BACK_TO_FRONT, System.currentTimeMillis());
    }

    public void checkToFrontTime() {
        long timeCache = SuningSP.getInstance().getPreferencesVal(KEY_PROCESS_BACK_TO_FRONT, 0l);
        // A value of 0 means no background time was ever stored, so nothing is refreshed.
        if (timeCache > 0) {
            long nowTime = System.currentTimeMillis();
            String timeInInterval = SuningSP.getInstance().getPreferencesVal("key_sp_ab_test_time", "10");
            if (!TextUtils.isEmpty(timeInInterval)) {
                try {
                    // The interval is in seconds, with "10" as the default, which gives 10000 ms;
                    // away 12 s means re-init, away 8 s does nothing; a non-numeric value throws,
                    // and the exception is swallowed below.
                    if (nowTime - timeCache > Integer.parseInt(timeInInterval) * 1000) {
                        NewAbTestHelper.getInstance().init(BaseModule.getApplication());
                        ABTestHelper.getInstance().init(BaseModule.getApplication()
                                , ABTestHelper.DEFAULT_APPID, BaseModule.getDeviceInfoService().channelID);
                    }
                } catch (Exception e) {
                    //nothing to do
                }
            }
        }
    }
}
