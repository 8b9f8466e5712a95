/*
 * Keeps process-wide static state for choosing a pickup point and the virtual stores of its city,
 * and drives the startup chain that fills it. onLBSReady stores the location and fetches the
 * covered city list. When that list returns, waitingForAutoLogin either queries the user's pickup
 * history or, for a guest, recommends a city. onHistoryCompleted decides whether to adopt the
 * first history entry, then fetches virtual stores for that city and posts change events on the
 * event bus. User events re-run the history query on login and clear it on logout, and every
 * cached value is mirrored into PickupSPHelper preferences.
 */
package com.mivaro.mobile.ebuy.pickuppoint.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.pickuppoint.SelectPickUpPointHelper;
import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupListener;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupPointChangeEvent;
import com.mivaro.mobile.ebuy.pickuppoint.model.VirtualStoreChangeEvent;
import com.mivaro.mobile.ebuy.pickuppoint.ui.PickUpPointListActivity;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpLocationUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpSNPMUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpUtils;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;
import com.mivaro.service.ebuy.utils.PBECoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickupPointHelper {

    private static final String TAG = "PickupPointHelper";

    /**
     * Last point written by savePickupPointSp; null after the selection is cleared.
     */
    public static PickupModel currentPickupModel = null;

    /**
     * Last virtual-store JSON written by saveVirtualStoreSp; null after the cache is cleared for a
     * city change.
     */
    public static JSONObject virtualStoreModels = null ;

    /**
     * City code from the location service; empty means unknown. It is set by onLBSReady, or filled
     * lazily in getLBSCityCodePd.
     */
    private static String cityCodePd = "" ;

    /**
     * Stays "0" until the covered-city query returns, whether it succeeds or not, and is then "1".
     */
    public static String cityListReady = "0";

    public static String jlfReady = "0";

    /**
     * Null means not loaded yet, so getLocalHistory falls back to preferences.
     */
    private static ArrayList<PickupModel> historyList = null ;

    /**
     * Null means the covered-city query has not yet succeeded, so getLocalPickupCities falls back
     * to preferences.
     */
    private static ArrayList<PickupCity> pickupCities = null ;

    /**
     * Longitude and latitude stay empty until a successful LBS callback; they are sent with the
     * history query.
     */
    private static String longitude = "" ;

    private static String latitude = "" ;

    /**
     * Reacts to city changes only while the user has neither a selected pickup point nor a valid
     * pickup location. It is registered by registerAddressChangeListener.
     */
    static LocationService.CityWatcher watcher = new LocationService.CityWatcher() {
        @Override
        public void onCityChanged(SNAddress oldAddress, SNAddress address) {
            PickupModel selectedModel = SelectPickUpPointHelper.getSelectedPickupPoint(Module.getApplication());
            if (selectedModel != null) {
                return;
            }

            if(PickUpLocationUtil.isPickUpLocationValid(PickUpLocationUtil.getPickUpLocation())){
                return;
            }

            // Also refreshes rec_type as a side effect, and that value is used as the fetch action
            // just below.
            PickupCity pickupCity = cityRecommend() ;
            // A first fix with an empty old city code is ignored; only a real switch between two
            // known cities clears and refetches.
            if (!TextUtils.isEmpty(oldAddress.getCityPDCode()) && !oldAddress.getCityPDCode().equals(address.getCityPDCode())) {

                sendPickupPointChangeEventBus(true,"");

                SuningLog.e(TAG,"---------  registerAddressChangeListener--- onCityChanged----    --->  " + pickupCity);

                // If no city is recommended, a null city code is passed.
                PickupPointHelper.queryVirtualStoresTask(true,rec_type,pickupCity!=null?pickupCity.getArsCode():null);
            }
        }
    };

    /**
     * Set by cityRecommend to "PickUpPoint", "GPS", "ADDRESS" or "", and sent as the fetch action
     * of virtual-store queries. Because it is shared, it must be read right after cityRecommend
     * runs.
     */
    private static String rec_type = "";


    /**
     * Coordinates are stored only on success, so a failed fix keeps earlier values; the city query
     * runs in both cases.
     */
    public static void onLBSReady(boolean isOK, String longitude, String latitude, String cityCodePd) {
        if(isOK){
            PickupPointHelper.longitude = longitude ;
            PickupPointHelper.latitude = latitude ;
            PickupPointHelper.cityCodePd = cityCodePd ;
            queryCoverCities();
        }else{
            queryCoverCities();
        }

    }

    /**
     * Once non-empty, the code is never re-read from the location service here.
     */
    private static String getLBSCityCodePd(){
        if (TextUtils.isEmpty(cityCodePd)) {
            LocationService locationService = Module.getLocationService();
            if (locationService != null && locationService.getLocation() != null) {
                cityCodePd = locationService.getLocation().cityCodePd;
            }
        }
        return cityCodePd ;
    }


    /**
     * The ready flag is set and the chain continues even on failure. In that case the earlier
     * list, or the preference copy, is used.
     */
    private static void queryCoverCities(){
        PickupTaskHelper.queryCoverCitiesTask(new PickupListener<ArrayList<PickupCity>>() {
            @Override
            public void onSuccess(boolean isOK, ArrayList<PickupCity> pickupCities) {
                if(isOK && pickupCities!=null){
                    PickupPointHelper.pickupCities = pickupCities ;
                }
                cityListReady = "1";
                waitingForAutoLogin();
            }
        });
    }



    /**
     * redirectFirst is true on the auto-login path and false after an explicit login.
     */
    private static void queryPickUpPointHistoryTask(final boolean redirectFirst){
        PickupTaskHelper.queryPickUpPointHistoryTask(getLBSCityCodePd(),longitude,latitude, new PickupListener<ArrayList<PickupModel>>() {
            @Override
            public void onSuccess(boolean isOK, ArrayList<PickupModel> historyList) {
                onHistoryCompleted(isOK,redirectFirst, false, historyList);
            }
        });
    }

    /**
     * Treats the first history entry as the point to adopt. With no selection, or a selection
     * without a store code, it adopts the entry and notifies. If the selection already matches the
     * entry, it only refreshes virtual stores silently. If they differ, redirectFirst adopts the
     * entry, while otherwise the user's point is kept and uploaded. Example: selected store A,
     * history [B, C], redirectFirst false, so A is uploaded and stays selected.
     */
    public static void onHistoryCompleted(boolean isOK, boolean redirectFirst, boolean isFromRefresh, ArrayList<PickupModel> historyList) {
        PickupModel selectedModel = SelectPickUpPointHelper.getSelectedPickupPoint(Module.getApplication());
        if (isOK && historyList!=null && historyList.size()>0){
            if(selectedModel!=null){
                // A selection without a store code counts as no real store, so it is overwritten.
                if(TextUtils.isEmpty(selectedModel.getStoreCode())){
                    savePickupPointSp(true,historyList.get(0));

                    queryVirtualStoresTask(true, "PickUpPoint",historyList.get(0).getCityCode());

                    sendPickupPointChangeEventBus(true,"");

                    // Records a statistics entry carrying the adopted point's text whenever a
                    // point is replaced automatically.
                    PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module),PickUpPointListActivity.class,
                            "",PickUpUtils.getString(R.string.pickup_point_uom_code24),PickUpUtils.getString(R.string.pickup_point_uom_detail24,historyList.get(0).toString()),null);
                }else if(selectedModel.getStoreCode().equals(historyList.get(0).getStoreCode())){
                    // No event is sent, because the selected point did not change.
                    queryVirtualStoresTask(false, "PickUpPoint",historyList.get(0).getCityCode());
                }else if(redirectFirst){

                    savePickupPointSp(true,historyList.get(0));

                    queryVirtualStoresTask(true, "PickUpPoint",historyList.get(0).getCityCode());

                    // Listeners are told only when this run came from a refresh.
                    if(isFromRefresh) {
                        sendPickupPointChangeEventBus(true,"");
                    }

                    PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module),PickUpPointListActivity.class,
                            "", PickUpUtils.getString(R.string.pickup_point_uom_code24),PickUpUtils.getString(R.string.pickup_point_uom_detail24,historyList.get(0).toString()),null);
                }else{
                    uploadPickUpPointTask(selectedModel);
                    SelectPickUpPointHelper.onEnterAppPickupPointAndOneHourForHome(Module.getApplication().getApplicationContext());
                }
            }else{
                savePickupPointSp(true,historyList.get(0));
                queryVirtualStoresTask(true, "PickUpPoint",historyList.get(0).getCityCode());
                sendPickupPointChangeEventBus(true,"");
                PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module),PickUpPointListActivity.class,
                        "", PickUpUtils.getString(R.string.pickup_point_uom_code24),PickUpUtils.getString(R.string.pickup_point_uom_detail24,historyList.get(0).toString()),null);
            }
        } else { //无店

            // Reached on failure or an empty history. If the call succeeded on the auto-login
            // path, the selection is cleared, which writes "" to preferences.
            if (isOK && redirectFirst) {
                savePickupPointSp(true,null);

                // Event only when the run came from a refresh and a point had been selected before
                // clearing.
                if(isFromRefresh && selectedModel!=null){
                    sendPickupPointChangeEventBus(true,"");
                }
            }else if(isOK){
                uploadPickUpPointTask(selectedModel);
            }

            // The explicit-login path waits 1000 ms on the main looper before recommending; the
            // auto-login path recommends at once.
            if(!redirectFirst){
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doRecommend();
                    }
                },1000);

            }else{
                doRecommend();
            }
        }
    }

    /**
     * The cached JSON records its "cityCode". If that differs from the requested city, the cache
     * is cleared before the request, with no event, so another city's stores are not served
     * meanwhile. Example: cache "010", request "025", so it is cleared; a cache with no cityCode
     * is kept. On failure the cache is checked again and, if it is still for another city, cleared
     * and announced.
     */
    private static void queryVirtualStoresTask(final boolean isTriggerEvent, final String fetAction,final String cityCode) {
        JSONObject cachJsonObject = SelectPickUpPointHelper.getVirtualStoresJson(Module.getApplication());

        if(cachJsonObject!=null && !TextUtils.isEmpty(cachJsonObject.optString("cityCode")) && !cachJsonObject.optString("cityCode").equals(cityCode)){
            saveVirtualStoreSp(false,null);
        }

        PickupTaskHelper.queryVirtualStoresTask(cityCode, fetAction, new PickupListener<JSONObject>() {
            @Override
            public void onSuccess(boolean isOK, JSONObject jsonResult) {
                if (isOK) {

                    PickupPointHelper.saveVirtualStoreSp(true,jsonResult);

                    if(isTriggerEvent){
                        sendVirtualStoreChangeEventBus(true,"");
                    }

                } else {
                    JSONObject cachJsonObject = SelectPickUpPointHelper.getVirtualStoresJson(Module.getApplication());
                    if(cachJsonObject!=null && !TextUtils.isEmpty(cachJsonObject.optString("cityCode")) && !cachJsonObject.optString("cityCode").equals(cityCode)){

                        PickupPointHelper.saveVirtualStoreSp(false,null);

                        if(isTriggerEvent){
                            sendVirtualStoreChangeEventBus(true,"");
                        }

                    }
                }

                // Runs after both success and failure, so the home hook always fires once per
                // query.
                SelectPickUpPointHelper.onEnterAppPickupPointAndOneHourForHome(Module.getApplication().getApplicationContext());
            }
        });
    }


    /**
     * The result of the upload is ignored.
     */
    private static void uploadPickUpPointTask(PickupModel pickupModel){
        PickupTaskHelper.uploadPickUpPointTask(pickupModel,new PickupListener<JSONObject>() {
            @Override
            public void onSuccess(boolean isOK, JSONObject jsonResult) {

            }
        });
    }


    /**
     * cityRecommend must run first because it sets rec_type, which is read below. With no
     * recommended city, only the home hook runs.
     */
    private static void doRecommend() {
        final PickupCity cityOfSelected = PickupPointHelper.cityRecommend();
        registerAddressChangeListener();
        if (cityOfSelected != null) {
            PickupPointHelper.queryVirtualStoresTask(false, PickupPointHelper.rec_type, cityOfSelected.getArsCode());
        } else {
            SelectPickUpPointHelper.onEnterAppPickupPointAndOneHourForHome(Module.getApplication().getApplicationContext());
        }
    }


    /**
     * Returns early if a point is selected or a valid pickup location exists. Otherwise it
     * registers after 1500 ms. Removing before adding keeps one registration of watcher when this
     * is called repeatedly.
     */
    private static void registerAddressChangeListener(){
        PickupModel selectedModel = SelectPickUpPointHelper.getSelectedPickupPoint(Module.getApplication());
        if (selectedModel != null) {
            return;
        }

        if(PickUpLocationUtil.isPickUpLocationValid(PickUpLocationUtil.getPickUpLocation())){
            return;
        }


        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The service is looked up when the delay ends; if it is missing, only a log line
                // is written.
                LocationService locationService = (LocationService) Module.getService("location");
                if (null != locationService) {
                    locationService.removeCityChangedListener(watcher);
                    locationService.addCityChangedListener(watcher);

                    SuningLog.e(TAG,"---------  registerAddressChangeListener--- ----  ok --->  ");
                }else{
                    SuningLog.e(TAG,"---------  registerAddressChangeListener--- ---- null  --->  ");
                }
            }
        },1500);

    }

    /**
     * Priority order: the selected point, converted to a city, then the first cached city matching
     * the LBS code, then the first matching the address code. rec_type is reset first, so a null
     * result leaves it "". Example: LBS "025" in the list returns that city as "GPS", even if the
     * address matches another city.
     */
    public static PickupCity cityRecommend() {
        final ArrayList<PickupCity> cacheCities = getLocalPickupCities() ;
        PickupModel pickupModel = SelectPickUpPointHelper.getSelectedPickupPoint(Module.getApplication().getApplicationContext());

        rec_type = "";

        if(pickupModel!=null){
            rec_type = "PickUpPoint";
            return pickupPointToPickupCity(pickupModel);
        }

        final String addrCityCode = checkAddressCityCode();

        if (cacheCities != null && cacheCities.size()>0) {

            for (PickupCity city : cacheCities) {
                if (!TextUtils.isEmpty(getLBSCityCodePd()) && getLBSCityCodePd().equals(city.getArsCode())) {
                    rec_type = "GPS";
                    return city ;
                }
            }

            for (PickupCity city : cacheCities) {
                if (!TextUtils.isEmpty(addrCityCode) && addrCityCode.equals(city.getArsCode())) {
                    rec_type = "ADDRESS";
                    return city ;
                }
            }

        }

        return null;
    }

    /**
     * Builds JSON with the keys the PickupCity constructor reads. A JSONException from put is
     * swallowed, leaving only the keys set before it.
     */
    private static PickupCity pickupPointToPickupCity(PickupModel pickupModel){
        JSONObject json = new JSONObject() ;
        try{
            json.put("arsCode",pickupModel.getCityCode());
            json.put("arsName",pickupModel.getCityName());
            json.put("arsLng",pickupModel.getLocLng());
            json.put("arsLat",pickupModel.getLocLat());
        }catch (JSONException e){

        }

        return new PickupCity(json);
    }

    /**
     * Uses the location address only if it has longitude, latitude and a city code. A selected
     * receiver with coordinates overrides it. Returns "" when neither qualifies.
     */
    private static String checkAddressCityCode() {
        SNAddress mAddr = Module.getLocationService().getAddress();
        if (mAddr == null
                || TextUtils.isEmpty(mAddr.getLongitude())
                || TextUtils.isEmpty(mAddr.getLatitude())
                || TextUtils.isEmpty(mAddr.getCityPDCode())) {
            mAddr = null;
        }
        SNReceiver receiver = Module.getUserService().getSelectedReceiver();
        if (receiver != null
                && !TextUtils.isEmpty(receiver.getLongitude())
                && !TextUtils.isEmpty(receiver.getLatitude())) {
            mAddr = receiver.getAddress();
        }
        return mAddr==null?"":mAddr.getCityPDCode() ;
    }


    /**
     * Differs from cityRecommend in three ways: rec_type is left alone, the last match wins in
     * each loop, and the selected point's city applies only after the LBS or address step found a
     * city and that city is in the list. Example: LBS "025" listed and selected point in "010"
     * listed gives "010"; if nothing matched, the result is null even with a selected point.
     */
    public static PickupCity cityRecommendForOut() {
        final ArrayList<PickupCity> cacheCities = getLocalPickupCities();
        final String addrCityCode = checkAddressCityCode();

        PickupCity selectCity = null ;

        if (cacheCities != null && cacheCities.size() > 0) {

            for (PickupCity city : cacheCities) {
                if (!TextUtils.isEmpty(getLBSCityCodePd()) && getLBSCityCodePd().equals(city.getArsCode())) {
                    selectCity = city ;
                }
            }

            if(selectCity==null){
                for (PickupCity city : cacheCities) {
                    if (!TextUtils.isEmpty(addrCityCode) && addrCityCode.equals(city.getArsCode())) {
                        selectCity = city ;
                    }
                }
            }

            if (selectCity!=null) {
                PickupModel pickupModel = SelectPickUpPointHelper.getSelectedPickupPoint(Module.getApplication().getApplicationContext());
                if (pickupModel != null) {
                    for (PickupCity city : cacheCities) {
                        if (!TextUtils.isEmpty(pickupModel.getCityCode()) && pickupModel.getCityCode().equals(city.getArsCode())){
                            selectCity = city ;
                        }
                    }
                }
            }

        }

        return selectCity ;
    }



    /**
     * Last user event type seen, set in onSuningUserEvent; -1 until any event arrives.
     */
    private static int LOGIN_TYPE_INIT = -1 ;



    /**
     * Retries once after 1000 ms if the user service is missing. If it is still missing,
     * waitingMethod returns and the chain stops.
     */
    private static void waitingForAutoLogin() {

        UserService userService = (UserService) Module.getService("user");
        if (userService != null) {
            SuningLog.i(TAG, "---------  waitingForAutoLogin--- ---- userService  isLogin  --->   " + userService.isLogin());
            waitingMethod(userService);
        } else {
            SuningLog.e(TAG, "---------  waitingForAutoLogin--- ---- postDelayed  ---> 1000 ms ");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserService userService = (UserService) Module.getService("user");
                    waitingMethod(userService);
                }
            }, 1000);
        }

    }


    private static void waitingMethod(UserService userService) {

        if (userService == null) {
            SuningLog.e(TAG, "---------  waitingForAutoLogin--- ---- userService ==null   ---> return ");
            return;
        }


        // When the downgrade flag is set, the history and recommendation steps are skipped and
        // only the home hook runs.
        if(PickupTaskHelper.isDownGrade){
            SelectPickUpPointHelper.onEnterAppPickupPointAndOneHourForHome(Module.getApplication().getApplicationContext());
            return;
        }


        SuningLog.i(TAG, "---------  waitingForAutoLogin--- ---- userService  isLogin  --->   " + userService.isLogin());
        // Logged in, or an id is set: if auto-login has already been seen, the history is queried
        // now with redirectFirst true. Otherwise the query is deferred to the auto-login event.
        if (userService.isLogin() || userService.isIdRmeSetted()) {


            if(LOGIN_TYPE_INIT== UserEvent.TYPE_AUTO_LOGIN){
                queryPickUpPointHistoryTask(true);
            }else if(LOGIN_TYPE_INIT== UserEvent.TYPE_AUTO_LOGIN_FAIL){
            }
            // Example: LOGIN_TYPE_INIT still -1 gives true, so a later TYPE_AUTO_LOGIN event runs
            // the deferred query once.
            isWaitingForAutoLogin = LOGIN_TYPE_INIT != UserEvent.TYPE_AUTO_LOGIN ;
        } else {
            doRecommend();
        }

    }


    /**
     * A one-shot flag set in waitingMethod and consumed by the auto-login event. It is cleared
     * before querying, so repeated events do not query again.
     */
    private static boolean isWaitingForAutoLogin = false ;

    /**
     * An explicit login queries history without redirect, so the user's point is kept. Auto-login
     * records the type and runs any deferred query. Logout clears history in memory and
     * preferences, and auto-login failure does nothing.
     */
    public static void onSuningUserEvent(UserEvent event) {
        if (event == null) {
            return;
        }

        int type = event.getEventType();


        if (UserEvent.TYPE_LOGIN == type) { //成功的登录
            LOGIN_TYPE_INIT = UserEvent.TYPE_LOGIN ;

            queryPickUpPointHistoryTask(false);

        } else if(UserEvent.TYPE_AUTO_LOGIN == type){
            LOGIN_TYPE_INIT = UserEvent.TYPE_AUTO_LOGIN ;
            if (isWaitingForAutoLogin) {
                isWaitingForAutoLogin = false;
                queryPickUpPointHistoryTask(true);
            }

            UserService userService = (UserService) com.mivaro.mobile.module.Module.getService("user");
            if(userService!=null){
                getSPReceiver("selected_new_receiver");
            }

            SuningLog.w(TAG,"-----getLocalShopPoint----  onSuningUserEvent   -----   ----->  TYPE_AUTO_LOGIN  -- -------------ignoreAutoLoginSend-- ");

        } else if(UserEvent.TYPE_AUTO_LOGIN_FAIL == type){

        }else if (UserEvent.TYPE_LOGOUT == type) {

            LOGIN_TYPE_INIT = UserEvent.TYPE_LOGOUT ;
            saveHistorySp(false,new ArrayList<PickupModel>());

        }

    }


    /**
     * Reads a per-user preference, decrypts it with PBECoder, drops the prefix and parses an
     * SNReceiver. An empty value or any exception gives null.
     */
    private static SNReceiver getSPReceiver(String value){
        String spRecValue = SuningSP.getInstance().getPreferencesVal(getReceiverSPKey(value), "");
        if (!TextUtils.isEmpty(spRecValue)) {
            try {
                String json = PBECoder.decrypty("SP_FILE_PASSWORD_PLACEHOLDER", spRecValue);
                // the first 8 characters of the decrypted value are not part of the JSON
                json = json.substring(8, json.length());

                return SNReceiver.getSNReceiver(json);
            } catch (Exception e) {
                SuningLog.e("get sp receiver err " + e.toString());
                return null;
            }
        }
        return null;

    }

    /**
     * Example: customer number "123" and key "selected_new_receiver" give
     * "123selected_new_receiver"; without a user service the bare key is used.
     */
    private static String getReceiverSPKey(String key) {
        String userCustomerNum = "";
        UserService userService = (UserService) Module.getService("user");
        if (userService != null) {
            userCustomerNum = userService.getLoginCustNum();
        } else {
            return key;
        }
        return userCustomerNum + key;
    }


    /**
     * Prefers the in-memory list. Otherwise it parses preferences on every call without caching
     * the result, and an unparseable or empty stored value gives an empty list.
     */
    public static ArrayList<PickupCity> getLocalPickupCities(){
        ArrayList<PickupCity> local_pickupCities = PickupPointHelper.pickupCities ;
        if(local_pickupCities==null){
            local_pickupCities = new ArrayList<>();

            String cityCodes = PickupSPHelper.get(PickupSPHelper.KEY_CITY_LIST, "");
            try{
                JSONArray array = new JSONArray(cityCodes);
                for(int i=0;i<array.length();i++){
                    JSONObject jobj = array.optJSONObject(i) ;
                    local_pickupCities.add(new PickupCity(jobj));
                }
            }catch (JSONException e){

            }

        }


        return local_pickupCities ;

    }
    /**
     * Same fallback as getLocalPickupCities, with "[]" as the default stored value; a parse error
     * yields an empty list.
     */
    public static ArrayList<PickupModel> getLocalHistory(){


        ArrayList<PickupModel> local_history = PickupPointHelper.historyList ;

        if(local_history==null){
            local_history = new ArrayList<>();

            String historyJson = PickupSPHelper.get(PickupSPHelper.KEY_HISTORY_LIST, "[]");

            try{
                JSONArray array = new JSONArray(historyJson);
                for(int i=0;i<array.length();i++){
                    JSONObject jobj = array.optJSONObject(i) ;
                    local_history.add(new PickupModel(jobj));
                }
            }catch (JSONException e){
            }

        }

        return local_history ;

    }




    /**
     * Updates memory and preferences together; null is stored as "".
     */
    public static void savePickupPointSp(boolean isOK, PickupModel pickupModel){

        PickupPointHelper.currentPickupModel = pickupModel;
        PickupSPHelper.save(PickupSPHelper.KEY_PICKUP_POINT_SELECTED, pickupModel==null? "":pickupModel.toJson().toString());

    }


    /**
     * Updates memory and preferences together; null is stored as "", which clears the cached
     * stores.
     */
    public static void saveVirtualStoreSp(boolean isOK, JSONObject virtualStore){

        PickupPointHelper.virtualStoreModels = virtualStore;
        PickupSPHelper.save(PickupSPHelper.KEY_PICKUP_VIRTUAL_STORE, virtualStore==null? "":virtualStore.toString());

    }




    /**
     * The memory field is set before serializing. If the list is null or a model fails to
     * serialize, the exception is swallowed and preferences keep their old value.
     */
    public static void saveHistorySp(boolean isOK, ArrayList<PickupModel> historyList){
        PickupPointHelper.historyList = historyList;

        JSONArray array = new JSONArray();

        try{

        for(PickupModel model : historyList) {
                array.put(model.toJson());
            }



            PickupSPHelper.save(PickupSPHelper.KEY_HISTORY_LIST, array.toString());
        }catch (Exception e){

        }

    }

    /**
     * Posts a PickupPointChangeEvent carrying the success flag and message.
     */
    public static void sendPickupPointChangeEventBus(boolean isSuccess, String msg) {

        SuningLog.e(TAG,"----- ----- -PickupPointChangeEvent--- ----EventBus---send--> " + isSuccess + "  type=  " + msg + "    -----------------------------------////////-");

        EventBusProvider.postEvent(new PickupPointChangeEvent(isSuccess, msg));
    }

    /**
     * Posts a VirtualStoreChangeEvent carrying the success flag and message.
     */
    public static void sendVirtualStoreChangeEventBus(boolean isSuccess, String msg) {

        SuningLog.e(TAG,"----- ----- -VirtualStoreChangeEvent--- ----EventBus---send--> " + isSuccess + "  type=  " + msg + "    -----------------------------------////////-");

        EventBusProvider.postEvent(new VirtualStoreChangeEvent(isSuccess, msg));
    }

    /**
     * True only for a non-empty code equal to the arsCode of some cached covered city.
     */
    public static boolean checkCityCode(String cityCode){
        if(TextUtils.isEmpty(cityCode)){
            return false ;
        }

        ArrayList<PickupCity> cacheCities = getLocalPickupCities();
        if (cacheCities != null) {
            for (PickupCity city : cacheCities) {
                if (cityCode.equals(city.getArsCode())) {
                    return true ;
                }
            }

        }
        return false ;
    }


    /**
     * Saves first, so by the time the event is posted the new point is already in
     * currentPickupModel and stored. It then uploads it and refetches virtual stores for its city,
     * with an event.
     */
    public static void onPickUpPointSelected(PickupModel pickupModel) {
        if (pickupModel==null) {
            return;
        }

        savePickupPointSp(true,pickupModel);

        uploadPickUpPointTask(pickupModel);

        queryVirtualStoresTask(true,"PickUpPoint",pickupModel.getCityCode());

        sendPickupPointChangeEventBus(true, "");

    }



}
