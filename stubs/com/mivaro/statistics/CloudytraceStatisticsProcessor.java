// Stand-in for the maker's Cloudytrace statistics SDK (com.mivaro.statistics), outside code that
// can't be had. No server: every page view, timing, custom datum and exception record it is given
// is written to the log and kept in memory (the newest MAX_RECORDS, see getRecords).
package com.mivaro.statistics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.mivaro.statistics.agent.outenum.AppLaunchType;
import com.mivaro.statistics.agent.outenum.ModuleDataType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class CloudytraceStatisticsProcessor {
    private static final String TAG = "Cloudytrace";
    private static final int MAX_RECORDS = 500;
    private static final LinkedList<String> records = new LinkedList<>();
    private static final AtomicLong moduleCounter = new AtomicLong();
    private static String appKey;

    private static void record(String kind, Object... values) {
        String line = kind + " " + Arrays.deepToString(values);
        synchronized (records) {
            records.add(line);
            if (records.size() > MAX_RECORDS) {
                records.removeFirst();
            }
        }
        Log.d(TAG, line);
    }

    /** The records kept so far, oldest first, each "kind [values...]". */
    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public static Build setAppKey(String key) {
        appKey = key;
        return new Build();
    }

    public static void setCellPhoneType(String type) {
        record("cellPhoneType", type);
    }

    public static void setWebViewFaster(boolean faster) {
        record("webViewFaster", faster);
    }

    public static void setUserId(String id) {
        record("userId", id);
    }

    public static void setUserId(String id, String loginName, String extra) {
        record("userId", id, loginName, extra);
    }

    public static void onResume(Context context) {
        record("pageResume", context.getClass().getName());
    }

    public static void onResume(Context context, String pageName) {
        record("pageResume", context.getClass().getName(), pageName);
    }

    public static void onPause(Context context) {
        record("pagePause", context.getClass().getName());
    }

    public static void setPageTraceName(Context context, String pageTraceName) {
        record("pageTraceName", context.getClass().getName(), pageTraceName);
    }

    public static void setCustomData(String type, String key, Object value) {
        record("custom", type, key, value);
    }

    public static void setCustomData(String type, String key, Object value, boolean isImportant) {
        record("custom", type, key, value, isImportant);
    }

    public static void setCustomData(String type, String key, Object value, boolean hasTiming, boolean isImportant) {
        record("custom", type, key, value, hasTiming, isImportant);
    }

    public static void setBusiExceptionData(String a, String b, String c, String d, String e,
                                            String f, String g, String h, String i) {
        record("busiException", a, b, c, d, e, f, g, h, i);
    }

    public static void setPerfData(String a, String b, String c, String d, String e) {
        record("perf", a, b, c, d, e);
    }

    /** Starts timing a module and returns the id its later timings are reported under. */
    public static String moduleStart(String moduleName, String pageName) {
        String moduleId = moduleName + "-" + moduleCounter.incrementAndGet();
        record("moduleStart", moduleName, pageName, moduleId);
        return moduleId;
    }

    public static void setModuleInitTimeData(ModuleDataType type, String moduleId) {
        record("moduleTime", type, moduleId, System.currentTimeMillis());
    }

    public static void setModuleTime(String moduleId, long t1, long t2, long t3, long t4, long t5, long t6) {
        record("moduleTimes", moduleId, t1, t2, t3, t4, t5, t6);
    }

    public static void setAppLaunchTimeData(AppLaunchType type, String activityName, long millis) {
        record("appLaunch", type, activityName, millis);
    }

    /** The start-up settings; start(Application) switches collection on. */
    public static class Build {
        private boolean debug;

        public Build setMAAKey(String maaKey) {
            return this;
        }

        public Build enableHttpAccelerate(boolean enable) {
            return this;
        }

        public Build enableHttpsAccelerate(boolean enable) {
            return this;
        }

        public Build setChannel(String channel) {
            return this;
        }

        public Build enableLocation(boolean enable) {
            return this;
        }

        public Build enableDebug(boolean enable) {
            debug = enable;
            return this;
        }

        public Build enableCrash(boolean enable) {
            return this;
        }

        public Build enableNativeCrash(boolean enable) {
            return this;
        }

        public Build setUrlsitOrprd(int urlsitOrprd) {
            return this;
        }

        public Build setEnv(String env) {
            return this;
        }

        public void start(Application application) {
            record("start", appKey, debug);
        }
    }
}
