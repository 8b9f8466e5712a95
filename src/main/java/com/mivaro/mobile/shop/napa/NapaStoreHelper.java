/*
 * Fetches nearby store data as JSON for the user's location and keeps the latest result in static
 * fields and in SharedPreferences. There are two slots: KEY_NAPA for address-based results and
 * KEY_NAPA_GPS for GPS-based ones. initNapaStore first checks login state through
 * waitingForAutoLogin. It then either requests at once or leaves the request to onSuningUserEvent,
 * and it registers a city watcher that requests again on each city change. Every request goes
 * through requestNapaTask, which runs a NapaStoreTask, stores the returned data under its slot and
 * may post a ShopNapaStoreEvent.
 */
package com.mivaro.mobile.shop.napa;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mivaro.mobile.bean.shop.ShopNapaStoreEvent;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class NapaStoreHelper {
    /**
     * In-memory copy of the KEY_NAPA result. It is null until it is loaded from preferences or
     * fetched, and null again after logout or a non-init request.
     */
    static JSONObject jsonNapaObject;
    static JSONObject jsonNapaObjectGPS;
    /**
     * Key of the last receiver checked, built as total address plus address number. It is only
     * written by checkDoubleRequest.
     */
    private static String lastSnReceiver;
    /**
     * Time in milliseconds of the last checkTimeInterval call. It starts at 0, so the first check
     * always passes.
     */
    private static long temp;
    private static boolean hasInitLocal;
    private static final String TAG = "ShopStoreManager";
    private static final String TAG1 = "NapaStoreHelper";
    private static final String KEY_NAPA = "Key_Napa";
    private static final String KEY_NAPA_GPS = "Key_Napa_GPS";
    /**
     * Last login status type seen by onSuningUserEvent, or -1 before any event. waitingMethod
     * compares it with TYPE_AUTO_LOGIN.
     */
    private static int LOGIN_TYPE_INIT = -1;
    /**
     * Set when waitingMethod defers the first request. onSuningUserEvent clears it and sends that
     * request on auto-login.
     */
    private static boolean hasWaitLogin;

    /**
     * Returns the cached address result, loading it from preferences once if it is null. It may
     * still return null when nothing valid is stored, or when the context is null.
     */
    public static JSONObject getLocalNapaStoreJson(Context mContext) {
        if (null == mContext) {
            return null;
        }
        if (jsonNapaObject == null) {
            initNapaFormLocal(mContext);
        }
        return jsonNapaObject;
    }

    /**
     * Wraps both results under "GPS" and "Address", putting "" for a missing one. The preferences
     * load is triggered only by a null address result, and it runs once per process anyway.
     */
    public static JSONObject getLocalAllNapaStoreJson(Context mContext) {
        if (null == mContext) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        if (jsonNapaObject == null) {
            initNapaFormLocal(mContext);
        }
        try {
            jsonObject.put("GPS", jsonNapaObjectGPS == null ? "" : jsonNapaObjectGPS);
            jsonObject.put("Address", jsonNapaObject == null ? "" : jsonNapaObject);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * The flag is set before reading, so this runs at most once per process even if parsing fails.
     * A missing key reads as "", which JSONObject cannot parse, so that field stays null. Each
     * value is parsed on its own, so one failure does not stop the other from being read.
     */
    private static void initNapaFormLocal(Context mContext) {
        if (hasInitLocal) {
            return;
        }
        hasInitLocal = true;
        String sp = getSP(mContext, KEY_NAPA);
        String sp1 = getSP(mContext, KEY_NAPA_GPS);
        try {
            jsonNapaObject = new JSONObject(sp);
        } catch (JSONException e) {
        }
        try {
            jsonNapaObjectGPS = new JSONObject(sp1);
        } catch (JSONException e) {
        }
    }

    /**
     * If the listener reports false, no login callback is pending, so the request runs now with
     * init=true. That means the cache is not cleared and no event is posted. If it reports true,
     * the request waits for the auto-login event. The city watcher is registered in both cases.
     */
    public static void initNapaStore(Context mContext, String lng, String lat, String poiId, String cityCode, String addressFusionFlag, boolean isEventBus) {
        waitingForAutoLogin(new Listener() {

            @Override
            public void onCompleted(boolean init) {
                if (!init) {
                    doRequest(Module.getLocationService().getAddress(), true, false);
                }
            }
        });
        addCItyChangeListener();
    }

    /**
     * Because init is true, the cached address result is not cleared first. The GPS result is
     * stored under KEY_NAPA_GPS, and an event is posted only when isEventBus is set.
     */
    public static void initNapaStoreLBS(Context mContext, String lng, String lat, String poiId, String cityCode, String addressFusionFlag, boolean isEventBus) {
        requestNapaTask(mContext, lng, lat, poiId, cityCode, "", KEY_NAPA_GPS, true, isEventBus);
    }


    /**
     * If the user service is not yet registered, there is one retry after 1000 ms on the main
     * looper. If it is still null then, waitingMethod reports false, so the request is made
     * without waiting.
     */
    private static void waitingForAutoLogin(final Listener listener) {
        final UserService userService = (UserService) Module.getService("user");
        if (null != userService) {
            waitingMethod(listener, userService);
        } else {
            SuningLog.e(TAG, "NapaStoreHelper---------  waitingForAutoLogin--- ---- postDelayed  ---> 1000 ms ");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitingMethod(listener, (UserService) Module.getService("user"));
                }
            }, 1000);
        }
    }

    private static void waitingMethod(Listener listener, UserService userService) {
        if (null == userService) {
            if (null != listener) {
                listener.onCompleted(false);
            }
            SuningLog.e(TAG, "NapaStoreHelper---------  waitingForAutoLogin--- ---- userService ==null   ---> return ");
            return;
        }
        //正常走登录流程：isLogin=true   自动登陆流程：isIdRmeSetted =true     首次登陆流程： TYPE_LOGIN =  LOGIN_TYPE_INIT
        SuningLog.i(TAG, "NapaStoreHelper-----ShopOneHourTask----  waitingForAutoLogin--- ---- userService  isLogin  --->   " + userService.isLogin());
        // A login is in progress or done. If LOGIN_TYPE_INIT still holds -1 because no event has
        // arrived, hasWaitLogin is set and true is reported, so the request waits. If an
        // auto-login event was already seen, false is reported and the caller requests now.
        if (userService.isLogin() || userService.isIdRmeSetted()) {
            if (LOGIN_TYPE_INIT == UserEvent.TYPE_AUTO_LOGIN) {
                if (null != listener) {
                    listener.onCompleted(false);
                }
            } else {//在登陆流程中，等待回调
                hasWaitLogin = true;
                if (null != listener) {
                    listener.onCompleted(true);
                }
            }
        } else {
            if (null != listener) {
                listener.onCompleted(false);
            }
        }
    }

    /**
     * true means the request has been handed to the login event; false means the caller should
     * request now.
     */
    interface Listener {
        void onCompleted(boolean init);
    }


    /**
     * Requests for the new address with init=false, which clears the cached address result first
     * and always posts an event. Both addresses are dereferenced, so neither may be null.
     */
    static LocationService.CityWatcher watcher = new LocationService.CityWatcher() {
        @Override
        public void onCityChanged(SNAddress addressOld, SNAddress addressNew) {
            String addressNewJson = addressNew.toJSONString();
            String addressOldJson = addressOld.toJSONString();
            String addressNewType = addressNew.getAddressType();
            String addressOldType = addressOld.getAddressType();
            SuningLog.i(TAG, "NapaStoreHelper---------  onCityChanged---old------//////////////////-----> " + addressNewType + "  " + addressNewJson);
            SuningLog.i(TAG, "NapaStoreHelper---------  onCityChanged---new-----//////////////////-----> " + addressOldType + "  " + addressOldJson);
            doRequest(addressNew, false, true);
        }
    };


    /**
     * Only a TYPE_AUTO_LOGIN event that finds hasWaitLogin set sends the deferred request. It uses
     * the selected receiver, or else the current location address. Logout clears the address
     * result in memory and in preferences, and leaves the GPS result alone.
     */
    public static void onSuningUserEvent(int status, SNReceiver snReceiver) {
        if (UserEvent.TYPE_LOGIN == status) {
            LOGIN_TYPE_INIT = UserEvent.TYPE_LOGIN;
        } else if (UserEvent.TYPE_AUTO_LOGIN == status) {
            LOGIN_TYPE_INIT = UserEvent.TYPE_AUTO_LOGIN;
            if (hasWaitLogin) {
                hasWaitLogin = false;
                if (null != snReceiver) {
                    requestNapaTask(Module.getApplication(), snReceiver.getLongitude(), snReceiver.getLatitude(), snReceiver.getPoiId(), snReceiver.getAddress().getCityPDCode(), snReceiver.getAddressFusionFlag(), KEY_NAPA, false, true);
                } else {
                    SNAddress address = Module.getLocationService().getAddress();
                    requestNapaTask(Module.getApplication(), address.getLongitude(), address.getLatitude(), address.getPoiId(), address.getCityPDCode(), "", KEY_NAPA, false, true);
                }
            }
        } else if (UserEvent.TYPE_AUTO_LOGIN_FAIL == status) {

        } else if (UserEvent.TYPE_LOGOUT == status) {
            LOGIN_TYPE_INIT = UserEvent.TYPE_LOGOUT;
            jsonNapaObject = null;
            saveSP(Module.getApplication(), KEY_NAPA, "");
        }
    }


    public static void addCItyChangeListener() {
        LocationService locationService = (LocationService) Module.getService("location");
        addCItyChangeListener(locationService);
    }


    private static void addCItyChangeListener(final LocationService locationService) {
        if (null != locationService) {
            locationService.removeCityChangedListener(watcher);
            locationService.addCityChangedListener(watcher);
            SuningLog.i(TAG, "NapaStoreHelper-----ShopOneHourTask----  addCityChangedListener--- ----success---> ");
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The retry goes through the public method, which looks the service up again.
                    // It keeps retrying every 1000 ms until the location service is available.
                    addCItyChangeListener();
                }
            }, 1000);
            SuningLog.i(TAG, "NapaStoreHelper-----ShopOneHourTask----  addCityChangedListener--- --postDelayed---> ");
        }
    }

    /**
     * Uses the selected receiver when there is one, and the given address otherwise. Because &&
     * short-circuits, checkTimeInterval runs only for a repeated receiver. Example: the same
     * receiver at t=0 and again at t=1000 gives true and !false, so the second call returns
     * without a request.
     */
    private static void doRequest(final SNAddress defaultAddress, boolean init, boolean isEventBus) {
        UserService userService = (UserService) Module.getService("user");
        if (null != userService && null != userService.getSelectedReceiver()) {
            SNReceiver snReceiver = userService.getSelectedReceiver();
            if ((checkDoubleRequest(snReceiver)) && !checkTimeInterval()) {//准备请求是否为同一个SnReceiver;2.5s内是否已有请求
                SuningLog.e(TAG, "NapaStoreHelper---------  checkDoubleRequest()--- ----//////////////////-----> return ");
                // 同一个SnReceiver且2.5s内已有请求，不再请求
                return;
            } else {
                requestNapaTask(Module.getApplication(), snReceiver.getLongitude(), snReceiver.getLatitude(), snReceiver.getPoiId(), snReceiver.getAddress().getCityPDCode(), snReceiver.getAddressFusionFlag(), KEY_NAPA, init, isEventBus);
            }
        } else {
            requestNapaTask(Module.getApplication(), defaultAddress.getLongitude(), defaultAddress.getLatitude(), defaultAddress.getPoiId(), defaultAddress.getCityPDCode(), "", KEY_NAPA, init, isEventBus);
        }
    }


    /**
     * Returns true when more than 2500 ms have passed since temp, and stores the current time in
     * either case. Example: temp=10000 and now=12000 gives 2000, which is not above 2500, so it
     * returns false and sets temp to 12000.
     */
    private static boolean checkTimeInterval() {
        long tempNew = System.currentTimeMillis();
        if (tempNew - temp > 2500) {
            temp = tempNew;
            return true;
        } else {
            temp = tempNew;
            return false;
        }
    }

    /**
     * The first receiver, or a changed one, is stored as the new key and gives false. Only the
     * same key as last time gives true.
     */
    private static boolean checkDoubleRequest(SNReceiver snReceiver) {
        if (snReceiver == null) return false;
        if (TextUtils.isEmpty(lastSnReceiver)) {
            lastSnReceiver = snReceiver.getTotalAddress() + snReceiver.getAddressNo();
            return false;
        } else if (lastSnReceiver.equals(snReceiver.getTotalAddress() + snReceiver.getAddressNo())) {
            return true;
        } else {
            lastSnReceiver = snReceiver.getTotalAddress() + snReceiver.getAddressNo();
            return false;
        }
    }

    /**
     * With init false, the address result in memory is cleared and the stored value under the
     * given type is emptied before the request. This way, readers see no stale data while the
     * request is pending.
     */
    static void requestNapaTask(final Context mContext, final String lng, final String lat, final String poiId, final String cityCode, final String addressFusionFlag, final String type, final boolean init, final boolean isEventBus) {
        final boolean illegalStore = "9999999999999999".equals(poiId);
        boolean storeCode = TextUtils.isEmpty(poiId);
        boolean location = TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat);
        if (!init) {
            jsonNapaObject = null;
            saveSP(mContext, type, "");
        }
        // Since && binds tighter than ||, a match on the fixed poiId value skips the request by
        // itself. Otherwise the request is skipped only when poiId is empty and a coordinate is
        // missing. Example: poiId "" with lat "" skips; poiId "123" with lng "" still requests.
        if (storeCode && location || illegalStore) {
            SuningLog.e(TAG, "NapaStoreHelper" + "     requestNapaTask()     return     //////   lng = [" + lng + "], lat = [" + lat + "], poiId = [" + poiId + "], cityCode = [" + cityCode + "], addressFusionFlag = [" + addressFusionFlag + "], init = [" + init + "] type = [" + type + "]");
            // Listeners get the event with success true even when no request was made.
            if (!init || isEventBus) {
                sendCItyChangeEventBus(true, "");
            }
            return;
        }
        // Stamps the request time so that doRequest's 2.5 s window counts from this request.
        checkTimeInterval();
        NapaStoreTask napaShopTask = new NapaStoreTask(lng, lat, poiId, cityCode, addressFusionFlag);
        napaShopTask.setLoadingType(0);
        napaShopTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Data is set only when NapaStoreTask found a "data" object. On failure the slot
                // keeps whatever it held, which is already empty when init was false, and the
                // event is still posted.
                if (null != result.getData() && result.getData() instanceof JSONObject) {
                    JSONObject tempJsonObject = (JSONObject) result.getData();
                    if (KEY_NAPA_GPS.equals(type)) {
                        jsonNapaObjectGPS = tempJsonObject;
                    } else if (KEY_NAPA.equals(type)) {
                        jsonNapaObject = tempJsonObject;
                    }
                    saveSP(mContext, type, tempJsonObject.toString());
                    if (!init || isEventBus) {
                        sendCItyChangeEventBus(true, "");
                    }
                } else {
                    if (!init || isEventBus) {
                        sendCItyChangeEventBus(true, "");
                    }
                }
            }
        });
        napaShopTask.execute();
    }

    private static void saveSP(Context mContext, String key, String value) {
        if (null == mContext) {
            return;
        }
        SuningLog.w(TAG, "NapaStoreHelper----- ----  saveSP -- ---- -key-----> " + key + " -----value--> " + value);
        // All values share the preferences file "SP_ShopStoreManager". apply() writes to disk
        // asynchronously.
        mContext.getSharedPreferences("SP_ShopStoreManager", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    private static String getSP(Context mContext, String key) {
        if (null == mContext) {
            return "";
        }
        // A missing key returns "".
        String string = mContext.getSharedPreferences("SP_ShopStoreManager", Context.MODE_PRIVATE).getString(key, "");
        SuningLog.w(TAG, "NapaStoreHelper----- ----  getSP -- ---- -key-----> " + key + " -----value--> " + string);
        return string;
    }

    /**
     * cityCode is only logged and passed into the event; every caller here passes true and "".
     */
    private static void sendCItyChangeEventBus(boolean success, String cityCode) {
        SuningLog.e(TAG, "NapaStoreHelper-----sendCItyChangeEventBus----- -ShopNapaStoreEvent--- ----EventBus---send--> " + success + "  type=  " + cityCode + "    -----------------------------------////////-");
        EventBusProvider.postEvent(new ShopNapaStoreEvent(success, cityCode));
    }
}
