package com.mivaro.mobile.module;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.mivaro.mobile.common.utils.ChannelUtil;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.more.model.AddressModel;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's module manager: registers the services that Module.getUserService(), getLocationService(),
 * getDeviceInfoService() and getNetConnectService() hand out, working on what the app keeps itself
 * (the "user" preference of the login, AddressManager's current city, Android's device and network state).
 */
public class AppModuleManager extends ModuleManager {

    private static final String PREF_RECEIVER = "sn_selected_receiver";

    public AppModuleManager(Application application) {
        super(application);
    }

    @Override
    protected void registerModule() {
        registerServer("user", new AppUserService());
        registerServer("location", new AppLocationService());
        registerServer("device_info", new AppDeviceInfoService(getApplication()));
        registerServer("net_connect", new AppNetConnectService());
    }

    /** The signed-in user is the customer code the login stores under "user"; logout clears it. */
    class AppUserService implements UserService {

        private List<SNReceiver> mReceivers;

        public boolean isLogin() {
            return !TextUtils.isEmpty(getCustNum());
        }

        public boolean isIdRmeSetted() {
            // a stored user is logged in again automatically at start (InitialActivity)
            return isLogin();
        }

        public String getCustNum() {
            return ZSGlobleData.getInstance().getmSharePref().getString("user", "");
        }

        public String getLoginCustNum() {
            return getCustNum();
        }

        public UserInfo getUserInfo() {
            UserInfo userInfo = new UserInfo(new JSONObject(), getCustNum());
            userInfo.custNum = getCustNum();
            return isLogin() ? userInfo : null;
        }

        public void saveAccountLoginCookie() {
            CookieManager.getInstance().flush();
        }

        public SNReceiver getSelectedReceiver() {
            return SNReceiver.getSNReceiver(ZSGlobleData.getInstance().getmSharePref().getString(PREF_RECEIVER, ""));
        }

        public void updateSNReceiver(SNReceiver receiver) {
            updateSNReceiver(receiver, false);
        }

        public void updateSNReceiver(SNReceiver receiver, boolean isO2O) {
            ZSGlobleData.getInstance().getmSharePref().setString(PREF_RECEIVER, receiver.toJSONString());
            if (receiver.getAddress() == null) {
                return;
            }
            if (isO2O) {
                Module.getLocationService().updateOnlyO2OAddress(receiver.getAddress());
            } else {
                Module.getLocationService().updateAddress(receiver.getAddress());
            }
        }

        public void updateReceiver(SNReceiver receiver, boolean isO2O) {
            updateSNReceiver(receiver, isO2O);
        }

        public void correctReceiver(SNReceiver receiver, QueryReceiverCallback callback) {
            callback.onQueryResult(receiver);
        }

        public void queryReceiverList2(boolean onlyCache, final QueryReceiverListCallback callback) {
            if (onlyCache && mReceivers != null) {
                callback.onQuerySuccess(mReceivers);
                return;
            }
            // the app's own address list request; its answer comes back to this handler
            new AddressModel(getApplication(), new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what != ZsHandleMessage.ADDRESS_LIST_SUC) {
                        callback.onQueryFail(msg.what, msg.obj instanceof String ? (String) msg.obj : "");
                        return;
                    }
                    List<SNReceiver> receivers = new ArrayList<>();
                    for (AddressBean bean : (List<AddressBean>) msg.obj) {
                        receivers.add(toReceiver(bean));
                    }
                    mReceivers = receivers;
                    callback.onQuerySuccess(receivers);
                }
            }).queryAddressListUrl();
        }

        private SNReceiver toReceiver(AddressBean bean) {
            SNAddress address = new SNAddress();
            address.setProvinceName(bean.getProvinceName());
            address.setProvinceB2CCode(bean.getReciverProvince());
            address.setCityName(bean.getCityName());
            address.setCityPDCode(bean.getReciverCity());
            address.setDistrictName(bean.getDistrictName());
            address.setDistrictlesCode(bean.getReciverDistrict());
            address.setTownName(bean.getTownName());
            address.setTownPDCode(bean.getReciverTown());
            address.setAddressContent(bean.getReciverDetailAddress());
            SNReceiver receiver = new SNReceiver();
            receiver.setAddressNo(bean.getAddressID());
            receiver.setReceiverName(bean.getReceiverName());
            receiver.setReceiverPhone(bean.getReceiverMobile());
            receiver.setAddrTag(bean.getAddrTag());
            receiver.setAddressContent(bean.getReciverDetailAddress());
            receiver.setDefaultReceiver("1".equals(bean.getPreferFlag()));
            receiver.setAddress(address);
            return receiver;
        }
    }

    /** The delivery address is the city AddressManager keeps until one is chosen here. */
    class AppLocationService implements LocationService {

        private SNAddress mAddress;

        private SNAddress mO2OAddress;

        private EBuyLocation mLocation;

        private final List<CityWatcher> mWatchers = new ArrayList<>();

        public SNAddress getAddress() {
            if (mAddress != null) {
                return mAddress;
            }
            SNAddress address = new SNAddress();
            address.setProvinceName(AddressManager.CURRENT_PROVINCE_NAME);
            address.setProvinceB2CCode(AddressManager.CURRENT_PROVINCE_COMMERCE_ID);
            address.setProvinceMDMCode(AddressManager.CURRENT_PROVINCE_MDM_ID);
            address.setCityName(AddressManager.CURRENT_CITY_NAME);
            address.setCityB2CCode(AddressManager.CURRENT_CITY_COMMERCE_ID);
            address.setCityMDMCode(AddressManager.CURRENT_CITY_MDM_ID);
            address.setCityPDCode(AddressManager.CURRENT_CITY_LES_ID);
            address.setDistrictName(AddressManager.CURRENT_DISTRICT_NAME);
            address.setDistrictPDCode(AddressManager.CURRENT_DISTRICT_COMMERCE_ID);
            address.setDistrictlesCode(AddressManager.CURRENT_DISTRICT_LES_ID);
            address.setTownName(AddressManager.CURRENT_TOWN_NAME);
            address.setTownPDCode(AddressManager.CURRENT_TOWN_LES_ID);
            return address;
        }

        public SNAddress getO2OAddress() {
            return mO2OAddress;
        }

        public String getCityB2CCode() {
            return getAddress().getCityB2CCode();
        }

        public String getCityPDCode() {
            return getAddress().getCityPDCode();
        }

        public EBuyLocation getLocation() {
            return mLocation;
        }

        public void updateAddress(SNAddress address) {
            SNAddress oldAddress = getAddress();
            mAddress = address;
            if (!TextUtils.equals(oldAddress.getCityPDCode(), address.getCityPDCode())) {
                for (CityWatcher watcher : new ArrayList<>(mWatchers)) {
                    watcher.onCityChanged(oldAddress, address);
                }
            }
        }

        public void updateOnlyO2OAddress(SNAddress address) {
            mO2OAddress = address;
        }

        public void updateLocation(EBuyLocation location) {
            mLocation = location;
        }

        public void correctAddress(SNAddress address, QueryAddressCallback callback) {
            callback.onQueryResult(address);
        }

        public void queryAddressByCityDistrictName(String cityName, String districtName, QueryAddressCallback callback) {
            callback.onQueryResult(findAddress(TextUtils.equals(cityName, getAddress().getCityName()), cityName, null, districtName));
        }

        public void queryAddressByCityCode(String cityCode, String districtName, QueryAddressCallback callback) {
            callback.onQueryResult(findAddress(TextUtils.equals(cityCode, getCityPDCode()), null, cityCode, districtName));
        }

        public void queryAddressByCityCode(String cityCode, QueryAddressCallback callback) {
            queryAddressByCityCode(cityCode, null, callback);
        }

        /** The kept address when its city is asked for, else one of just the names and code given. */
        private SNAddress findAddress(boolean keptCity, String cityName, String cityCode, String districtName) {
            SNAddress kept = getAddress();
            if (keptCity && (TextUtils.isEmpty(districtName) || districtName.equals(kept.getDistrictName()))) {
                return kept;
            }
            SNAddress address = new SNAddress();
            address.setCityName(keptCity ? kept.getCityName() : cityName);
            address.setCityPDCode(keptCity ? kept.getCityPDCode() : cityCode);
            address.setDistrictName(districtName);
            return address;
        }

        public void queryDistrictList(City city, boolean onlyCache, QueryDistrictCallback callback) {
            List<District> districts = new ArrayList<>();
            SNAddress kept = getAddress();
            if (city != null && TextUtils.equals(city.getCode(), kept.getCityPDCode())) {
                District district = new District();
                district.setName(kept.getDistrictName());
                district.setPdCode(kept.getDistrictPDCode());
                district.setLesCode(kept.getDistrictlesCode());
                districts.add(district);
            }
            callback.onQueryResult(districts);
        }

        public void queryTownList(District district, QueryTownCallback callback) {
            callback.onQueryResult(new ArrayList<>());
        }

        public void addCityChangedListener(CityWatcher watcher) {
            mWatchers.add(watcher);
        }

        public void removeCityChangedListener(CityWatcher watcher) {
            mWatchers.remove(watcher);
        }
    }

    static class AppDeviceInfoService extends DeviceInfoService {

        AppDeviceInfoService(Application application) {
            deviceId = getCompatDeviceId(application, false);
            channelID = ChannelUtil.getChannelID(application);
            try {
                versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                versionCode = 0;
            }
        }

        @Override
        public int getImageMode() {
            // the app has no image-mode setting: pictures always
            return 0;
        }
    }

    class AppNetConnectService implements NetConnectService {

        private NetworkInfo activeNetwork() {
            return ((ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }

        public boolean isNetworkAvailable() {
            NetworkInfo info = activeNetwork();
            return info != null && info.isConnected();
        }

        public int getNetworkType() {
            NetworkInfo info = activeNetwork();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        }

        public String getMacAddress() {
            WifiManager wifi = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getMacAddress();
        }
    }
}
