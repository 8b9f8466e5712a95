/*
 * Collects device, interaction and sensor data for an application and turns it into encrypted,
 * hashed strings that callers attach to scene requests such as login or payment. init registers
 * activity lifecycle callbacks, maps each declared activity to a numeric id, and starts a
 * background thread. That thread repeatedly calls makeRequest and processResult to fetch a token
 * and key material from a server. processResult stores that material through CommonUtil and posts
 * handler messages, which either install a hooker for tracked activities or, after a minute of
 * sensor capture, post the sensor payload. The token, request times and pending activities are
 * shared between the lifecycle callbacks, the polling thread, the AsyncTasks and the handler.
 */
package com.mivaro.mmds;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.mivaro.mmds.hookway.ActivityHook;
import com.mivaro.mmds.hookway.BaseHook;
import com.mivaro.mmds.hookway.ViewHook;
import com.mivaro.mmds.utils.CustomHandler;
import com.mivaro.mmds.utils.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Singleton that also receives handler messages through CustomHandler.HandlerCallback. Obtain it
 * only via getInstance, and call init with an Application before expecting a token.
 */
public class CollectorCC implements CustomHandler.HandlerCallback {
    private final int HTTP_TIME_OUT = 5000;
    /**
     * The two %s slots take the URL-encoded appCode and the encoded request payload, filled in
     * makeRequest.
     */
    private final String URL_EXT = "?appCode=%s&ext=%s";
    /**
     * Message codes for handleMessage: MSG_ENDSENSOR sends the captured sensor data, and
     * MSG_LAUNCH_HOOK installs the hooker using msg.obj as its flag.
     */
    private final int MSG_ENDSENSOR = 1;
    private final int MSG_LAUNCH_HOOK = 2;
    private static volatile CollectorCC sCollector;
    /**
     * Elapsed-realtime of the last successful token response. Zero means there has been none yet,
     * so isTimeOut returns false until the first success.
     */
    private static long mLastTokenMills;
    private Object mLock = new Object();
    private String appCode;
    private String uuid = "";
    /**
     * Maps each declared activity class name to its getNameId hash. It is null if the package
     * lookup in collectActivities failed.
     */
    public HashMap<String, Integer> names;
    /**
     * Empty means no valid token. That selects the shorter polling interval and makes getMMDSData
     * fire a ReInitTask.
     */
    private String token = "";
    private String URL_INIT_PATTERN;
    private String URL_AROUND_PATTERN = "";
    /**
     * Activities started before the hooker exists. launchEventCollect hooks them once a hooker is
     * created, and stop or destroy removes them.
     */
    private List<Activity> initActivities = new ArrayList<Activity>();
    private boolean flag = true;
    /**
     * Wall-clock time of the last makeRequest, used to throttle requests. processResult resets it
     * to 0 on an empty result so the next attempt is not rejected.
     */
    private long mLastRequestMills = 0;
    private Application context;
    /**
     * Class name of the last resumed activity, read by getCurrentPageInfo.
     */
    private static String mCurrentActivityName;
    private BaseHook mHooker = null;
    private final Application.ActivityLifecycleCallbacks sLifeCycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            try {
                // Until the first MSG_LAUNCH_HOOK creates mHooker, started activities are queued
                // instead of hooked.
                if (isHookerReady()) {
                    mHooker.hookActivity(activity);
                } else {
                    initActivities.add(activity);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            try {
                mCurrentActivityName = activity.getClass().getName();
                if (isHookerReady()) {
                    int nameId = 0;
                    if (names != null) {
                        nameId = names.get(mCurrentActivityName).intValue();
                    }
                    long nowMills = SystemClock.uptimeMillis();
                    // getNameId returns Math.abs of the hash, which is negative only for
                    // Integer.MIN_VALUE, so this check drops only that case. Resume events are
                    // logged with type 5 and the activity's id.
                    if (nameId >= 0) {
                        EventLog.getInstance().addEvent(new EventEntity(nowMills, 5, 0, nameId, 0, 0, 0));
                    }
                }
                // Every resume also checks token age, so a stale token is refreshed when the user
                // returns to a screen.
                CollectorCC.getInstance().checkRefreshToken();
            } catch (Exception e) {

            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            try {
                if (isHookerReady()) {
                    mHooker.unHookActivity(activity);
                }
                // Removing finished activities keeps a later launchEventCollect from hooking
                // activities that are no longer visible.
                if (initActivities.contains(activity)) {
                    initActivities.remove(activity);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            try {
                if (isHookerReady()) {
                    mHooker.unHookActivity(activity);
                }
                if (initActivities.contains(activity)) {
                    initActivities.remove(activity);
                }
            } catch (Exception e) {

            }
        }

    };

    /**
     * Double-checked locking on the volatile sCollector ensures only one instance is created, even
     * with concurrent first calls.
     */
    public static CollectorCC getInstance() {
        if (sCollector == null) {
            synchronized (CollectorCC.class) {
                if (sCollector == null) {
                    sCollector = new CollectorCC();
                }
            }
        }
        return sCollector;
    }

    private CollectorCC() {
        // The handler is created here so that messages posted from processResult always have a
        // target.
        mHandler = new CustomHandler(this);
    }

    /**
     * Only the first call with a non-null context does anything; later calls return immediately.
     * API levels below ICE_CREAM_SANDWICH throw, because registerActivityLifecycleCallbacks needs
     * that level. Exceptions after context is set are swallowed, so a failed init still blocks
     * retries.
     */
    public synchronized void init(Application context, String appCode, String flag) {
        if (this.context != null) return;
        if (context == null) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            throw new RuntimeException("unsupport os version");
        }
        try {
            this.context = context;
            this.appCode = appCode;
            uuid = CommonUtil.generateDeviceID(this.context);

            String host;
            // Chooses the backend host from flag. The choice is stored in CommonUtil so every
            // later URL uses it.
            if (flag.equalsIgnoreCase("")) {
                host = "env-sit.example";
            } else if (flag.equalsIgnoreCase("")) {
                host = "";
            } else if (flag.equalsIgnoreCase("")) {
                host = "env-pre.example";
            } else if (flag.equalsIgnoreCase("")) {
                host = "env-poc.example";
            } else {
                host = "";
            }
            CommonUtil.setHost(host);
            // makeRequest rebuilds this pattern from the stored host on each request.
            URL_INIT_PATTERN = String.format("", host) + "/androidInit.json" + URL_EXT;

            CommonUtil.setMMDSTime(0);
            EventLog.getInstance();
            // Callbacks are registered before InitThread starts, so activities started while the
            // first request is in flight land in initActivities.
            this.context.registerActivityLifecycleCallbacks(sLifeCycle);
            CommonUtil.setInitTime(System.currentTimeMillis());
            names = collectActivities(this.context);
            CommonUtil.setAppVersionName(CommonUtil.getAppVersionCodeName(context));
            new InitThread().start();
        } catch (Exception e) {
        }
    }


    private boolean isHookerReady() {
        return mHooker != null;
    }

    /**
     * Folds each character into h by XORing in (h << 8) + (h >>> 3) + char, with int overflow
     * wrapping. Example: "A" gives 65. For "AB", the step value is 16640 + 8 + 66 = 16714, and 65
     * ^ 16714 = 16651.
     */
    private int getNameId(String name) {
        char[] cs = name.toCharArray();
        int h = 0;
        for (int i = 0; i < cs.length; i++) {
            h ^= (h << 8) + (h >>> 3) + cs[i];
        }
        return Math.abs(h);
    }


    private CustomHandler mHandler = null;

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MSG_ENDSENSOR:
                    // The send flag is cleared before sending, so repeated MSG_ENDSENSOR messages
                    // post at most once until the flag is set again.
                    if (CommonUtil.getSendMsgFlag()) {
                        CommonUtil.setSendMsgFlag(false);
                        String data = CollectorCC.getInstance().getGYRDATA();
                        StringBuffer sb = new StringBuffer();
                        // The payload goes out as a form-encoded data= body in AroundMsgSendTask.
                        sb.append("data=" + URLEncoder.encode(data, "utf-8"));

                        new AroundMsgSendTask().execute(sb.toString());
                    }
                    break;
                case MSG_LAUNCH_HOOK:
                    // msg.obj is a boxed Integer: 1 selects ActivityHook and 0 selects ViewHook in
                    // launchEventCollect.
                    int flag = (Integer) msg.obj;
                    launchEventCollect(flag);
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Once the token has expired, this clears the token and key material and sets the time stamp
     * factor to "1". With an empty token, the next InitThread sleep is then 1 * 2 = 2 minutes.
     */
    private void resetToken() {
        if (isTimeOut()) {
            token = "";
            CommonUtil.setTimeStamp("1");
            CommonUtil.setTeaky("");
            CommonUtil.setCodeKey("");
            CommonUtil.setEvtTrack("");
        }
    }

    /**
     * Token lifetime in minutes is the stored time stamp value times 15 when a token exists, and
     * times 2 when it does not. Example: "96" without a token gives 192 minutes, and "1" with a
     * token gives 15. A non-numeric value makes parseLong throw.
     */
    private boolean isTimeOut() {
        if (mLastTokenMills == 0) {
            return false;
        }
        long min = 1000 * 60;
        String timeStampValue = CommonUtil.getTimeStamp();
        long times = token.isEmpty() ? (Long.parseLong(timeStampValue) * 2 * min) : (Long.parseLong(timeStampValue) * 15 * min);
        long diff = SystemClock.elapsedRealtime() - mLastTokenMills;
        return diff > times;
    }

    /**
     * on resume we should check if token is time out
     */
    private void checkRefreshToken() {
        if (isTimeOut()) {
            new ReInitTask().execute();
        }
    }


    /**
     * Allows a request only when more than HTTP_TIME_OUT (5000 ms) has passed since the last one.
     * Example: two calls 3 s apart make the second return "REJECT".
     */
    private boolean canSendInitRequest() {
        return (System.currentTimeMillis() - mLastRequestMills) > HTTP_TIME_OUT;
    }

    /**
     * Synchronized so InitThread and ReInitTask never overlap. It returns the body on HTTP 200,
     * null on any other status or error, and "REJECT" when throttled.
     */
    private synchronized String makeRequest() {
        if (!canSendInitRequest()) {
            return "REJECT";
        }
        // The time is stamped before any network work, so the throttle applies even when this
        // request then fails.
        mLastRequestMills = System.currentTimeMillis();
        String ext = null;
        HttpURLConnection conn = null;
        try {
            JSONObject json = new JSONObject();
            if (context != null) {
                json.put("", CommonUtil.getAppVersionName());
                int[] screenSize = CommonUtil.getScreenSize(context);
                json.put("", screenSize[0]);
                json.put("", screenSize[1]);
                json.put("", CommonUtil.getCustnum(context));
            }

            json.put("model", CommonUtil.getModel());
            json.put("apiLevel", CommonUtil.getApiLevel());
            json.put("uuid", uuid);
            json.put("", "2.6.6");
            json.put("", String.valueOf(CommonUtil.getInitTime()));
            json.put("display", Build.DISPLAY);
            json.put("appname", CommonUtil.getAppName(this.context));
            json.put("reqT", System.currentTimeMillis());
            json.put("pid", android.os.Process.myPid());
            // Payload pipeline: JSON text, then HloveyRC4, then UTF-8 bytes, then Base64 with no
            // line breaks. The MD5 of the Base64 text is appended after it.
            ext = Base64.encodeToString(CommonUtil.HloveyRC4(json.toString(), ""
            ).getBytes("utf-8"), Base64.NO_WRAP);
            String md5 = CommonUtil.encryptionMd5(ext.getBytes("utf-8"));
            StringBuffer sb = new StringBuffer();
            sb.append(ext);
            sb.append(md5);
            String host = CommonUtil.getHost();
            // Rebuilt on every request so a host set after init is picked up.
            URL_INIT_PATTERN = String.format("", host) + "/androidInit.json" + URL_EXT;


            // Both query values are URL-encoded, because Base64 output can contain +, / and =.
            String urlString = String.format(URL_INIT_PATTERN, URLEncoder.encode(appCode, "UTF-8"), URLEncoder.encode(sb.toString(), "UTF-8"));
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(HTTP_TIME_OUT);
            conn.setConnectTimeout(HTTP_TIME_OUT);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = inputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, length);
                }
                inputStream.close();
                bos.close();

                // The body is decoded with the platform default charset.
                return new String(bos.toByteArray());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return of the body, so the connection is
            // always released.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }


    /**
     * An empty or null result counts as failure: it clears the throttle, token and time stamp
     * factor, then still launches a ViewHook with flag 0. "REJECT" changes nothing.
     */
    private synchronized void processResult(String result) {
        if (TextUtils.isEmpty(result)) {
            mLastRequestMills = 0;
            CommonUtil.setTimeStamp("1");
            token = "";
            mHandler.sendMessage(mHandler.obtainMessage(MSG_LAUNCH_HOOK, 0));
            return;
        } else if ("REJECT".equals(result)) {
            return;
        }
        try {
            JSONObject resultMsg = new JSONObject(result);
            String resultCode = resultMsg.getString("code");
            boolean collectFlag = resultMsg.getBoolean("collectFlag");
            // The token is stored before resultCode is checked, so a non-200 response still
            // replaces it.
            token = resultMsg.getString("token");
            boolean isHook = false;
            String uuid = resultMsg.getString("uuid");
            String guid = resultMsg.getString("guid");

            if (resultMsg.has("")) {
                int switches = resultMsg.getInt("");
                CommonUtil.setSwitch(switches);
            }

            String collectNum = resultMsg.getString("collectNum");
            CommonUtil.setCollectNum(collectNum);

            // guid character 33 is the sensor switch and characters 34 to 35 are the sensor
            // setting. A guid shorter than 36 throws, which leads to the catch below.
            String sensorswitch = guid.substring(33, 34);
            String sensordata = guid.substring(34, 36);

            if ("200".equals(resultCode) && sensorswitch.equals("1")) {
                CommonUtil.setSensorData(sensordata);

                if (context != null) {
                    AroundMsg.getInstance(context).startSensor();
                    // Sensor capture ends after 60 s through MSG_ENDSENSOR, whose path reaches
                    // getGYRDATA and endSensor.
                    mHandler.sendEmptyMessageDelayed(MSG_ENDSENSOR, 1000 * 60);
                }
            }

            if ("200".equals(resultCode) && collectFlag) {
                // uuid is sliced by position: 0-1 time stamp, 2-9 teaky, 10-19 codeKey, 20-22
                // evtTrack, and an optional 23rd character as the page flag. Example: a leading
                // "15" gives a 15 * 15 = 225-minute token lifetime.
                String timeStamp = uuid.substring(0, 2);

                String teaky = uuid.substring(2, 10);
                String codeKey = uuid.substring(10, 20);
                String evtTrack = uuid.substring(20, 23);
                String collectCDPFlag = null;
                if (uuid.length() > 23) {
                    collectCDPFlag = uuid.substring(23, 24);
                }

                CommonUtil.setTimeStamp(timeStamp);
                CommonUtil.setTeaky(teaky);
                CommonUtil.setCodeKey(codeKey);
                CommonUtil.setEvtTrack(evtTrack);
                // Resetting the init time makes getMMDSData intervals count from this response.
                CommonUtil.setInitTime(System.currentTimeMillis());
                isHook = CommonUtil.isSwitchOpened(16);
                int flag = isHook ? 1 : 0;
                mHandler.sendMessage(mHandler.obtainMessage(MSG_LAUNCH_HOOK, flag));
                // The token lifetime starts here, after the hook message is queued.
                mLastTokenMills = SystemClock.elapsedRealtime();
                boolean postPageFlag = "1".equals(collectCDPFlag);
                if (postPageFlag) {
                    // postPageInfo runs on the calling thread and returns early on the main
                    // thread.
                    postPageInfo();
                }
            } else {
                // For a refused or non-collecting response, factor "96" makes the next sleep 192
                // minutes without a token, or 1440 minutes if a token was returned.
                CommonUtil.setTimeStamp("96");
            }
        } catch (Exception e) {
            // Any parse or slicing error still starts collection with flag 0.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_LAUNCH_HOOK, 0));
        }
    }

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private void postPageInfo() {
        // Skipped on the UI thread, so the post made through HttpUtils does not run there.
        if (isMainThread()) return;
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("", CommonUtil.getHost()));
        sb.append("/pageInfo/pageInfo.json");
        sb.append("?channel=2");
        sb.append("&bundleName=").append(CommonUtil.getAppName(context));
        sb.append("&bundleId=").append(context.getPackageName());
        sb.append("&userId=").append(CommonUtil.getCustnum(context));
        if (TextUtils.isEmpty(uuid)) {
            uuid = CommonUtil.generateDeviceID(context);
        }
        sb.append("&uuid=").append(uuid);
        HttpUtils.onHttpPost(sb.toString(), names);
    }

    private class InitThread extends Thread {
        @Override
        public void run() {
            // Each pass requests, processes, sleeps for the token lifetime, then clears expired
            // values. An interrupt ends the sleep early, but the loop continues.
            while (flag) {
                try {
                    String result = makeRequest();
                    processResult(result);
                    String timeStampValue = CommonUtil.getTimeStamp();
                    // Same formula as isTimeOut, so the thread wakes when the token reaches its
                    // lifetime. Example: after success with "15", it sleeps 225 minutes.
                    long sleepMills = token.isEmpty() ? (Long.parseLong(timeStampValue) * 2 * 60 * 1000) : (Long.parseLong(timeStampValue) * 15 * 60 * 1000);
                    Thread.sleep(sleepMills);
                } catch (InterruptedException e) {

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called after waking, so an expired token is cleared before the next request.
                resetToken();
            }
        }
    }

    private void launchEventCollect(int flag) {
        // Acts only above JELLY_BEAN_MR2. The hooker is created once, so the flag of the first
        // message fixes its type for the whole run.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {

                if (mHooker == null) {
                    if (flag == 1) {
                        mHooker = new ActivityHook(flag);
                    } else {
                        mHooker = new ViewHook(flag);
                    }
                }
                // Pending activities stay in the list until stopped or destroyed, so each launch
                // message hooks all of them.
                for (int i = 0; i < initActivities.size(); i++) {
                    Activity  activity = initActivities.get(i);
                    mHooker.hookActivity(activity);
                }
                // Hook type 0 also needs the global window manager hooked.
                if (mHooker.getHookType() == 0) {
                    HookUtils.hookGlobalWindowManager();
                }
            } catch (Exception ex) {

            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                    }
                }
            }
        }

    }

    /**
     * Returns null on any failure, for example when the package declares no activities and
     * pi.activities is null.
     */
    private HashMap<String, Integer> collectActivities(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo pi = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = pi.activities;

            HashMap<String, Integer> list = new HashMap<String, Integer>();
            for (int i = 0; i < activities.length; ++i) {
                list.put(activities[i].name, getNameId(activities[i].name));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same encoding as makeRequest, with the token, sensor readings and device details,
     * and stops the sensor on success. On error it returns the partial ext and md5, then "_._" and
     * the Base64 of the exception text.
     */
    public String getGYRDATA() {
        String ext = "";
        String md5="";
        try {
            if (context == null) {
                throw new RuntimeException("context is null");
            }

            if (TextUtils.isEmpty(uuid)) {
                uuid = CommonUtil.generateDeviceID(context);
            }
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("dfpToken", CommonUtil.loadLocalFptoken(context));
            json.put("uuid", uuid);
            json.put("data", AroundMsg.getInstance(context).getSensorData());
            json.put("", CommonUtil.getAppVersionCodeName(context));
            json.put("", CommonUtil.getCustnum(context));
            json.put("", CommonUtil.getBatteryInfo(context));
            json.put("", CommonUtil.getLocationInfo(context));
            json.put("status", AroundMsg.getInstance(context).getGyroStatus());
            json.put("model", CommonUtil.getModel());
            ext = Base64.encodeToString(CommonUtil.HloveyRC4(json.toString(), "").getBytes("utf-8"), Base64.NO_WRAP);
            md5 = CommonUtil.encryptionMd5(ext.getBytes("utf-8"));
            StringBuffer sb = new StringBuffer();
            sb.append(ext);
            sb.append(md5);
            sb.append("");
            AroundMsg.getInstance(context).endSensor();
            return sb.toString();
        } catch (Exception e) {
            StringBuffer sb = new StringBuffer();
            sb.append(ext);
            sb.append(md5);
            sb.append("_._");
            sb.append(Base64.encodeToString(e.toString().getBytes(), Base64.NO_WRAP));
            sb.append("");
            return sb.toString();
        }
    }


    public String getMMDS(SCENECC sceneCC) {
        return getMMDSData(sceneCC.type);
    }

    /**
     * Uses app as the context only if init never set one, so scenes still work without init.
     */
    public String getMMDS(Application app, SCENECC sceneCC) {
        if (this.context == null) {
            if (app != null) {
                this.context = app;
            }
        }
        return getMMDSData(sceneCC.type);
    }

    /**
     * Callable from WebView JavaScript when this instance is registered as a JS interface. The raw
     * scene type number is passed through.
     */
    @JavascriptInterface
    public String getJSMMDS(int type) {
        return getMMDSData(type);
    }


    /**
     * Fields are joined with "..." in a fixed order: scene type, events, appCode, uuid, timeid,
     * pid, gyro status, first entity time, the version literal, current time and user id, with
     * page info optional last. Output is token + "_._" + encrypted text + its MD5.
     */
    private String getMMDSData(int type) {
        String ext = "";
        try {
            // A fallback appCode derived from the API level, used when init never supplied one.
            if (TextUtils.isEmpty(appCode)) {
                appCode = "e_AppCode_" + Build.VERSION.SDK_INT;
            }
            if (TextUtils.isEmpty(uuid) && context != null) {
                uuid = CommonUtil.generateDeviceID(context);
            }
            // A missing token triggers an asynchronous refresh, but this call still proceeds with
            // the empty token.
            if (TextUtils.isEmpty(token)) {
                new ReInitTask().execute();
            }
            long interval = System.currentTimeMillis() - CommonUtil.getInitTime();
            // The previous interval feeds getRandomId before being replaced, so each result
            // depends on the call before it.
            String timeid = CommonUtil.getRandomId(interval, CommonUtil.getTimeInterval());
            CommonUtil.setTimeInterval(interval);

            String evevtLog = "";
            evevtLog = EventLog.getInstance().collectEvents();
            // Strips list punctuation from the collected events. Example: "[a, b]" becomes "ab".
            evevtLog = evevtLog.replace(", ", "").replace("[", "").replace("]", "");
            StringBuffer sb = new StringBuffer();
            sb.append(type);
            sb.append("...");
            sb.append(evevtLog);
            sb.append("...");
            sb.append(appCode);
            sb.append("...");
            sb.append(uuid);
            sb.append("...");
            sb.append(timeid);
            sb.append("...");
            sb.append(android.os.Process.myPid());
            sb.append("...");
            sb.append(AroundMsg.getInstance(context).getGyroStatus());
            sb.append("...");
            sb.append(String.valueOf(CommonUtil.getFirstEntityTime()));
            sb.append("...");
            sb.append("2.6.6");
            sb.append("...");
            sb.append(System.currentTimeMillis());
            sb.append("...");
            String userId = CommonUtil.getCustnum(context);
            sb.append(userId);
            sb.append("...");

            if (CommonUtil.isSwitchOpened(64)) {
                String curPageInfo = getCurrentPageInfo();
                sb.append(curPageInfo);
            }


            String teaky = CommonUtil.getTeaky();
            // Encrypted with the teaky from the last successful response, which resetToken empties
            // on expiry.
            ext = CommonUtil.encryptSelf69(sb.toString(), teaky);


            String md5 = CommonUtil.encryptionMd5(ext.getBytes("utf-8"));
            StringBuffer msb = new StringBuffer();
            msb.append("");
            msb.append(token);
            msb.append("_._");
            msb.append(ext);
            msb.append(md5);
            return msb.toString();
        } catch (Exception e) {
            // On failure, returns the token and whatever ext was computed, separated by "_._".
            StringBuffer esb = new StringBuffer();
            esb.append("");
            esb.append(token);
            esb.append("_._");
            esb.append(ext);
            esb.append("_._");
            esb.append("");
            return esb.toString();
        }
    }

    private String getCurrentPageInfo() {
        // Builds "name--id". Example: "com.a.Main" with id 42 gives "com.a.Main--42". Past 100
        // characters only the last dotted segment is kept, giving ".Main--42". A name missing from
        // the map leaves the result as "".
        if (TextUtils.isEmpty(mCurrentActivityName)) return "";
        String activityName = mCurrentActivityName;
        int nameId = 0;
        String result = "";
        try {
            if (names != null) {
                nameId = names.get(activityName).intValue();
            }
            result = activityName + "--" + nameId;
        } catch (Exception ex) {

        }
        try {
            if (result.length() > 100) {
                activityName = activityName.substring(activityName.lastIndexOf("."));
                result = activityName + "--" + nameId;
            }
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * POSTs the form body in params[0] to the host plus /hmGinfo.gif with 10 s timeouts. The
     * response is read and then discarded.
     */
    class AroundMsgSendTask extends AsyncTask<String, String, Void> {
        @Override
        protected Void doInBackground(String... params) {
            HttpURLConnection conn = null;
            try {
                String host = CommonUtil.getHost();
                URL_AROUND_PATTERN = String.format("", host) + "/hmGinfo.gif";
                URL url = new URL(URL_AROUND_PATTERN);
                conn = (HttpURLConnection) url.openConnection();

                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setUseCaches(false);
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.connect();

                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // writeBytes writes only the low byte of each char. The body here is URL-encoded,
                // so it is ASCII.
                dos.writeBytes(params[0]);
                dos.close();

                if (conn.getResponseCode() == 200) {
                    InputStream inputStream = conn.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    byte[] buffer = new byte[1024];
                    int d = 0;
                    while ((d = inputStream.read(buffer)) != -1) {
                        bos.write(buffer, 0, d);
                    }
                    bos.flush();
                    bos.close();
                    inputStream.close();
                    String result = new String(bos.toByteArray());
                }
            } catch (Exception e) {

            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }
    }


    /**
     * A one-off request and process run off the UI thread. It shares makeRequest's lock and
     * throttle with InitThread, so it may just get "REJECT".
     */
    public class ReInitTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            String result = makeRequest();
            processResult(result);
            return null;
        }
    }

    /**
     * Each scene's type number becomes the first field of the getMMDSData payload.
     */
    public enum SCENECC {
        LOGIN(1), VOUCHER(2), RUSH(3), VOTE(4), SIGN(5), REGISTER(6), LOGOUT(7), REDPACK(8), OTHER(9), VALIDATE(10), PAY(11);
        private int type = 0;

        SCENECC(int type) {
            this.type = type;
        }
    }
}
