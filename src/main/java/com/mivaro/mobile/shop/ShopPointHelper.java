/*
 * Finds nearby one-hour delivery stores for the device location, the selected delivery receiver or
 * a poi address, keeps each result both in a static bean and in a SharedPreferences file per
 * source, and tells the app when its startup data is ready. Requests start from four places: the
 * auto-login event, the public gps/loc entry getShopOneHour, the city watcher registered on
 * LocationService, and the pre-select path onCitySelectBefore. All of them reach
 * ShopTaskUtil.taskWithSwitch and store results through bindOneHourBean. The paths share static
 * state: taskState and isNeedWaiting track requests in flight, locReadyToWaiting and
 * needCallbackHome hold back the startup callback, and task_before tracks pre-select requests.
 * Readers either get cached beans at once or queue listeners that are drained when the running
 * request or the startup sequence finishes.
 */
package com.mivaro.mobile.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mivaro.mobile.R;
import com.mivaro.mobile.bean.shop.ShopOneHourBean;
import com.mivaro.mobile.bean.shop.ShopOneHourEvent;
import com.mivaro.mobile.bean.shop.ShopPointBean;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.shop.napa.NapaStoreHelper;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;
import com.mivaro.service.ebuy.utils.PBECoder;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 一小时达门店数据的请求与本地缓存
 */
public final class ShopPointHelper {
    private final static String TAG = " --- ShopPointHelper";
    /**
     * Values passed to setO2OState: "doing" holds back every startup completion until the state
     * changes, and "error" drops o2oStoreBean and stops init/gps results from refilling it.
     */
    public static final String O2O_STATE_OK = "ok";
    public static final String O2O_STATE_INITING = "doing";
    public static final String O2O_STATE_ERROR = "error";

    /**
     * Last auto-login outcome seen by the user-event handler. It starts at -1, and in that case
     * waitingMethod fires nothing for loc/gps_error, so the auto-login event itself releases the
     * waiting loc side.
     */
    private static int LOGIN_TYPE_INIT = -1;
    /**
     * Type tags. init, gps, address and poi each choose both the cache file and the static bean a
     * result goes into; an address type of o2o additionally routes a result into o2oStoreBean.
     */
    static final String TYPE_SNRECEIVER = "snReceiver";
    static final String TYPE_ADDRESS = "address";
    static final String TYPE_INIT = "init";
    static final String TYPE_GPS = "gps";
    static final String TYPE_POI = "POI";
    static final String TYPE_O2O = "o2o";
    static final String TYPE_O2O_INIT = "o2o_init";
    private static String currentType = "";
    /**
     * Progress of the startup one-shot request: Tasking while a restored receiver is queried, POI
     * while a poi query runs, NoAddress when nothing could be queried, TaskFinish once
     * queryOneHourTaskOnce returns or is skipped. waitingMethod reads it to decide whether the
     * startup callback may fire now.
     */
    private static WaitType isNeedWaiting = WaitType.Init;
    /**
     * Set to Tasking by queryOneHourTask just before sending and to TaskFinish in its callback;
     * while Tasking, onRealTimeShopOneHourComplete leaves queued real-time listeners waiting.
     */
    private static WaitType taskState = WaitType.Init;
    /**
     * Set by the auto-login branch so the next getShopOneHour(receiver) call goes through
     * queryOneHourTaskOnce; that call resets it, so only one request is affected.
     */
    private static boolean isAutoLoginTask = false;
    /**
     * Startup listeners queued before startup completes; created lazily by
     * addIEnterAppShopOneHourAllDataListener and cleared after onEnterAppShopOneHourCompleted has
     * called them.
     */
    private static ArrayList<IEnterAppOneHourAllDataListener> mEnterShopOneHourListeners;
    /**
     * Once true, new startup listeners are answered at once from the cache, unless o2o init is
     * still "doing".
     */
    private static boolean isEnterAppShopOneHourCompleted = false;
    private static ShopPointBean gpsShopPointBean;
    /**
     * Listeners waiting for the next finished queryOneHourTask; each is called once with the
     * cached bean for the current type and then removed.
     */
    private static ArrayList<IShopOneHourRealTimeDataListener> mRealTimeDataListeners = new ArrayList();
    /**
     * Copies of the flags stored in shop_one_hour_gps, refreshed by getOneHourType; first holds
     * the negation of the stored "first" flag.
     */
    private static boolean isGPS = false;
    private static boolean hasInit = false;
    private static boolean first = false;
    private static boolean isPoi = false;
    /**
     * True once the gps/loc side has finished and waits for the auto-login side. Whichever side
     * finishes later sees the flag and fires onEnterAppShopOneHourCompleted, so startup completes
     * after both.
     */
    private static boolean locReadyToWaiting = false;
    /**
     * Set when a startup completion arrived while o2o init was "doing"; setO2OState replays that
     * completion as soon as any state is set.
     */
    private static boolean needCallbackHome = false;
    private static String o2oInitState;
    private static boolean isEnterAppShopPointCompleted = false;
    /**
     * The pre-select result and its type are parked here until the city watcher applies them;
     * task_before_need_refresh asks the pre-select callback to apply its result itself because the
     * city change already happened.
     */
    private static boolean task_before_need_refresh = false;
    private static ShopOneHourBean tempOneHourBean = null;
    private static String tempOneHourBeanType = "";
    private static ShopPointHelper mShopPointHelper;

    /**
     * While true, the next queryOneHourTask result is also converted into a ShopPointBean.
     * coverToShopPoint clears it, and so do the paths that skip gps: a disabled gps switch, a
     * disabled poi switch in the one-shot query, gpsInitError and onAppErrorRestart.
     */
    private static boolean isNeedCoverToPoint = true;
    /**
     * Registered through addCItyChangeListener. On a city change it first handles a pending
     * pre-select request when the new address's search store mode is "no". Otherwise it throttles
     * with checkTimeInterval, clears caches that a receiver or poi change made stale, and then
     * queries the selected receiver or the poi address, or only notifies listeners with type 3
     * when neither applies.
     */
    private static LocationService.CityWatcher watcher = new LocationService.CityWatcher() {
        @Override
        public void onCityChanged(SNAddress oldAddress, SNAddress newAddress) {
            // An o2o-type new address drops the o2o bean so the next result can refill it.
            String mType = newAddress.getAddressType();
            if (TYPE_O2O.equals(mType)) {
                o2oStoreBean = null;
            }
            SuningLog.w(TAG, "-----ShopOneHour ----  onCityChanged---SEARCH_STORE_NO--"
                    + "-  new  ---//////////////////-----> " + newAddress.getSearchStoreMode());
            // With search store mode "no" no new request starts here; the outcome depends on
            // task_before as set by the pre-select path: 1 request in flight, 2 result parked, 3
            // nothing to query, anything else idle.
            if ("no".equals(newAddress.getSearchStoreMode())) {
                // Request still in flight: flag it so its callback runs onTaskCompleteBefore, and
                // drop the old address cache now.
                if ("1".equals(task_before)) {
                    task_before_need_refresh = true;
                    clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_ADDRESS);
                } else if ("2".equals(task_before)) {
                    task_before_need_refresh = false;
                    onTaskCompleteBefore(true, tempOneHourBean, tempOneHourBeanType, mType, com.mivaro.mobile.module.Module.getApplication(), "", "", "");
                } else if ("3".equals(task_before)) {
                    // Nothing could be queried: drop the address cache and release startup,
                    // real-time and event listeners with type 3.
                    clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_ADDRESS);
                    onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, true);
                    onRealTimeShopOneHourComplete(com.mivaro.mobile.module.Module.getApplication());
                    sendOneHourCItyChangeEventBus(true, 3);
                } else {
                    task_before_need_refresh = false;
                }
                return;
            }

            String oldCityUrlParams = oldAddress.toJSONString();
            String newCityUrlParams = newAddress.toJSONString();
            String oldType = oldAddress.getAddressType();
            SuningLog.i(TAG, "-----ShopOneHour ----  onCityChanged---old------//////////////////-----> " + oldType + "  " + oldCityUrlParams);
            SuningLog.i(TAG, "-----ShopOneHour ----  onCityChanged---new-----//////////////////-----> " + mType + "  " + newCityUrlParams);

            // Both checks run before the test below because each updates its own tracking state,
            // the last receiver and the last task time, even when the event is then skipped.
            boolean isSnReceiverChanged = isSnReceiverChanged();
            boolean checkTimeInterval = checkTimeInterval();

            SuningLog.e(TAG, "-----ShopOneHour----------onCityChanged----  checkTimeInterval()--- ----" + "//////////////////-----> timeInterval = " + checkTimeInterval + "     -isSnReceiver Changed = " + isSnReceiverChanged + " ---- " + lastSelectedReceiver);
            SuningLog.w(TAG, "-----ShopOneHour----------onCityChanged----   newAddress    poi = " + newAddress.getPoiName() + "   " + newAddress.getPoiId() + "     -  getLongitude = " + newAddress.getLongitude() + " ---- ");

            // Skip when the receiver is unchanged and the previous event or one-shot task was too
            // recent. Example: two events 1000 ms apart with the same receiver; the second returns
            // here, and a third 1000 ms later also returns, because every check restarts the
            // interval.
            if (!isSnReceiverChanged && !checkTimeInterval) {
                SuningLog.e(TAG, "-----ShopOneHour----------onCityChanged----  checkDoubleRequest()--- ----//////////////////-----> return ");
                return;
            }
            // A different receiver makes both address and poi caches stale, as well as the poi
            // address saved for waitingMethodForPoi.
            if (isSnReceiverChanged) {
                clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_ADDRESS);
                clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_POI);
                saveSPAddress(com.mivaro.mobile.module.Module.getApplication(), TYPE_POI, "");
            }

            isGPS = TYPE_GPS.equals(mType);
            saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), TYPE_GPS, isGPS);

            // isPoiChanged is true whenever either address has any poi id, so every move that
            // involves a poi clears these caches.
            boolean isAddressChanged = isPoiChanged(newAddress, oldAddress);
            if (isAddressChanged) {
                clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_ADDRESS);
                clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_POI);
                saveSPAddress(com.mivaro.mobile.module.Module.getApplication(), TYPE_POI, "");
            }

            UserService userService = (UserService) com.mivaro.mobile.module.Module.getService("user");
            if (userService != null) {
                // A selected receiver wins. The flags are set to gps false, first stored, poi
                // false, then the receiver is queried when checkPoiFusion returns 1 or 2; any
                // other result only notifies with type 3.
                if (userService.getSelectedReceiver() != null) {
                    saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), TYPE_GPS, false);
                    saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), "first", true);
                    saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), TYPE_POI, false);
                    SNReceiver mSNReceiver = userService.getSelectedReceiver();
                    SuningLog.i(TAG, "-----ShopOneHour ----  onCityChanged---upgrade ---->>>----> " + mSNReceiver.toJSONString());
                    String changed = ShopOneHourUtil.checkPoiFusion(mSNReceiver);
                    lastReceiver = mSNReceiver;
                    // Both fusion results query the receiver; getShopOneHour sends the poi id and
                    // coordinates only for 1.
                    if ("1".equals(changed)) {
                        getShopOneHour(com.mivaro.mobile.module.Module.getApplication(), mSNReceiver, false, null);
                    } else if ("2".equals(changed)) {
                        getShopOneHour(com.mivaro.mobile.module.Module.getApplication(), mSNReceiver, false, null);
                    } else {
                        onRealTimeShopOneHourComplete(com.mivaro.mobile.module.Module.getApplication());
                        sendOneHourCItyChangeEventBus(true, 3);
                    }
                } else if (isAddressChanged && !TextUtils.isEmpty(newAddress.getPoiId()) && !"9999999999999999".equals(newAddress.getPoiId())) {
                    saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), TYPE_GPS, false);
                    saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), "first", true);
                    saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), TYPE_POI, true);

                    getShopOneHour(com.mivaro.mobile.module.Module.getApplication(), newAddress, false);
                } else {
                    saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), TYPE_GPS, isGPS);
                    saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), "first", true);
                    saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), TYPE_POI, false);

                    clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_INIT);
                    clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_ADDRESS);
                    clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_POI);
                    onRealTimeShopOneHourComplete(com.mivaro.mobile.module.Module.getApplication());

                    sendOneHourCItyChangeEventBus(true, 3);
                }
            } else {
                SuningLog.i(TAG, "-----ShopOneHour ----  onCityChanged---userService---- null--> ");
                // Without the user service nothing can be queried, so only the listeners are
                // released.
                onRealTimeShopOneHourComplete(com.mivaro.mobile.module.Module.getApplication());
                sendOneHourCItyChangeEventBus(true, 3);
            }
            SuningLog.i(TAG, "-----ShopOneHour ---- ------------CityWatcher--------- end -----------===========////////////////=-> ");
        }
    };
    private static boolean initTime = true;
    private static ShopOneHourBean initOneHourBean;
    private static ShopOneHourBean gpsOneHourBean;
    private static ShopOneHourBean addressOneHourBean;
    private static ShopOneHourBean poiOneHourBean;
    private static String lastSelectedReceiver = "";
    private static String lastSelectedReceiverNo = "";
    private static ShopOneHourBean o2oStoreBean;
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static ShopOneHourBean autoLoginOneHourBean;
    private static SNReceiver lastReceiver;
    private static SNAddress lastAddress;

    /**
     * Entry for user events. Login, auto-login failure and logout are forwarded to
     * NapaStoreHelper. Auto login also restores the saved receiver and starts the one-shot query
     * that the startup sequence waits for; a null event is ignored.
     */
    public static void onSuningUserEvent(UserEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getEventType();
        if (UserEvent.TYPE_LOGIN == type) {
            NapaStoreHelper.onSuningUserEvent(type, null);
        } else if (UserEvent.TYPE_AUTO_LOGIN == type) {
            // Recorded for waitingMethod, which waits for the one-shot request only while this
            // holds the auto-login type.
            LOGIN_TYPE_INIT = UserEvent.TYPE_AUTO_LOGIN;
            UserService mUserService = (UserService) com.mivaro.mobile.module.Module.getService("user");
            if (mUserService != null) {
                // The saved receiver is read from encrypted preferences keyed by the login
                // customer number followed by selected_new_receiver.
                SNReceiver spReceiver = getSPReceiver("selected_new_receiver");
                ignoreAutoLoginSend = spReceiver != null;
                NapaStoreHelper.onSuningUserEvent(type, spReceiver);
                if (spReceiver != null) {
                    // Marks the one-shot request as in flight. getShopOneHour consumes
                    // isAutoLoginTask and uses queryOneHourTaskOnce, whose callback sets
                    // TaskFinish and fires startup completion if the loc side already waits.
                    isAutoLoginTask = true;
                    isNeedWaiting = WaitType.Tasking;
                    lastSelectedReceiver = spReceiver.getTotalAddress();
                    lastSelectedReceiverNo = spReceiver.getAddressNo();
                    String changed = ShopOneHourUtil.checkPoiFusion(spReceiver);
                    if ("1".equals(changed)) {
                        getShopOneHour(com.mivaro.mobile.module.Module.getApplication(), spReceiver, false, null);
                    } else if ("2".equals(changed)) {
                        getShopOneHour(com.mivaro.mobile.module.Module.getApplication(), spReceiver, false, null);
                    } else {
                        // Receiver cannot be queried: finish now and, if the loc side already
                        // waits, release startup with type 3.
                        isNeedWaiting = WaitType.TaskFinish;
                        isAutoLoginTask = false;
                        if (locReadyToWaiting) {
                            locReadyToWaiting = false;
                            onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, false);
                        }
                    }
                } else {
                    // No saved receiver: try a poi query (autoLogin false, so locReadyToWaiting is
                    // left alone). The POI state makes waitingMethod keep waiting for that query's
                    // result.
                    if (waitingMethodForPoi(TYPE_POI, false)) {
                        isNeedWaiting = WaitType.POI;
                    } else {
                        isNeedWaiting = WaitType.NoAddress;
                        if (locReadyToWaiting) {
                            locReadyToWaiting = false;
                            onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, false);
                        }
                    }
                }
            } else {
                // Without the user service the event is only forwarded, and a waiting loc side is
                // released at once.
                NapaStoreHelper.onSuningUserEvent(type, null);
                if (locReadyToWaiting) {
                    locReadyToWaiting = false;
                    onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, false);
                }
            }

            SuningLog.w(TAG, "-----getLocalShopPoint----  onSuningUserEvent   -----   ----->  TYPE_AUTO_LOGIN" + "  -- -------------ignoreAutoLoginSend-- " + ignoreAutoLoginSend);
        } else if (UserEvent.TYPE_AUTO_LOGIN_FAIL == type) {
            LOGIN_TYPE_INIT = UserEvent.TYPE_AUTO_LOGIN_FAIL;
            NapaStoreHelper.onSuningUserEvent(type, null);
        } else if (UserEvent.TYPE_LOGOUT == type) {
            // Clearing the last receiver makes the next isSnReceiverChanged report a change as
            // soon as any receiver is selected.
            lastSelectedReceiver = "";
            lastSelectedReceiverNo = "";
            clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_ADDRESS);
            NapaStoreHelper.onSuningUserEvent(type, null);
        }
    }

    /**
     * Returns null when the stored value is missing or empty, or when decryption or parsing
     * throws. The first 8 characters of the decrypted text are dropped before it is parsed into an
     * SNReceiver.
     */
    private static SNReceiver getSPReceiver(String key) {
        String string = SuningSP.getInstance().getPreferencesVal(getReceiverSPKey(key), "");
        if (!TextUtils.isEmpty(string)) {
            try {
                String pwd = "PBE_PASSWORD_PLACEHOLDER";
                String address = PBECoder.decrypty(pwd, string).substring(8);
                return SNReceiver.getSNReceiver(address);
            } catch (Exception e) {
                SuningLog.e("get sp receiver err " + e.toString());
            }
        }
        return null;
    }

    /**
     * Prefixes the key with the login customer number when the user service exists, so each
     * account keeps its own saved receiver; without the service the bare key is used.
     */
    private static String getReceiverSPKey(String key) {
        UserService userService = (UserService) com.mivaro.mobile.module.Module.getService("user");
        if (userService != null) {
            key = userService.getLoginCustNum() + key;
        }
        return key;
    }

    /**
     * Set on auto login to whether a saved receiver was found.
     */
    private static boolean ignoreAutoLoginSend;

    /**
     * Callback for the cached ShopPointBean; it receives null when nothing usable is stored.
     */
    public interface IShopHelperListener {
        void onShopPoint(ShopPointBean mShopPointBean);
    }

    /**
     * Receives one bean, or null when the request failed or nothing is cached for the current
     * type.
     */
    public interface IShopOneHourListener {
        void onShopOneHour(ShopOneHourBean shopOneHourBean);
    }

    /**
     * Receives the gps bean, the address or poi bean chosen by getOneHourType, and a third bean
     * that ShopOneHourUtil derives from those two.
     */
    public interface IShopOneHourAllDataListener {
        void onShopOneHourAllData(ShopOneHourBean initBean, ShopOneHourBean addressBean, ShopOneHourBean ocBean);
    }

    /**
     * Startup callback; besides the three all-data beans it gets one more bean derived from the
     * gps and address beans and an o2o address bean that ShopOneHourUtil builds from the context.
     */
    public interface IEnterAppOneHourAllDataListener {
        void onEnterAppShopOneHourAllData(ShopOneHourBean initBean, ShopOneHourBean addressBean, ShopOneHourBean ocBean, ShopOneHourBean ocOneHourBean, ShopOneHourBean o2oOneHourBean);
    }

    public interface IShopOneHourRealTimeDataListener {
        void onShopRealTimeOneHour(ShopOneHourBean shopOneHourBean);
    }

    /**
     * States for isNeedWaiting and taskState; see those fields for who sets each value.
     */
    private enum WaitType {
        Init,
        Tasking,
        NoAddress,
        TaskFinish,
        POI
    }

    /**
     * Reads the ShopPointBean that coverToShopPoint stored. A non-null listener gets exactly one
     * call, with null on empty or unparsable data, and the same bean is returned, so callers may
     * use either the callback or the return value.
     */
    public static ShopPointBean getLocalShopPoint(Context mContext, IShopHelperListener mShopHelperListener) {
        SharedPreferences sp = mContext.getSharedPreferences("shop_point_sp", Context.MODE_PRIVATE);
        String json = sp.getString("shop_point_data", "");
        SuningLog.w(TAG, "-----getLocalShopPoint----  getLocalShopPoint SP -----json  ----->   " + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                ShopPointBean mShopPointBean = new ShopPointBean(jsonObject);
                if (mShopHelperListener != null) {
                    mShopHelperListener.onShopPoint(mShopPointBean);
                }
                return mShopPointBean;
            } catch (Exception e) {
                if (mShopHelperListener != null) {
                    mShopHelperListener.onShopPoint(null);
                }
            }
        } else {
            if (mShopHelperListener != null) {
                mShopHelperListener.onShopPoint(null);
            }
        }
        return null;
    }

    /**
     * Written only by coverToShopPoint; apply() stores the value asynchronously.
     */
    private static void saveLocalShopPoint(Context mContext, String json) {
        SharedPreferences sp = mContext.getSharedPreferences("shop_point_sp", Context.MODE_PRIVATE);
        sp.edit().putString("shop_point_data", json).apply();
    }

    /**
     * With needRealTimeData, the listener is queued until the next request finishes. Otherwise the
     * cached bean is sent at once to mShopListener alone; the queued listeners keep waiting.
     */
    public static void getRealTimeShopOneHour(Context mContext, boolean needRealTimeData, IShopOneHourRealTimeDataListener mShopListener) {
        SuningLog.i(TAG, "-----getRealTimeShopOneHour----------------OneHourBean----------mContext--->" + mContext + "  " + needRealTimeData);
        // A null context or listener is ignored without any callback.
        if (mContext == null || mShopListener == null) {
            return;
        }
        final Context context = mContext;
        if (needRealTimeData) {
            addRealTimeShopOneHourListener(mShopListener);
        } else {
            getLocalShopOneHour(context, new IShopOneHourListener() {
                @Override
                public void onShopOneHour(ShopOneHourBean mOneHourBean) {
                    mShopListener.onShopRealTimeOneHour(mOneHourBean);
                }
            });
        }
    }

    /**
     * Nulls are ignored but duplicates are kept, so a listener added twice is called twice.
     */
    private static void addRealTimeShopOneHourListener(IShopOneHourRealTimeDataListener mShopOneHourRealTimeDataListener) {
        if (mShopOneHourRealTimeDataListener != null) {
            mRealTimeDataListeners.add(mShopOneHourRealTimeDataListener);
        }
    }

    /**
     * Drains the real-time listeners with the cached bean for the current type, but only while no
     * queryOneHourTask is in flight; otherwise they stay queued for that task's callback, which
     * calls this again.
     */
    private static void onRealTimeShopOneHourComplete(Context mContext) {
        SuningLog.i(TAG, "-----onRealTimeShopOneHourComplete--------------------------mContext--->" + mContext);
        if (mRealTimeDataListeners != null && mRealTimeDataListeners.size() > 0) {
            if (taskState == WaitType.Tasking) {//任务没有完成继续等待
                return;
            }
            final Context context = mContext;
            getLocalShopOneHour(context, new IShopOneHourListener() {
                @Override
                public void onShopOneHour(ShopOneHourBean mOneHourBean) {
                    // The size is taken once and checked on each step, guarding against the list
                    // shrinking inside a callback; listeners added during the loop are not called
                    // but are removed by clear().
                    int size = mRealTimeDataListeners.size();
                    for (int i = 0; i < size; i++) {
                        if (mRealTimeDataListeners.size() > i) {
                            mRealTimeDataListeners.get(i).onShopRealTimeOneHour(mOneHourBean);
                        }
                    }
                    mRealTimeDataListeners.clear();
                }
            });
        }
    }

    /**
     * Builds a JSON object with keys GPS, Address, O2OAddress, Recommended, RecommendedOc and
     * RecommendedSS. Each holds the resultData object of the matching bean, or an empty string
     * when that bean is null. Address is the address or poi bean depending on getOneHourType and
     * stays null for the gps, init and Nothing types; a null context yields an empty object.
     */
    public static JSONObject getLocalOneHourJson(Context mContext) {
        SuningLog.i(TAG, "-----getLocalShopOneHourAllData----------------OneHourBean----------mContext--->" + mContext);
        if (mContext == null) {
            return new JSONObject();
        }
        initOneHourBean(mContext);
        final String mType = getOneHourType(mContext);
        SuningLog.e(TAG, "-----getLocalShopOneHour----------------gps OneHourBean---> " + (gpsOneHourBean == null ? null : gpsOneHourBean.toJsonString()));
        String json = null;
        ShopOneHourBean address = null;
        if (TYPE_ADDRESS.equals(mType)) {
            address = addressOneHourBean;
            SuningLog.e(TAG, "-----getLocalShopOneHour----------------address OneHourBean---> " + (addressOneHourBean != null ? addressOneHourBean.toJsonString() : json));
        } else if (TYPE_POI.equals(mType)) {
            address = poiOneHourBean;
            SuningLog.e(TAG, "-----getLocalShopOneHour----------------poi OneHourBean---> " + (poiOneHourBean != null ? poiOneHourBean.toJsonString() : json));

        }
        // The three recommended beans are derived by ShopOneHourUtil from the gps bean and the
        // chosen address bean.
        ShopOneHourBean ocBean = ShopOneHourUtil.getCarefourStoreBean(gpsOneHourBean, address);
        ShopOneHourBean ocBeanMore = ShopOneHourUtil.getOcStoreBean(gpsOneHourBean, address);
        ShopOneHourBean ssBean = ShopOneHourUtil.getSSStoreBean(gpsOneHourBean, address);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GPS", gpsOneHourBean == null ? "" : gpsOneHourBean.toJsonObject().optJSONObject("resultData"));
            jsonObject.put("Address", address == null ? "" : address.toJsonObject().optJSONObject("resultData"));
            jsonObject.put("O2OAddress", o2oStoreBean == null ? "" : o2oStoreBean.toJsonObject().optJSONObject("resultData"));
            jsonObject.put("Recommended", ocBean == null ? "" : ocBean.toJsonObject().optJSONObject("resultData"));
            jsonObject.put("RecommendedOc", ocBeanMore == null ? "" : ocBeanMore.toJsonObject().optJSONObject("resultData"));
            jsonObject.put("RecommendedSS", ssBean == null ? "" : ssBean.toJsonObject().optJSONObject("resultData"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    static ShopOneHourBean getO2OStoreBean() {
        return o2oStoreBean;
    }

    /**
     * Synchronous: loads the cache on first use and calls the listener before returning. The
     * address slot gets the address or poi bean depending on getOneHourType, or null for the other
     * types.
     */
    public static void getLocalShopOneHourAllData(Context mContext, IShopOneHourAllDataListener mShopOneHourListener) {
        SuningLog.i(TAG, "-----getLocalShopOneHourAllData----------------OneHourBean----------mContext--->" + mContext);
        if (mContext == null || mShopOneHourListener == null) {
            return;
        }
        initOneHourBean(mContext);
        final String mType = getOneHourType(mContext);
        SuningLog.e(TAG, "-----getLocalShopOneHour----------------gps OneHourBean---> " + (gpsOneHourBean == null ? null : gpsOneHourBean.toJsonString()));
        String json = null;
        ShopOneHourBean address = null;
        if (TYPE_ADDRESS.equals(mType)) {
            address = addressOneHourBean;
            SuningLog.e(TAG, "-----getLocalShopOneHour----------------address OneHourBean---> " + (addressOneHourBean != null ? addressOneHourBean.toJsonString() : json));

        } else if (TYPE_POI.equals(mType)) {
            address = poiOneHourBean;
            SuningLog.e(TAG, "-----getLocalShopOneHour----------------poi OneHourBean---> " + (poiOneHourBean != null ? poiOneHourBean.toJsonString() : json));
        }
        ShopOneHourBean resultBean = ShopOneHourUtil.getCarefourStoreBean(gpsOneHourBean, address);
        mShopOneHourListener.onShopOneHourAllData(gpsOneHourBean, address, resultBean);
    }

    /**
     * Adapts the all-data callback to the startup listener shape; with a null listener only the
     * cache load happens.
     */
    public static void getLocalOneHourAllDataForHome(final Context mContext, final IEnterAppOneHourAllDataListener mListener) {
        getLocalShopOneHourAllData(mContext, new IShopOneHourAllDataListener() {
            @Override
            public void onShopOneHourAllData(ShopOneHourBean initBean, ShopOneHourBean addressBean, ShopOneHourBean carefourStoreBean) {
                if (mListener != null) {
                    mListener.onEnterAppShopOneHourAllData(initBean, addressBean, carefourStoreBean,
                            ShopOneHourUtil.getOcStoreBean(initBean, addressBean),
                            ShopOneHourUtil.getO2oAddressStoreBean(mContext));
                }
            }
        });
    }

    /**
     * Synchronous lookup: calls the listener once with the static bean for the type from
     * getOneHourType, or with null for the Nothing type. Since bindOneHourBean and
     * saveSPLocalShopOneHour handle init and gps together, the init and gps beans normally match.
     */
    public static void getLocalShopOneHour(Context mContext, IShopOneHourListener mShopOneHourListener) {
        SuningLog.i(TAG, "-----getLocalShopOneHour----------------OneHourBean----------mContext--->" + mContext);
        if (mContext == null || mShopOneHourListener == null) {
            return;
        }
        initOneHourBean(mContext);
        final String mType = getOneHourType(mContext);
        if (TYPE_GPS.equals(mType)) {
            mShopOneHourListener.onShopOneHour(gpsOneHourBean);
            currentType = TYPE_GPS;
            SuningLog.e(TAG, "-----getLocalShopOneHour----------------gps OneHourBean---> " + (gpsOneHourBean != null ? gpsOneHourBean.toJsonString() : null));

        } else if (TYPE_INIT.equals(mType)) {
            mShopOneHourListener.onShopOneHour(initOneHourBean);
            currentType = TYPE_INIT;
            SuningLog.e(TAG, "-----getLocalShopOneHour----------------Init OneHourBean---> " + (initOneHourBean != null ? initOneHourBean.toJsonString() : null));

        } else if (TYPE_ADDRESS.equals(mType)) {
            mShopOneHourListener.onShopOneHour(addressOneHourBean);
            currentType = TYPE_ADDRESS;
            SuningLog.e(TAG, "-----getLocalShopOneHour----------------address OneHourBean---> " + (addressOneHourBean != null ? addressOneHourBean.toJsonString() : null));

        } else if (TYPE_POI.equals(mType)) {
            mShopOneHourListener.onShopOneHour(poiOneHourBean);
            currentType = TYPE_POI;
            SuningLog.e(TAG, "-----getLocalShopOneHour----------------poi OneHourBean---> " + (poiOneHourBean != null ? poiOneHourBean.toJsonString() : null));

        } else {
            mShopOneHourListener.onShopOneHour(null);
            currentType = "";
            SuningLog.e(TAG, "-----getLocalShopOneHour----------------Nothing OneHourBean---> " + mType);
        }
    }

    /**
     * Reads the raw cached JSON for the current type without loading the static beans; returns an
     * empty string for the Nothing type or a null context.
     */
    public static String getLocalShopOneHourJson(Context mContext) {
        String mType = getOneHourType(mContext);
        String json = getSPLocalShopOneHour(mContext, "", mType);
        SuningLog.e(TAG, "-----getLocalShopOneHour----  getLocalShopOneHourJson-------> " + mType + " ----- " + json);
        return json;
    }

    /**
     * Decides which cached source is current, later rules overriding earlier ones: gps when the
     * gps flag is set; otherwise init until the first flag is stored, then Nothing; poi when the
     * poi flag is set; address when a receiver is selected or, while logged in or without a user
     * service, one is saved. Example: gps false, first stored, poi false, no receiver gives
     * Nothing.
     */
    private static String getOneHourType(Context mContext) {
        String mType = TYPE_GPS;
        isGPS = getIsGPSInSp(mContext, TYPE_GPS);
        first = !getIsGPSInSp(mContext, "first");
        isPoi = getIsGPSInSp(mContext, TYPE_POI);
        if (!isGPS) {
            mType = first ? TYPE_INIT : "Nothing";
        }

        if (isPoi) {
            mType = TYPE_POI;
        }

        UserService userService = (UserService) com.mivaro.mobile.module.Module.getService("user");
        if (userService != null) {
            if (userService.getSelectedReceiver() != null) {
                mType = TYPE_ADDRESS;
            } else if (userService.isLogin()) {
                SNReceiver spReceiver = getSPReceiver("selected_new_receiver");
                if (spReceiver != null) {
                    mType = TYPE_ADDRESS;
                }
                SuningLog.i(TAG, "-----ShopOneHour----getOneHourType--------------selected_new_receiver---> " + spReceiver);
            }
            SuningLog.i(TAG, "-----ShopOneHour----getOneHourType--------------getSelectedReceiver---> " + userService.isLogin() + "  " + userService.getSelectedReceiver());
        } else {
            SNReceiver spReceiver = getSPReceiver("selected_new_receiver");
            if (spReceiver != null) {
                mType = TYPE_ADDRESS;
            }
            SuningLog.i(TAG, "-----ShopOneHour----getOneHourType--------------selected_new_receiver---> " + spReceiver);
        }
        return mType;
    }

    /**
     * Builds a request from a receiver. With isAutoLoginTask set it goes through the one-shot
     * query, otherwise through queryOneHourTask. A null receiver instead calls back null when
     * isCheckInit is set, or serves the cached bean otherwise.
     */
    private static void getShopOneHour(Context mContext, SNReceiver mSNReceiver, boolean isCheckInit, IShopOneHourListener mShopOneHourListener) {
        if (mSNReceiver != null) {
            lastReceiver = mSNReceiver;
            SNAddress address = mSNReceiver.getAddress();
            String totalAddress = mSNReceiver.getTotalAddress();
            String addressNo = mSNReceiver.getAddressNo();
            String provinceCode = address.getProvincePDCode();
            String cityCode = address.getCityPDCode();

            String addressFusionFlag = mSNReceiver.getAddressFusionFlag();
            String canBeFusion = ShopOneHourUtil.checkPoiFusion(mSNReceiver);

            String poiId = "";
            String longitude = "";
            String latitude = "";
            // The poi id and coordinates go into the request only when checkPoiFusion returns 1;
            // for 2 the request relies on the address fields.
            if ("1".equals(canBeFusion)) {
                poiId = mSNReceiver.getPoiId();
                longitude = mSNReceiver.getLongitude();
                latitude = mSNReceiver.getLatitude();
            }

            String districtCode = ShopOneHourUtil.getDistrictCode5Num(address);
            String townCode = address.getTownPDCode();
            String addressType = address.getAddressType();

            // The string from resource base_shop_str_quanqu is removed from the total address
            // before it is sent.
            if (totalAddress != null && totalAddress.contains(mContext.getString(R.string.base_shop_str_quanqu))) {
                totalAddress = totalAddress.replace(mContext.getString(R.string.base_shop_str_quanqu), "");
            }

            String mType;
            // An empty total address falls back to the gps type; otherwise the address type is
            // used and the text is URL-encoded with URLEncoder.encode, which uses the platform
            // default charset.
            if (TextUtils.isEmpty(totalAddress)) {
                mType = TYPE_GPS;
            } else {
                mType = TYPE_ADDRESS;
                totalAddress = URLEncoder.encode(totalAddress);
            }
            String language = "58";
            String version = "android";
            String versionName = getVersionName(mContext);
            if (isAutoLoginTask) {
                isAutoLoginTask = false;
                queryOneHourTaskOnce(mContext, poiId,
                        longitude, latitude, totalAddress,
                        addressNo, provinceCode, cityCode,
                        districtCode, townCode, language,
                        version, versionName, mType,
                        addressFusionFlag, mShopOneHourListener);
            } else {
                queryOneHourTask(mContext, poiId,
                        longitude, latitude, totalAddress,
                        addressNo, provinceCode, cityCode,
                        districtCode, townCode, language,
                        version, versionName, mType,
                        addressType, addressFusionFlag, mShopOneHourListener);
            }
        } else {
            if (isCheckInit) {
                if (mShopOneHourListener != null) {
                    mShopOneHourListener.onShopOneHour(null);
                }
            } else {
                getLocalShopOneHour(mContext, mShopOneHourListener);
            }
        }
    }

    /**
     * Poi query for an address without a receiver. The address is kept in lastAddress and saved
     * under the poi key of shop_one_hour_address, so waitingMethodForPoi can repeat it on a later
     * start; coordinates are sent only when the poi id, latitude and longitude are all present.
     */
    private static void getShopOneHour(Context mContext, SNAddress mSNAddress, boolean needLocalData) {
        lastAddress = mSNAddress;
        saveSPAddress(mContext, TYPE_POI, mSNAddress.toJSONString());
        String provinceCode = mSNAddress.getProvincePDCode();
        String cityCode = mSNAddress.getCityPDCode();
        String districtCode = ShopOneHourUtil.getDistrictCode5Num(mSNAddress);
        String townCode = mSNAddress.getTownPDCode();

        String poiId = "";
        String longitude = "";
        String latitude = "";
        if (!TextUtils.isEmpty(mSNAddress.getPoiId())) {
            poiId = mSNAddress.getPoiId();
            if (!TextUtils.isEmpty(mSNAddress.getLatitude()) && !TextUtils.isEmpty(mSNAddress.getLongitude())) {
                longitude = mSNAddress.getLongitude();
                latitude = mSNAddress.getLatitude();
            }
        }


        String addressType = mSNAddress.getAddressType();

        String mType = TYPE_POI;
        String totalAddress = "";
        String addressNo = "";
        String language = "58";
        String version = "android";
        String versionName = getVersionName(mContext);

        queryOneHourTask(mContext, poiId,
                longitude, latitude, URLEncoder.encode(totalAddress),
                addressNo, provinceCode, cityCode,
                districtCode, townCode, language,
                version, versionName, mType,
                addressType, "", null);
    }

    /**
     * Public gps/loc entry. townCode also serves as a marker: "gps" selects the gps type, anything
     * else init, and a non-empty total address overrides both to address. Example: townCode "GPS"
     * gives the init type yet still reports LBS ready; "loc" gives init and is handled specially
     * by queryOneHourTask.
     */
    public static void getShopOneHour(Context mContext, String longitude, String latitude,
                                      String totalAddress, String addressNo, String provinceCode,
                                      String cityCode, String districtCode,
                                      String townCode, IShopOneHourListener mShopOneHourListener) {
        final String GPS_STR = "gps";
        String mType = GPS_STR.equals(townCode) ? TYPE_GPS : TYPE_INIT;
        if (!TextUtils.isEmpty(totalAddress)) {
            mType = TYPE_ADDRESS;
        }
        if ("GPS".equals(townCode) || GPS_STR.equals(townCode)) {
            ShopStoreManager.onLBSReady(true, longitude, latitude, cityCode, "gps");
        }
        String language = "58";
        String versionName = getVersionName(mContext);

        queryOneHourTask(mContext, "",
                longitude, latitude, totalAddress,
                addressNo, provinceCode, cityCode,
                districtCode, townCode, language,
                "android", versionName, mType,
                "", "", mShopOneHourListener);
    }

    /**
     * Main request path. It checks the switch for the source, marks taskState Tasking and sends
     * through ShopTaskUtil. The callback caches and binds the result, may convert it to a shop
     * point, completes startup or hands it to the auto-login pairing, posts a city-change event,
     * drains real-time listeners and re-registers the city watcher.
     */
    private static void queryOneHourTask(Context mContext, String poiId,
                                         String longitude, String latitude,
                                         String totalAddress, String addressNo,
                                         String provinceCode, String cityCode, String districtCode,
                                         String townCode, String language, String version, final String versionName,
                                         final String mType, final String addressType,
                                         final String addressFusionFlag,
                                         final IShopOneHourListener mShopOneHourListener) {
        // Every switch read may clear the cache of a disabled source as a side effect, even when
        // that source is not the one being queried.
        final boolean addressSwitch = getShopOneHourSwitch(mContext, "lookfor1timedizhi");
        final boolean gpsSwitch = getShopOneHourSwitch(mContext, "lookfor1timegps");
        final boolean poiSwitch = getShopOneHourSwitch(mContext, "o2oAddress");
        SuningLog.i(TAG, "-----ShopOneHour----queryOneHourTask--------------> gpsSwitch = " + gpsSwitch + " , addressSwitch = " + addressSwitch + " , poiSwitch = " + poiSwitch);
        initOneHourBean(mContext);
        // Disabled source: no request; startup, real-time and event listeners are released with
        // type 3.
        if (TYPE_ADDRESS.equals(mType)) {
            if (addressSwitch == false) {
                onEnterAppShopOneHourCompleted(mContext, false, 3, true);
                onRealTimeShopOneHourComplete(mContext);
                sendOneHourCItyChangeEventBus(true, 3);
                return;
            }
        } else if (TYPE_POI.equals(mType)) {
            if (poiSwitch == false) {
                onEnterAppShopOneHourCompleted(mContext, false, 3, true);
                onRealTimeShopOneHourComplete(mContext);
                sendOneHourCItyChangeEventBus(true, 3);
                return;
            }
        } else {
            if (gpsSwitch == false) {
                isNeedCoverToPoint = false;
                // For loc the startup callback is not fired directly; waitingForAutoLogin pairs it
                // with the auto-login side.
                if ("loc".equals(townCode)) {
                    waitingForAutoLogin("loc", true);
                } else {
                    onEnterAppShopOneHourCompleted(mContext, false, 3, true);
                    onRealTimeShopOneHourComplete(mContext);
                    sendOneHourCItyChangeEventBus(true, 3);
                }
                return;
            }
        }


        SuningLog.w(TAG, "-----ShopOneHourTask----  ShopOneHourTask--- ----start---> ");
        final Context context = mContext;
        final String finalTotalAddress = totalAddress;
        final String finalLongitude = longitude;
        final String finalLatitude = latitude;
        final String mTownCode = townCode;
        // loc results are bound with address type o2o_init, which does not match o2o, so they
        // reach o2oStoreBean only through the init/gps branch of bindOneHourBean.
        final String finalAddressType = "loc".equals(townCode) ? TYPE_O2O_INIT : addressType;
        // The marker values are stripped from townCode before it is sent; mTownCode keeps the
        // original value for the callback.
        if ("GPS".equals(townCode) || "loc".equals(townCode) || "gps".equals(townCode)) {
            townCode = "";
        }
        taskState = WaitType.Tasking;
        ShopTaskUtil.taskWithSwitch(mContext, poiId,
                longitude, latitude, totalAddress,
                addressNo, provinceCode, cityCode,
                districtCode, townCode, language,
                version, versionName, mType,
                addressFusionFlag, new SuningNetTask.OnResultListener() {
                    @Override
                    public void onResult(SuningNetTask suningNetTask, SuningNetResult result) {
                        SuningLog.i(TAG, "-----ShopOneHour----queryOneHourTask-----onResult-----> " + result.isSuccess() + "-------- >" + result.getErrorMessage() + "----" + ((ShopBaseTask) suningNetTask).resultData);
                        // result.getData() may be null on failure; bindOneHourBeanType then does
                        // nothing.
                        ShopOneHourBean mShopOneHourBean = (ShopOneHourBean) result.getData();
                        bindOneHourBeanType(mShopOneHourBean, mType);
                        if (result.isSuccess() && mShopOneHourBean != null) {
                            if (mShopOneHourListener != null) {
                                mShopOneHourListener.onShopOneHour(mShopOneHourBean);
                            }
                            // Only a successful non-null result is written to the cache file; a
                            // failure leaves the file as it was.
                            saveSPLocalShopOneHour(context, getSPShopOneHourKey(finalLongitude, finalLatitude), mShopOneHourBean.toJsonString(), mType);
                        } else {
                            if (mShopOneHourListener != null) {
                                mShopOneHourListener.onShopOneHour(null);
                            }
                        }
                        ShopOneHourUtil.setSNPMClick(context, result.isSuccess(), finalLongitude, finalLatitude, mShopOneHourBean, mType, lastReceiver
                                , lastAddress);
                        ShopOneHourUtil.setUOM(context, mTownCode, mType, "loc".equals(mTownCode), null, result, (ShopBaseTask) suningNetTask, result.isSuccess(), mShopOneHourBean, mType, lastReceiver
                                , lastAddress);

                        // needCover is computed before bindOneHourBean replaces the init and gps
                        // beans. Example: townCode "gps", no address bean and a null init bean
                        // give needCover true, so the result is converted to a shop point and an
                        // event is posted even though isNeedCoverToPoint may already be false.
                        boolean initAndGpsNotNull = initOneHourBean != null && gpsOneHourBean != null;
                        boolean needCoverForGps = "gps".equals(mTownCode) && addressOneHourBean == null;
                        boolean needCover = !initAndGpsNotNull && needCoverForGps;
                        SuningLog.i(TAG, "-----ShopOneHourTask----  补偿 --- --->townCode =" + mTownCode + " - " + String.valueOf(initOneHourBean) + " - " + String.valueOf(gpsOneHourBean) + " - " + String.valueOf(addressOneHourBean));
                        // A failed request binds null, which clears the static bean for its type
                        // while the cache file is kept.
                        bindOneHourBean(mShopOneHourBean, mType, finalAddressType);
                        if (isNeedCoverToPoint || needCover) {
                            coverToShopPoint(context, mShopOneHourBean);
                        }
                        // Startup completion: loc goes through the auto-login pairing; every other
                        // call fires now with type 1 for an empty total address and 2 otherwise.
                        if ("loc".equals(mTownCode)) {
                            waitingForAutoLogin("loc", true);
                        } else {
                            onEnterAppShopOneHourCompleted(context, result.isSuccess(), TextUtils.isEmpty(finalTotalAddress) ? 1 : 2, TYPE_ADDRESS.equals(mType));
                        }
                        // Event type: 3 for poi; for address, for needCover and for a "gps" town
                        // code, 1 when the total address is empty and 2 otherwise. An init request
                        // with another town code posts no event.
                        if (TYPE_POI.equals(mType)) {
                            sendOneHourCItyChangeEventBus(true, 3);
                        } else if (TYPE_ADDRESS.equals(mType)) {
                            sendOneHourCItyChangeEventBus(true, TextUtils.isEmpty(finalTotalAddress) ? 1 : 2);
                        } else if (needCover) {
                            sendOneHourCItyChangeEventBus(true, TextUtils.isEmpty(finalTotalAddress) ? 1 : 2);
                        } else if ("gps".equals(mTownCode)) {
                            sendOneHourCItyChangeEventBus(true, TextUtils.isEmpty(finalTotalAddress) ? 1 : 2);
                        }
                        // TaskFinish has to be set before onRealTimeShopOneHourComplete, which
                        // returns early while the state is Tasking.
                        taskState = WaitType.TaskFinish;
                        onRealTimeShopOneHourComplete(context);
                        addCItyChangeListener();
                        SuningLog.w(TAG, "-----ShopOneHourTask----  ShopOneHourTask--- ---- Finished ---> ");
                    }
                });
    }

    /**
     * Runs waitingMethod at once when the user service exists; otherwise it retries once after
     * 1000 ms on the main looper, and if the service is still missing waitingMethod releases
     * startup with type 3.
     */
    private static void waitingForAutoLogin(final String type, final boolean autoLogin) {
        UserService userService = (UserService) com.mivaro.mobile.module.Module.getService("user");
        if (userService != null) {
            waitingMethod(type, autoLogin, userService);
        } else {
            SuningLog.e(TAG, "-----ShopOneHourTask----  waitingForAutoLogin--- ---- postDelayed  ---> 1000 ms ");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserService userService = (UserService) com.mivaro.mobile.module.Module.getService("user");
                    waitingMethod(type, autoLogin, userService);
                }
            }, 1000);
        }
    }

    /**
     * Pairs the loc/gps-error side with the auto-login side. A logged-in or remembered user waits
     * while the one-shot request is Tasking or POI; NoAddress, TaskFinish or a failed auto login
     * release startup now. With no auto-login event yet it only sets locReadyToWaiting. Without a
     * login it tries a poi query and releases startup when none can start.
     */
    private static void waitingMethod(String type, boolean autoLogin, UserService userService) {
        if (userService == null) {
            locReadyToWaiting = false;
            onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, false);
            SuningLog.e(TAG, "-----ShopOneHourTask----  waitingForAutoLogin--- ---- userService ==null   ---> return ");
            return;
        }
        SuningLog.i(TAG, "-----ShopOneHourTask----  waitingForAutoLogin--- ---- userService  isLogin  --->   " + userService.isLogin());
        //未登录检测POI id
        if (userService.isLogin() || userService.isIdRmeSetted()) {
            if ("loc".equals(type) || "gps_error".equals(type)) {
                locReadyToWaiting = true;
                if (LOGIN_TYPE_INIT == UserEvent.TYPE_AUTO_LOGIN) {
                    if (isNeedWaiting == WaitType.Tasking || isNeedWaiting == WaitType.POI) {
                        // 任务进行中，等待任务结束回调
                    } else if (isNeedWaiting == WaitType.NoAddress) {
                        locReadyToWaiting = false;
                        onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, false);
                    } else if (isNeedWaiting == WaitType.TaskFinish) {
                        locReadyToWaiting = false;
                        onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, false);
                    }
                } else if (LOGIN_TYPE_INIT == UserEvent.TYPE_AUTO_LOGIN_FAIL) {
                    locReadyToWaiting = false;
                    onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, false);
                }
            }
        } else {
            if (!waitingMethodForPoi(type, autoLogin)) {
                locReadyToWaiting = false;
                onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, false);
            }
        }
    }

    /**
     * Returns true when a one-shot poi query was started and false when the poi switch is off or
     * no usable address exists. The first choice is the poi address saved by
     * getShopOneHour(SNAddress); the second is ShopOneHourUtil.getSendToSNAddress(), which also
     * sets the poi flag. Reading the address and gps switches also clears their caches when those
     * are disabled.
     */
    private static boolean waitingMethodForPoi(String type, boolean autoLogin) {
        final boolean addressSwitch = getShopOneHourSwitch(com.mivaro.mobile.module.Module.getApplication(), "lookfor1timedizhi");
        final boolean gpsSwitch = getShopOneHourSwitch(com.mivaro.mobile.module.Module.getApplication(), "lookfor1timegps");
        final boolean poiSwitch = getShopOneHourSwitch(com.mivaro.mobile.module.Module.getApplication(), "o2oAddress");
        if (!poiSwitch) {
            return false;
        }
        // Only the loc/gps-error path passes autoLogin true; the auto-login handler passes false
        // and tracks the wait through isNeedWaiting instead.
        if (autoLogin) {
            locReadyToWaiting = true;
        }
        String string = getSPAddress(com.mivaro.mobile.module.Module.getApplication(), TYPE_POI);
        SNAddress mSNAddress = SNAddress.getSNAddress(string);
        // A saved poi address counts only with a poi id that is neither empty nor
        // 9999999999999999.
        if (mSNAddress != null && !TextUtils.isEmpty(mSNAddress.getPoiId()) && !"9999999999999999".equals(mSNAddress.getPoiId())) {
            String provinceCode = mSNAddress.getProvincePDCode();
            String cityCode = mSNAddress.getCityPDCode();
            String districtCode = ShopOneHourUtil.getDistrictCode5Num(mSNAddress);
            String townCode = mSNAddress.getTownPDCode();

            String poiId = mSNAddress.getPoiId();
            String longitude = "";
            String latitude = "";
            if (!TextUtils.isEmpty(mSNAddress.getLatitude()) && !TextUtils.isEmpty(mSNAddress.getLongitude())) {
                longitude = mSNAddress.getLongitude();
                latitude = mSNAddress.getLatitude();
            }

            String mType = TYPE_POI;
            String totalAddress = "";
            String addressNo = "";
            String language = "58";
            String version = "android";
            String versionName = getVersionName(com.mivaro.mobile.module.Module.getApplication());

            queryOneHourTaskOnce(com.mivaro.mobile.module.Module.getApplication(), poiId,
                    longitude, latitude, totalAddress,
                    addressNo, provinceCode, cityCode,
                    districtCode, townCode, language,
                    version, versionName, mType,
                    "", null);
            return true;
        } else {
            SNAddress address = ShopOneHourUtil.getSendToSNAddress();
            if (address != null) {
                String totalAddress = ShopOneHourUtil.getTotalAddress(address);
                String provinceCode = address.getProvincePDCode();
                String cityCode = address.getCityPDCode();
                String districtCode = ShopOneHourUtil.getDistrictCode5Num(address);
                String townCode = address.getTownPDCode();

                String poiId = address.getPoiId();
                String longitude = "";
                String latitude = "";
                if (!TextUtils.isEmpty(address.getLatitude()) && !TextUtils.isEmpty(address.getLongitude())) {
                    longitude = address.getLongitude();
                    latitude = address.getLatitude();
                }

                saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), TYPE_POI, true);

                String mType = TYPE_POI;
                String addressNo = "";
                String language = "58";
                String version = "android";
                String versionName = getVersionName(com.mivaro.mobile.module.Module.getApplication());

                queryOneHourTaskOnce(com.mivaro.mobile.module.Module.getApplication(), poiId,
                        longitude, latitude, totalAddress,
                        addressNo, provinceCode, cityCode,
                        districtCode, townCode, language,
                        version, versionName, mType,
                        "", null);
                return true;
            }
        }
        return false;
    }

    /**
     * Same request as queryOneHourTask, but for the startup one-shot path: it does not touch
     * taskState, real-time listeners or city-change events. It sets lastTaskTime, so
     * checkTimeInterval skips a city event that follows within the interval, and on finish sets
     * TaskFinish and fires startup completion if the loc side already waits. A disabled switch
     * only sets TaskFinish and fires nothing.
     */
    private static void queryOneHourTaskOnce(Context mContext, String poiId,
                                             String longitude, String latitude,
                                             String totalAddress, String addressNo,
                                             String provinceCode, String cityCode, String districtCode,
                                             String townCode, String language, String version, final String versionName,
                                             final String mType, final String addressFusionFlag,
                                             final IShopOneHourListener mShopOneHourListener) {
        final boolean addressSwitch = getShopOneHourSwitch(mContext, "lookfor1timedizhi");
        final boolean gpsSwitch = getShopOneHourSwitch(mContext, "lookfor1timegps");
        final boolean poiSwitch = getShopOneHourSwitch(mContext, "o2oAddress");
        SuningLog.i(TAG, "-----ShopOneHour----queryOneHourTask--------------> gpsSwitch = " + gpsSwitch + " , addressSwitch = " + addressSwitch + " , poiSwitch = " + poiSwitch);
        initOneHourBean(mContext);
        if (TYPE_ADDRESS.equals(mType)) {
            if (addressSwitch == false) {
                isNeedWaiting = WaitType.TaskFinish;
                return;
            }
        } else if (TYPE_POI.equals(mType)) {
            if (poiSwitch == false) {
                isNeedCoverToPoint = false;
                isNeedWaiting = WaitType.TaskFinish;
                return;
            }
        } else {
            if (gpsSwitch == false) {
                isNeedWaiting = WaitType.TaskFinish;
                return;
            }
        }


        SuningLog.w(TAG, "-----ShopOneHourTask----  queryOneHourTaskOnce--- ----start---> ");
        final Context context = mContext;
        final String finalLongitude = longitude;
        final String finalLatitude = latitude;
        lastTaskTime = System.currentTimeMillis();
        ShopTaskUtil.taskWithSwitch(mContext, poiId,
                longitude, latitude, totalAddress,
                addressNo, provinceCode, cityCode,
                districtCode, townCode, language,
                version, versionName, mType,
                addressFusionFlag, new SuningNetTask.OnResultListener() {
                    @Override
                    public void onResult(SuningNetTask suningNetTask, SuningNetResult result) {
                        SuningLog.i(TAG, "-----ShopOneHour----queryOneHourTaskOnce-----onResult-----> " + result.isSuccess() + "-------- >" + result.getErrorMessage() + "----" + ((ShopBaseTask) suningNetTask).resultData);
                        ShopOneHourBean mShopOneHourBean = (ShopOneHourBean) result.getData();
                        bindOneHourBeanType(mShopOneHourBean, mType);
                        if (result.isSuccess() && mShopOneHourBean != null) {
                            if (mShopOneHourListener != null) {
                                mShopOneHourListener.onShopOneHour(mShopOneHourBean);
                            }
                            saveSPLocalShopOneHour(context, getSPShopOneHourKey(finalLongitude, finalLatitude), mShopOneHourBean.toJsonString(), mType);
                        } else {
                            if (mShopOneHourListener != null) {
                                mShopOneHourListener.onShopOneHour(null);
                            }
                        }
                        ShopOneHourUtil.setSNPMClick(context, result.isSuccess(), finalLongitude, finalLatitude, mShopOneHourBean, mType, lastReceiver
                                , lastAddress);
                        ShopOneHourUtil.setUOM(context, townCode, mType, true, null, result, (ShopBaseTask) suningNetTask, result.isSuccess(), mShopOneHourBean, mType, lastReceiver
                                , lastAddress);
                        // Bound with an empty address type, so the o2o branch of bindOneHourBean
                        // never applies here.
                        bindOneHourBean(mShopOneHourBean, mType, "");
                        autoLoginOneHourBean = mShopOneHourBean;
                        isNeedWaiting = WaitType.TaskFinish;
                        if (locReadyToWaiting) {
                            onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, false);
                        }
                        addCItyChangeListener();
                        SuningLog.w(TAG, "-----ShopOneHourTask----  queryOneHourTaskOnce--- ---- Finished ---> ");
                    }
                });
    }

    /**
     * Stores a result in the static bean(s) for its type. init and gps both set the init and gps
     * beans and, unless o2o init reported an error, the o2o bean; address and poi set their own
     * bean. An o2o address type sets the o2o bean for any type, and a null result clears the beans
     * it targets.
     */
    private static void bindOneHourBean(ShopOneHourBean mShopOneHourBean, String mType, String addressType) {
        SuningLog.w(TAG, "------ ----bindOneHourBean() called with: oneHour = [" + (mShopOneHourBean == null) + "], mType = [" + mType + "], addressType = [" + addressType + "], o2oInitState = [" + o2oInitState + "]");
        if (TYPE_INIT.equals(mType)) {
            initOneHourBean = mShopOneHourBean;
            gpsOneHourBean = mShopOneHourBean;
            if (!O2O_STATE_ERROR.equals(o2oInitState)) {
                o2oStoreBean = mShopOneHourBean;
            }
        } else if (TYPE_GPS.equals(mType)) {
            initOneHourBean = mShopOneHourBean;
            gpsOneHourBean = mShopOneHourBean;
            if (!O2O_STATE_ERROR.equals(o2oInitState)) {
                o2oStoreBean = mShopOneHourBean;
            }
        } else if (TYPE_ADDRESS.equals(mType)) {
            addressOneHourBean = mShopOneHourBean;
        } else if (TYPE_POI.equals(mType)) {
            poiOneHourBean = mShopOneHourBean;
        }
        if (TYPE_O2O.equals(addressType)) {
            o2oStoreBean = mShopOneHourBean;
        }
    }

    /**
     * init and gps results become GPS lists, address and poi results deliverAddress; other types
     * and null beans are left unchanged.
     */
    private static void bindOneHourBeanType(ShopOneHourBean mShopOneHourBean, String mType) {
        if (mShopOneHourBean == null) {
            return;
        }
        if (TYPE_INIT.equals(mType)) {
            mShopOneHourBean.setShopListType("GPS");
        } else if (TYPE_GPS.equals(mType)) {
            mShopOneHourBean.setShopListType("GPS");
        } else if (TYPE_ADDRESS.equals(mType)) {
            mShopOneHourBean.setShopListType("deliverAddress");
        } else if (TYPE_POI.equals(mType)) {
            mShopOneHourBean.setShopListType("deliverAddress");
        }
    }

    private static boolean isInit;

    /**
     * Loads the four cached beans once per process, guarded by isInit under the class lock, so
     * later calls are cheap. Unparsable JSON is skipped and leaves the bean null. Poi is loaded
     * after address, so currentType ends as poi when both are cached.
     */
    private synchronized static void initOneHourBean(Context mContext) {
        if (isInit) {
            return;
        }
        isInit = true;
        SuningLog.w(TAG, "-------------------------------------------  initOneHourBean--- ----   ---> ");
        String gpsOneHourJson = getSPLocalShopOneHour(mContext, "", TYPE_GPS);
        if (!TextUtils.isEmpty(gpsOneHourJson)) {
            try {
                JSONObject gpsOneHourJsonObject = new JSONObject(gpsOneHourJson);
                gpsOneHourBean = new ShopOneHourBean(gpsOneHourJsonObject);
            } catch (Exception e) {

            }
        }
        String initOneHourJson = getSPLocalShopOneHour(mContext, "", TYPE_INIT);
        if (!TextUtils.isEmpty(initOneHourJson)) {
            try {
                JSONObject initOneHourJsonObject = new JSONObject(initOneHourJson);
                initOneHourBean = new ShopOneHourBean(initOneHourJsonObject);
            } catch (Exception e) {

            }
        }
        String addressOneHourJson = getSPLocalShopOneHour(mContext, "", TYPE_ADDRESS);
        if (!TextUtils.isEmpty(addressOneHourJson)) {
            try {
                JSONObject addressOneHourJsonObject = new JSONObject(addressOneHourJson);
                addressOneHourBean = new ShopOneHourBean(addressOneHourJsonObject);
                currentType = TYPE_ADDRESS;
            } catch (Exception e) {

            }
        }
        String poiOneHourJson = getSPLocalShopOneHour(mContext, "", TYPE_POI);
        if (!TextUtils.isEmpty(poiOneHourJson)) {
            try {
                JSONObject poiOneHourJsonObject = new JSONObject(poiOneHourJson);
                poiOneHourBean = new ShopOneHourBean(poiOneHourJsonObject);
                currentType = TYPE_POI;
            } catch (Exception e) {

            }
        }
        checkIsFirst(mContext);

        addCItyChangeListener();
    }

    /**
     * While the first flag is not yet stored, stores it when the location service's address
     * differs from the located province, city or district; returns the state read before that
     * write.
     */
    private static boolean checkIsFirst(Context mContext) {
        boolean isFirst = !getIsGPSInSp(mContext, "first");
        // 当前地址与定位的省市区不一致时记录 first 标记
        if (isFirst) {
            LocationService mLocationService = (LocationService) com.mivaro.mobile.module.Module.getService("location");
            if (mLocationService != null) {
                EBuyLocation mEBuyLocation = mLocationService.getLocation();
                SNAddress mSNAddress = mLocationService.getAddress();
                if (mEBuyLocation != null && mSNAddress != null) {
                    String province = mSNAddress.getProvinceName();
                    String city = mSNAddress.getCityName();
                    String district = mSNAddress.getDistrictName();
                    if (!(province.equals(mEBuyLocation.province) && city.equals(mEBuyLocation.cityName) && district.equals(mEBuyLocation.district))) {
                        saveIsGPS2SP(com.mivaro.mobile.module.Module.getApplication(), "first", true);
                    }
                }
            }
        }
        return isFirst;
    }

    /**
     * Copies the result code, message, v, the poi id and town code, and the first store whose
     * store format is "9" into a ShopPointBean and saves it for getLocalShopPoint. The flag is
     * cleared before the null check, so even a null bean ends conversions driven by
     * isNeedCoverToPoint.
     */
    private static void coverToShopPoint(Context context, ShopOneHourBean oldBean) {
        isNeedCoverToPoint = false;
        if (oldBean != null) {
            ShopPointBean oldNewBean = new ShopPointBean(new JSONObject());
            oldNewBean.setResultCode(oldBean.getResultCode());
            oldNewBean.setResultMsg(oldBean.getResultMsg());
            oldNewBean.setV(oldBean.getV());
            ShopPointBean.ResultDataBean resultData = new ShopPointBean.ResultDataBean(new JSONObject());
            if (oldBean.getResultData() != null) {
                if (oldBean.getResultData().getPoi() != null) {
                    resultData.setPoiId(oldBean.getResultData().getPoi().getPoiId());
                    resultData.setTownCode(oldBean.getResultData().getPoi().getTownCode());
                }
                resultData.setAgingLabel("");
                if (oldBean.getResultData().getStoreList() != null) {
                    for (ShopOneHourBean.ResultDataBean.StoreListBean store : oldBean.getResultData().getStoreList()) {
                        if ("9".equals(store.getStoreFormat())) {
                            resultData.setCityCode(store.getCityCode());
                            resultData.setConvertDistance(store.getConvertDistance());
                            resultData.setDistance(store.getDistance());
                            resultData.setStatus(store.getStatus());
                            resultData.setStoreChar(store.getStoreChar());
                            resultData.setStoreCharTips(store.getStoreCharTips());
                            resultData.setStoreCode(store.getStoreCode());
                            resultData.setStoreName(store.getStoreName());
                            resultData.setSupplierCode(store.getMerchantCode());
                            break;
                        }
                    }
                }
            }
            oldNewBean.setResultData(resultData);
            saveLocalShopPoint(context, oldNewBean.toJsonString());
            gpsShopPointBean = oldNewBean;
        }
    }

    /**
     * Records the o2o init state; an error state drops the o2o bean. A completion held back while
     * the state was "doing" is replayed here with success and type 1.
     */
    public static void setO2OState(Context context, String typeState) {
        o2oInitState = typeState;
        if (O2O_STATE_ERROR.equals(typeState)) {
            o2oStoreBean = null;
        }
        if (needCallbackHome) {
            needCallbackHome = false;
            onEnterAppShopOneHourCompleted(context, true, 1, false);
        }
    }

    /**
     * Delivers startup data to the queued listeners and marks startup complete. While o2o init is
     * "doing" it only sets needCallbackHome and returns, leaving the completed flag false;
     * setO2OState replays the call later.
     */
    private static void onEnterAppShopOneHourCompleted(final Context mContext, boolean success, int type, boolean isAddressType) {
        if (O2O_STATE_INITING.equals(o2oInitState)) {
            needCallbackHome = true;
            return;
        }
        synchronized (ShopPointHelper.class) {
            SuningLog.w(TAG, "-----ShopOneHourTask----  onEnterAppShopOneHourCompleted--- ----success----" + "------Listener-> " + mEnterShopOneHourListeners + " -- " + (mEnterShopOneHourListeners == null ? 0 : mEnterShopOneHourListeners.size()));
            isEnterAppShopOneHourCompleted = true;
            if (mEnterShopOneHourListeners != null && mEnterShopOneHourListeners.size() > 0) {
                getLocalShopOneHourAllData(mContext, new IShopOneHourAllDataListener() {
                    @Override
                    public void onShopOneHourAllData(ShopOneHourBean initBean, ShopOneHourBean addressBean, ShopOneHourBean carefourStoreBean) {
                        if (mEnterShopOneHourListeners != null) {
                            // getLocalShopOneHourAllData calls back synchronously, so the
                            // listeners run while the class lock is held and the list is cleared
                            // before the lock is released.
                            for (Object item : mEnterShopOneHourListeners) {
                                IEnterAppOneHourAllDataListener listener = (IEnterAppOneHourAllDataListener) item;
                                listener.onEnterAppShopOneHourAllData(initBean, addressBean, carefourStoreBean,
                                        ShopOneHourUtil.getOcStoreBean(initBean, addressBean),
                                        ShopOneHourUtil.getO2oAddressStoreBean(mContext));
                                SuningLog.i(TAG, "-----ShopOneHourTask----  onEnterAppShopOneHourCompleted--- ----item---> ");
                            }
                            mEnterShopOneHourListeners.clear();
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts a ShopOneHourEvent; the type is 1 for a gps result, 2 for an address with text and 3
     * for poi or for "nothing queried".
     */
    private static void sendOneHourCItyChangeEventBus(boolean isCityChanged, int addressType) {
        final String val = "-----ShopOneHourTask----- -ShopOneHourEvent--- ----EventBus---send--> " + isCityChanged + "  " + "type=  " + addressType + "    -----------------------------------////////-";
        SuningLog.e(TAG, val);
        EventBusProvider.postEvent(new ShopOneHourEvent(isCityChanged, addressType));
    }

    /**
     * Called on cache init and after every finished task; the watcher is removed before it is
     * added again, so repeated calls re-register it instead of adding another copy.
     */
    public static void addCItyChangeListener() {
        LocationService mLocationService = (LocationService) com.mivaro.mobile.module.Module.getService("location");
        addCItyChangeListener(mLocationService);
    }

    public static void addCItyChangeListener(LocationService mLocationService) {
        if (mLocationService != null) {
            mLocationService.removeCityChangedListener(watcher);
            mLocationService.addCityChangedListener(watcher);
            SuningLog.i(TAG, "-----ShopOneHourTask----  addCityChangedListener--- ----success---> ");
        } else {
            SuningLog.i(TAG, "-----ShopOneHourTask----  addCityChangedListener--- --false--   null ---> ");
        }
    }

    /**
     * Pre-select state: 0 idle, 1 request in flight, 2 result parked in tempOneHourBean, 3 nothing
     * to query.
     */
    private static String task_before = "0";

    /**
     * Starts a request before the new city is applied, so the watcher can show its result when the
     * change arrives. A receiver whose checkPoiFusion result is neither 1 nor 2, or an address
     * without a usable poi id, sets state 3; with both arguments null nothing changes.
     */
    public static void onCitySelectBefore(SNReceiver mSNReceiver, SNAddress mSNAddress) {
        if (mSNReceiver != null) {
            SuningLog.i(TAG, "-----ShopOneHour ----  onCitySelectBefore--- ---->>>----> " + mSNReceiver.toJSONString());
            String changed = ShopOneHourUtil.checkPoiFusion(mSNReceiver);
            if ("1".equals(changed)) {
                getShopOneHourBefore(com.mivaro.mobile.module.Module.getApplication(), mSNReceiver, false, null);
            } else if ("2".equals(changed)) {
                getShopOneHourBefore(com.mivaro.mobile.module.Module.getApplication(), mSNReceiver, false, null);
            } else {
                task_before = "3";
                SuningLog.w(TAG, "-----ShopOneHourTask----  onCitySelectBefore---" + " ----snReceiver-------  9999999999999999 ----> ");
            }
        } else if (mSNAddress != null) {
            SuningLog.i(TAG, "-----ShopOneHour ----  onCitySelectBefore--- ---->>>----> " + mSNAddress.toJSONString());
            if (TextUtils.isEmpty(mSNAddress.getPoiId()) || "9999999999999999".equals(mSNAddress.getPoiId())) {
                task_before = "3";
                SuningLog.w(TAG, "-----ShopOneHourTask----  onCitySelectBefore---" + " ----newAddress-------  9999999999999999 ----> ");
            } else {
                getShopOneHourBefore(com.mivaro.mobile.module.Module.getApplication(), mSNAddress, false);
            }
        }
    }

    /**
     * A failed or cancelled selection resets the pre-select state and drops any parked result;
     * true leaves everything for the watcher.
     */
    public static void onCitySelectBeforeSuccess(boolean b) {
        if (!b) {
            task_before = "0";
            task_before_need_refresh = false;
            tempOneHourBean = null;
            tempOneHourBeanType = "";
        }
    }

    /**
     * Poi variant of the pre-select request; coordinates are sent only when the poi id, latitude
     * and longitude are all present.
     */
    private static void getShopOneHourBefore(Context mContext, SNAddress mSNAddress, boolean needLocalData) {
        String provinceCode = mSNAddress.getProvincePDCode();
        String cityCode = mSNAddress.getCityPDCode();
        String districtCode = ShopOneHourUtil.getDistrictCode5Num(mSNAddress);
        String townCode = mSNAddress.getTownPDCode();

        String poiId = "";
        String longitude = "";
        String latitude = "";
        if (!TextUtils.isEmpty(mSNAddress.getPoiId())) {
            poiId = mSNAddress.getPoiId();
            if (!TextUtils.isEmpty(mSNAddress.getLatitude()) && !TextUtils.isEmpty(mSNAddress.getLongitude())) {
                longitude = mSNAddress.getLongitude();
                latitude = mSNAddress.getLatitude();
            }
        }


        String addressType = mSNAddress.getAddressType();

        String mType = TYPE_POI;
        String totalAddress = "";
        String addressNo = "";
        String language = "58";
        String version = "android";
        String versionName = getVersionName(mContext);

        queryOneHourTaskOnceBefore(mContext, poiId,
                longitude, latitude, URLEncoder.encode(totalAddress),
                addressNo, provinceCode, cityCode,
                districtCode, townCode, language,
                version, versionName, mType,
                addressType, "", null);
    }

    /**
     * Receiver variant of the pre-select request. It always uses the address type, unlike
     * getShopOneHour, and encodes a null total address as an empty string.
     */
    private static void getShopOneHourBefore(Context mContext, SNReceiver mSNReceiver, boolean needLocalData, IShopOneHourListener mListener) {
        SNAddress address = mSNReceiver.getAddress();
        String totalAddress = mSNReceiver.getTotalAddress();
        String addressNo = mSNReceiver.getAddressNo();
        String provinceCode = address.getProvincePDCode();
        String cityCode = address.getCityPDCode();

        String addressFusionFlag = mSNReceiver.getAddressFusionFlag();
        String canBeFusion = ShopOneHourUtil.checkPoiFusion(mSNReceiver);

        String poiId = "";
        String longitude = "";
        String latitude = "";
        if ("1".equals(canBeFusion)) {
            poiId = mSNReceiver.getPoiId();
            longitude = mSNReceiver.getLongitude();
            latitude = mSNReceiver.getLatitude();
        }

        String districtCode = ShopOneHourUtil.getDistrictCode5Num(address);
        String townCode = address.getTownPDCode();
        String addressType = address.getAddressType();

        if (totalAddress != null && totalAddress.contains(mContext.getString(R.string.base_shop_str_quanqu))) {
            totalAddress = totalAddress.replace(mContext.getString(R.string.base_shop_str_quanqu), "");
        }

        String mType = TYPE_ADDRESS;
        totalAddress = URLEncoder.encode(totalAddress == null ? "" : totalAddress);
        String language = "58";
        String version = "android";
        String versionName = getVersionName(mContext);

        queryOneHourTaskOnceBefore(mContext, poiId,
                longitude, latitude, totalAddress,
                addressNo, provinceCode, cityCode,
                districtCode, townCode, language,
                version, versionName, mType,
                addressType, addressFusionFlag, mListener);
    }

    /**
     * Pre-select request. Only the address switch is enforced, for both address and poi types;
     * when it is off the state becomes 3. The callback parks the result and applies it itself only
     * when the watcher already asked for a refresh.
     */
    private static void queryOneHourTaskOnceBefore(Context mContext, String poiId,
                                                   String longitude, String latitude,
                                                   String totalAddress, String addressNo,
                                                   String provinceCode, String cityCode, String districtCode,
                                                   String townCode, String language, String version, final String versionName,
                                                   final String mType, final String addressType, final String addressFusionFlag,
                                                   final IShopOneHourListener mShopOneHourListener) {
        final boolean addressSwitch = getShopOneHourSwitch(mContext, "lookfor1timedizhi");
        final boolean gpsSwitch = getShopOneHourSwitch(mContext, "lookfor1timegps");
        final boolean poiSwitch = getShopOneHourSwitch(mContext, "o2oAddress");
        SuningLog.i(TAG, "-----ShopOneHour----queryOneHourTaskOnceBefore--------------> gpsSwitch = " + gpsSwitch + " , addressSwitch = " + addressSwitch + " , poiSwitch = " + poiSwitch);
        if (addressSwitch == false) {
            task_before = "3";
            SuningLog.w(TAG, "-----ShopOneHourTask----  queryOneHourTaskOnceBefore--- ----addressSwitch-------  return ----> " + addressSwitch);
            return;
        }

        SuningLog.w(TAG, "-----ShopOneHourTask----  queryOneHourTaskOnceBefore--- ----start---> ");
        task_before = "1";
        final Context context = mContext;
        final String finalTotalAddress = totalAddress;
        final String finalLatitude = latitude;
        final String finalLongitude = longitude;
        ShopTaskUtil.taskWithSwitch(mContext, poiId,
                longitude, latitude, totalAddress,
                addressNo, provinceCode, cityCode,
                districtCode, townCode, language,
                version, versionName, mType,
                addressFusionFlag, new SuningNetTask.OnResultListener() {
                    @Override
                    public void onResult(SuningNetTask suningNetTask, SuningNetResult result) {
                        SuningLog.i(TAG, "-----ShopOneHour----queryOneHourTaskOnceBefore-----onResult-----> " + result.isSuccess() + "-------- >" + result.getErrorMessage() + "----" + ((ShopBaseTask) suningNetTask).resultData);
                        ShopOneHourBean mShopOneHourBean = (ShopOneHourBean) result.getData();
                        bindOneHourBeanType(mShopOneHourBean, mType);
                        tempOneHourBean = mShopOneHourBean;
                        tempOneHourBeanType = mType;
                        // State 2 is set before the refresh check; when the watcher already
                        // flagged a refresh, the result is applied at once and
                        // onTaskCompleteBefore resets the state to 0.
                        task_before = "2";
                        if (task_before_need_refresh) {
                            onTaskCompleteBefore(result.isSuccess(), mShopOneHourBean, mType, addressType, mContext, finalLongitude, finalLatitude, finalTotalAddress);
                        }
                        if (result.isSuccess() && mShopOneHourBean != null) {
                            if (mShopOneHourListener != null) {
                                mShopOneHourListener.onShopOneHour(mShopOneHourBean);
                            }
                        } else {
                            if (mShopOneHourListener != null) {
                                mShopOneHourListener.onShopOneHour(null);
                            }
                        }
                        ShopOneHourUtil.setSNPMClick(context, result.isSuccess(), finalLongitude, finalLatitude, mShopOneHourBean, mType, lastReceiver
                                , lastAddress);
                        ShopOneHourUtil.setUOM(context, townCode, mType, true, null, result, (ShopBaseTask) suningNetTask, result.isSuccess(), mShopOneHourBean, mType, lastReceiver
                                , lastAddress);
                        SuningLog.w(TAG, "-----ShopOneHourTask----  queryOneHourTaskOnceBefore--- ---- Finished ---> ");
                    }
                });
    }

    /**
     * Applies a pre-select result as the current data: binds it, writes it to the cache (a null
     * result is written as an empty string), posts the event, drains real-time listeners,
     * re-registers the watcher and resets the pre-select state.
     */
    private static void onTaskCompleteBefore(boolean success, ShopOneHourBean resultData, String mType, String addressType, Context mContext, String finalLongitude, String finalLatitude, String finalTotalAddress) {
        task_before = "0";
        task_before_need_refresh = false;
        bindOneHourBean(resultData, mType, addressType);
        saveSPLocalShopOneHour(mContext, getSPShopOneHourKey(finalLongitude, finalLatitude), resultData == null ? "" : resultData.toJsonString(), mType);
        if (TYPE_POI.equals(mType)) {
            sendOneHourCItyChangeEventBus(success, 3);
        } else if (TYPE_ADDRESS.equals(mType)) {
            sendOneHourCItyChangeEventBus(success, TextUtils.isEmpty(finalTotalAddress) ? 1 : 2);
        } else {
            sendOneHourCItyChangeEventBus(success, TextUtils.isEmpty(finalTotalAddress) ? 1 : 2);
        }
        onRealTimeShopOneHourComplete(mContext);
        addCItyChangeListener();
        tempOneHourBean = null;
        tempOneHourBeanType = "";
    }

    /**
     * True when either address has a poi id; the two ids are not compared.
     */
    private static boolean isPoiChanged(SNAddress newAddress, SNAddress oldAddress) {
        boolean isNewAddressPoint = !TextUtils.isEmpty(newAddress.getPoiId());
        boolean isOldAddressPoint = !TextUtils.isEmpty(oldAddress.getPoiId());
        return isNewAddressPoint || isOldAddressPoint;
    }

    private static long lastTaskTime = 0;

    /**
     * Throttle for city events: the first check ever needs more than 5000 ms since lastTaskTime,
     * later ones more than 2500 ms. Every call, passing or not, sets lastTaskTime to now. Example:
     * lastTaskTime 0 makes the first check pass; a check 1000 ms later fails.
     */
    private static boolean checkTimeInterval() {
        long b = System.currentTimeMillis();
        if (initTime) {
            initTime = false;
            if (b - lastTaskTime > 5000) {
                lastTaskTime = b;
                return true;
            }
        } else {
            if (b - lastTaskTime > 2500) {
                lastTaskTime = b;
                return true;
            }
        }
        lastTaskTime = b;
        return false;
    }

    /**
     * Compares the selected receiver's total address and address number with the last seen ones
     * and stores the new values. No selected receiver counts as a change only if one was seen
     * before; without the user service it returns false and keeps the stored values.
     */
    private static boolean isSnReceiverChanged() {
        UserService userService = (UserService) com.mivaro.mobile.module.Module.getService("user");
        boolean isSnReceiverChanged = false;
        if (userService != null) {
            SNReceiver mSNReceiver = userService.getSelectedReceiver();
            if (mSNReceiver != null) {
                // 通过地址和编号判断收货地址是否变化
                String totalAddress = mSNReceiver.getTotalAddress();
                if (TextUtils.isEmpty(lastSelectedReceiver) || !lastSelectedReceiver.equals(totalAddress) || !equals(lastSelectedReceiverNo, mSNReceiver.getAddressNo())) {
                    isSnReceiverChanged = true;
                }
                lastSelectedReceiver = totalAddress;
                lastSelectedReceiverNo = mSNReceiver.getAddressNo();
            } else {
                isSnReceiverChanged = !TextUtils.isEmpty(lastSelectedReceiver);
                lastSelectedReceiver = "";
                lastSelectedReceiverNo = "";
            }
        }
        return isSnReceiverChanged;
    }

    /**
     * Null and empty are treated as equal: equals(null, "") is true, equals("12", null) is false,
     * and two non-empty values are compared exactly.
     */
    public static boolean equals(String addressNo, String addressNoThis) {
        if (TextUtils.isEmpty(addressNo)) {
            return TextUtils.isEmpty(addressNoThis);
        } else {
            if (TextUtils.isEmpty(addressNoThis)) {
                return false;
            } else {
                return addressNo.equals(addressNoThis);
            }
        }
    }

    /**
     * Drops only the address cache; gps, init and poi data survive the exit.
     */
    public static void onUserExit() {
        SuningLog.i(TAG, "-----ShopOneHour ----  onUserExit----  ---- --> ");
        clearSPLocalShopOneHour(com.mivaro.mobile.module.Module.getApplication(), TYPE_ADDRESS);
    }

    /**
     * Gps failed at startup: turn off the shop-point conversion, make sure the cache is loaded,
     * and let the auto-login pairing decide when startup completes.
     */
    public static void gpsInitError() {
        SuningLog.i(TAG, "-----ShopOneHour ----  gpsInitError----  ---- --> ");
        isNeedCoverToPoint = false;
        initOneHourBean(com.mivaro.mobile.module.Module.getApplication());
        waitingForAutoLogin("gps_error", true);
        addCItyChangeListener();
    }

    /**
     * Marks startup complete and releases the queued listeners with cached data at once, without
     * waiting for any request.
     */
    public static void onAppErrorRestart() {
        SuningLog.i(TAG, "-----ShopOneHour ----  onAppErrorRestart----  ---- --> ");
        isEnterAppShopOneHourCompleted = true;
        isNeedCoverToPoint = false;
        initOneHourBean(com.mivaro.mobile.module.Module.getApplication());
        onEnterAppShopOneHourCompleted(com.mivaro.mobile.module.Module.getApplication(), false, 3, false);
        addCItyChangeListener();
    }

    /**
     * Clears a whole cache file together with its static bean; clearing gps also drops the o2o
     * bean. Unknown types and a null context do nothing.
     */
    public static void clearSPLocalShopOneHour(Context mContext, String type) {
        SuningLog.i(TAG, "-----ShopOneHour ----  onCityChanged---SNReceiver---- null----clearSPLocalShopOneHour--> " + type);
        if (mContext == null) {
            return;
        }
        if (TYPE_GPS.equals(type)) {
            gpsOneHourBean = null;
            o2oStoreBean = null;
            SharedPreferences mGpsPreferences = mContext.getSharedPreferences("shop_one_hour_sp_gps",
                    Context.MODE_PRIVATE);
            mGpsPreferences.edit().clear().apply();
        } else if (TYPE_ADDRESS.equals(type)) {
            addressOneHourBean = null;
            SharedPreferences mAddressPreferences = mContext.getSharedPreferences("shop_one_hour_sp",
                    Context.MODE_PRIVATE);
            mAddressPreferences.edit().clear().apply();
        } else if (TYPE_POI.equals(type)) {
            poiOneHourBean = null;
            SharedPreferences mPoiPreferences = mContext.getSharedPreferences("shop_one_hour_poi_sp",
                    Context.MODE_PRIVATE);
            mPoiPreferences.edit().clear().apply();
        } else if (TYPE_INIT.equals(type)) {
            initOneHourBean = null;
            SharedPreferences mInitPreferences = mContext.getSharedPreferences("shop_one_hour_sp_init",
                    Context.MODE_PRIVATE);
            mInitPreferences.edit().clear().apply();
        }
    }

    /**
     * Each type has its own file: gps shop_one_hour_sp_gps, address shop_one_hour_sp, poi
     * shop_one_hour_poi_sp, init shop_one_hour_sp_init. The key is the given prefix followed by
     * the type name; unknown types return an empty string.
     */
    private static String getSPLocalShopOneHour(Context mContext, String snReceiver, String mType) {
        if (mContext == null) {
            return "";
        }
        if (TYPE_GPS.equals(mType)) {
            SharedPreferences mGpsPreferences = mContext.getSharedPreferences("shop_one_hour_sp_gps",
                    Context.MODE_PRIVATE);
            return mGpsPreferences.getString(snReceiver + mType, "");
        } else if (TYPE_ADDRESS.equals(mType)) {
            SharedPreferences sp = mContext.getSharedPreferences("shop_one_hour_sp", Context.MODE_PRIVATE);
            return sp.getString(snReceiver + mType, "");
        } else if (TYPE_POI.equals(mType)) {
            SharedPreferences mPoiPreferences = mContext.getSharedPreferences("shop_one_hour_poi_sp",
                    Context.MODE_PRIVATE);
            return mPoiPreferences.getString(snReceiver + mType, "");
        } else if (TYPE_INIT.equals(mType)) {
            SharedPreferences mInitPreferences = mContext.getSharedPreferences("shop_one_hour_sp_init",
                    Context.MODE_PRIVATE);
            return mInitPreferences.getString(snReceiver + mType, "");
        }
        return "";
    }

    private static String getSPShopOneHourKey(String mSNAddressLongitude, String mSNAddressLatitude) {
        return "";
    }

    /**
     * Writes to the file for the type. init and gps write the same JSON to both the init and gps
     * files, so a gps result also replaces the cached init data.
     */
    private static void saveSPLocalShopOneHour(Context mContext, String snReceiver, String json, String mType) {
        SuningLog.i(TAG, "-----ShopOneHour ---- -----saveSPLocalShopOneHour--------- mType --> " + mType + " ------> " + json);
        if (TYPE_ADDRESS.equals(mType)) {
            SharedPreferences sp = mContext.getSharedPreferences("shop_one_hour_sp", Context.MODE_PRIVATE);
            sp.edit().putString(snReceiver + mType, json).apply();
        } else if (TYPE_POI.equals(mType)) {
            SharedPreferences mPoiPreferences = mContext.getSharedPreferences("shop_one_hour_poi_sp",
                    Context.MODE_PRIVATE);
            mPoiPreferences.edit().putString(snReceiver + mType, json).apply();
        } else if (TYPE_INIT.equals(mType) || TYPE_GPS.equals(mType)) {
            SharedPreferences mInitPreferences = mContext.getSharedPreferences("shop_one_hour_sp_init",
                    Context.MODE_PRIVATE);
            mInitPreferences.edit().putString(snReceiver + TYPE_INIT, json).apply();
            SharedPreferences mGpsPreferences = mContext.getSharedPreferences("shop_one_hour_sp_gps",
                    Context.MODE_PRIVATE);
            mGpsPreferences.edit().putString(snReceiver + TYPE_GPS, json).apply();
        }
    }

    /**
     * Only the keys first, gps and poi are stored, all in shop_one_hour_gps; other keys and a null
     * context are ignored.
     */
    private static void saveIsGPS2SP(Context mContext, String key, boolean value) {
        if (mContext == null)
            return;

        SuningLog.d(TAG, "-----ShopOneHour ----  saveIsGPS2SP--- ---- -key-----> " + key + "------" + value);
        if ("first".equals(key)) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("shop_one_hour_gps",
                    Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean(key, value).apply();
        }

        if (TYPE_GPS.equals(key)) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("shop_one_hour_gps",
                    Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean(key, value).apply();
        }

        if (TYPE_POI.equals(key)) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("shop_one_hour_gps",
                    Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Reads a flag from shop_one_hour_gps; a missing flag or a null context gives false.
     */
    private static boolean getIsGPSInSp(Context mContext, String key) {
        if (mContext == null)
            return false;

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("shop_one_hour_gps", Context
                .MODE_PRIVATE);
        boolean isGPS = sharedPreferences.getBoolean(key, false);
        SuningLog.d(TAG, "-----ShopOneHour ----  getIsGPSInSp--- ---- -key-----> " + key + "------" + isGPS);
        return isGPS;
    }

    /**
     * Only the address and poi keys are stored in shop_one_hour_address; other keys are ignored.
     */
    private static void saveSPAddress(Context mContext, String key, String json) {
        if (mContext == null)
            return;

        SuningLog.w(TAG, "-----ShopOneHour ----  saveSPAddress--- ---- -key-----> " + key + "------" + json);
        if (TYPE_ADDRESS.equals(key)) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("shop_one_hour_address",
                    Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(key, json).apply();
        }
        if (TYPE_POI.equals(key)) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("shop_one_hour_address",
                    Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(key, json).apply();
        }
    }

    /**
     * Returns the stored JSON, or an empty string when it is missing or the context is null.
     */
    private static String getSPAddress(Context mContext, String key) {
        if (mContext == null)
            return "";

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("shop_one_hour_address",
                Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(key, "");
        SuningLog.w(TAG, "-----ShopOneHour ----  getSPAddress--- ---- -key-----> " + key + "------" + string);
        return string;
    }

    /**
     * Reads the version name of package com.mivaro.mobile.ebuy; returns an empty string when the
     * lookup throws.
     */
    private static String getVersionName(Context mContext) {
        String versionName = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo("com.mivaro.mobile.ebuy",
                    16384);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * A switch is on unless its value is exactly "0", with "1" as the default. When a switch is
     * off, the matching caches are cleared: address for lookfor1timedizhi, init and gps for
     * lookfor1timegps, poi for o2oAddress.
     */
    private static boolean getShopOneHourSwitch(Context context, String switchKey) {
        String switchValue = SwitchManager.getInstance(context).getSwitchValue(switchKey, "1");
        boolean isSwitch = !"0".equals(switchValue);
        if (isSwitch == false) {
            if ("lookfor1timedizhi".equals(switchKey)) {
                clearSPLocalShopOneHour(context, TYPE_ADDRESS);
            } else if ("lookfor1timegps".equals(switchKey)) {
                clearSPLocalShopOneHour(context, TYPE_INIT);
                clearSPLocalShopOneHour(context, TYPE_GPS);
            } else if ("o2oAddress".equals(switchKey)) {
                clearSPLocalShopOneHour(context, TYPE_POI);
            }
        }
        return isSwitch;
    }

    /**
     * Once startup is complete and o2o init is not "doing", the listener is answered at once from
     * cache (a null listener is skipped). Otherwise it is queued once, compared by equals, until
     * onEnterAppShopOneHourCompleted. The application context is kept instead of the given one.
     */
    public static void addIEnterAppShopOneHourAllDataListener(Context activity, final IEnterAppOneHourAllDataListener shopPointListener) {
        synchronized (ShopPointHelper.class) {
            final Context context = activity.getApplicationContext();
            if (isEnterAppShopOneHourCompleted && !O2O_STATE_INITING.equals(o2oInitState)) {
                if (shopPointListener != null) {
                    getLocalShopOneHourAllData(context, new IShopOneHourAllDataListener() {
                        @Override
                        public void onShopOneHourAllData(ShopOneHourBean initBean, ShopOneHourBean addressBean, ShopOneHourBean carefourStoreBean) {
                            shopPointListener.onEnterAppShopOneHourAllData(initBean, addressBean, carefourStoreBean,
                                    ShopOneHourUtil.getOcStoreBean(initBean, addressBean),
                                    ShopOneHourUtil.getO2oAddressStoreBean(context));
                        }
                    });
                }
                SuningLog.w(TAG, "-----ShopOneHour ---- -----addIEnterAppShopOneHourListener--------Completed  -  --"
                        + " --------return-------> ");
                return;
            }
            if (mEnterShopOneHourListeners == null) {
                mEnterShopOneHourListeners = new ArrayList<>();
            }

            if (!mEnterShopOneHourListeners.contains(shopPointListener)) {
                mEnterShopOneHourListeners.add(shopPointListener);
            }

            SuningLog.w(TAG, "-----ShopOneHour ---- -----addIEnterAppShopOneHourListener---------  --> " + mEnterShopOneHourListeners.size());
        }
    }
}
