/*
 * Connects the app's statistics hooks to CloudytraceStatisticsProcessor. init configures and
 * starts the processor with app keys, the channel, an environment flag and a debug switch. Page
 * resume and pause calls are forwarded, with dynamically loaded activities unwrapped first. login
 * and customData read values out of a Bundle, while the exit, location and logout hooks do
 * nothing.
 */
package com.mivaro.mobile.common.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.SuningDLBaseActivity;
import com.mivaro.mobile.common.utils.ChannelUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.AbstractCTStatistics;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

/**
 * CT数据分析
 *
 */
public class CTStatisticsImpl extends AbstractCTStatistics {
    private static final String KEY = "CLOUDYTRACE_APP_KEY_PLACEHOLDER";
    public static final String MA_KEY = "CLOUDYTRACE_MAA_KEY_PLACEHOLDER";
    private static final String DEBUG_KEY = "";
    private static final String DEBUG_MA_KEY = "";

    private String TAG = "SAStatisticsImpl";

    @Override
    public void init(Application application) {
        initCloudytrace(application);

    }

    /**
     * 云痕数据分析
     *
     * @param application 程序入口
     */
    private void initCloudytrace(Application application) {
        boolean isMaaStart = false;
        SuningLog.d(TAG, "initCloudytrace() isMaaStart: " + isMaaStart);

        String channel = ChannelUtil.getChannelID(application.getApplicationContext());
        int urlsitOrprd;
        // The match ignores case, so "prd" or "PRD" gives 1 and any other environment, such as
        // "sit", gives 0.
        if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            urlsitOrprd = 1;
        } else {
            urlsitOrprd = 0;
        }

        // All configuration setters are chained before start(application). HTTP and HTTPS
        // acceleration are off, location and crash capture are on, and debug output follows
        // SuningLog.logEnabled.
        CloudytraceStatisticsProcessor.setAppKey(KEY).setMAAKey(MA_KEY)
                .enableHttpAccelerate(false).enableHttpsAccelerate(false).setChannel(channel)
                .enableLocation(true).enableDebug(SuningLog.logEnabled).enableCrash(true).setUrlsitOrprd(urlsitOrprd)
                .start(application);

        // These two settings are applied after start, on the already started processor.
        CloudytraceStatisticsProcessor.setCellPhoneType("android");
        CloudytraceStatisticsProcessor.setWebViewFaster( false);
    }

    @Override
    public void pagerOnResume(Activity activity, IPagerStatistics statistics) {
        if (null == activity) {
            return;
        }

        // A SuningDLBaseActivity is reported by its that field rather than the wrapper itself, and
        // null activities are skipped.
        CloudytraceStatisticsProcessor.onResume(activity instanceof SuningDLBaseActivity ? ((SuningDLBaseActivity) activity).that : activity);
    }

    @Override
    public void pagerOnPause(Activity activity, IPagerStatistics statistics) {
        if (null == activity) {
            return;
        }

        // Uses the same unwrapping as resume, so pause and resume report the same activity object.
        CloudytraceStatisticsProcessor.onPause(activity instanceof SuningDLBaseActivity ? ((SuningDLBaseActivity) activity).that : activity);
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
    }

    @Override
    public void location(Object obj) {
    }

    @Override
    public void login(Object obj) {
        // Only a Bundle is accepted, and the instanceof check also rejects null.
        if (obj == null || !(obj instanceof Bundle)) {
            return;
        }
        Bundle bundle = (Bundle) obj;
        String userId = null;
        if (bundle.containsKey("userId")) {
            userId = bundle.getString("userId");
        }
        // A missing or empty userId is not sent to the processor.
        if (!TextUtils.isEmpty(userId)) {
            CloudytraceStatisticsProcessor.setUserId(userId);
        }
    }

    @Override
    public void customData(Object obj) {
        if (obj == null || !(obj instanceof Bundle)) {
            return;
        }
        Bundle bundle = (Bundle) obj;
        // Absent keys yield null values, which are passed to the processor as they are.
        String type = bundle.getString("type");
        String key = bundle.getString("key");
        Object value = bundle.get("object");

        CloudytraceStatisticsProcessor.setCustomData(type, key, value);
    }

    @Override
    public void loginOut(Object obj) {
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        // Only logs the event, and a null event logs an empty string.
        SuningLog.d(TAG, " onSuningEvent event: " + (event == null ? "" : event.toString()));
    }

}
