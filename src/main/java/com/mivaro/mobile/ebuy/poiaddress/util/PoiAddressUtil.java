/*
 * Static helpers for the POI address flow, built on the location service's address hierarchy. City
 * lists can be searched by name and then by pinyin, reduced to sorted first letters, or matched
 * against the current location, and location fields can be checked for completeness.
 * snPoiToSnAddress walks city, district and town with nested asynchronous queries and reports the
 * most specific match through a callback. getSnPoi goes the other way, from an outside POI to an
 * SnPoi. A permission check wraps ActivityCompat for runtime permissions.
 */
package com.mivaro.mobile.ebuy.poiaddress.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.poiaddress.model.SnPoi;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.model.Town;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiAddressUtil {

    public static final String TAG = "PoiAddress";//日志TAG

    public static final String POI_ADDRESS_CITY = "poiaddress_city";//城市列表保存的sp key

    /**
     * 模糊搜索地区
     */
    public static List<PoiCityModel> queryCityByName(String search, List<PoiCityModel> poiCityModels) {
        // A plain substring match on the display name that keeps the list order.
        List<PoiCityModel> temp = new ArrayList<PoiCityModel>();
        if (!TextUtils.isEmpty(search) && poiCityModels != null) {
            int size = poiCityModels.size();
            for (int i = 0; i < size; i++) {
                PoiCityModel poi = poiCityModels.get(i);
                if (!TextUtils.isEmpty(poi.arsName)) {
                    if (poi.arsName.contains(search)) {
                        temp.add(poi);
                    }
                }
            }
        }
        // Pinyin is tried only when no name matched, e.g. a Latin-letter search that matches no
        // name is retried against the pinyin fields.
        if (!temp.isEmpty()) {
            return temp;
        }
        // With an empty search or a null list, both passes return an empty list, never null.
        return queryCityByPinYin(search, poiCityModels);
    }

    /**
     * 模糊搜索地区拼音
     */
    private static List<PoiCityModel> queryCityByPinYin(String search, List<PoiCityModel> poiCityModels) {
        List<PoiCityModel> temp = new ArrayList<PoiCityModel>();
        if (!TextUtils.isEmpty(search) && poiCityModels != null) {
            int size = poiCityModels.size();
            for (int i = 0; i < size; i++) {
                PoiCityModel poi = poiCityModels.get(i);
                if (!TextUtils.isEmpty(poi.pinYin)) {
                    if (poi.pinYin.contains(search)) {
                        temp.add(poi);
                    }
                }
            }
        }
        return temp;
    }

    /**
     * 将当前定位地址转换为城市数据
     */
    public static PoiCityModel locationToPoi(EBuyLocation locationModel, List<PoiCityModel> models) {
        PoiCityModel p = null;
        // When a city list exists and the location has a city code, the result is the entry with
        // the same arsCode, or null; the fallback below is not reached in that case.
        if (models != null && !models.isEmpty() && locationModel != null && !TextUtils.isEmpty(locationModel.cityCodePd)) {
            int size = models.size();
            for (int i = 0; i < size; i++) {
                PoiCityModel poiCityModel = models.get(i);
                if (locationModel.cityCodePd.equals(poiCityModel.arsCode)) {
                    return poiCityModel;
                }
            }
            return p;
        }
        // Reached only when the list is null or empty, or the location lacks a city code;
        // isLocationValid also needs that code, so a new model is built only for an empty or
        // absent list.
        if (isLocationValid(locationModel)) {
            //当前定位城市，是本地已存定位地址之外的地址，就进行补充展示
            p = new PoiCityModel();
            p.arsCode = locationModel.cityCodePd;
            p.arsName = locationModel.cityName;
            // Coordinates are stored as Java double text, e.g. 31.23 becomes "31.23".
            p.arsLat = locationModel.latitude + "";
            p.arsLng = locationModel.longitude + "";
        }
        return p;
    }

    /**
     * 定位地址字段是否完善
     */
    public static boolean isLocationValid(EBuyLocation locationModel) {
        if (locationModel == null) {
            return false;
        }
        // Logs the whole location only when SuningLog.logEnabled is set.
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, locationModel.toString());
        }
        //只判断这6个字段非空
        if (TextUtils.isEmpty(locationModel.province)
                || TextUtils.isEmpty(locationModel.provincePDCode)
                || TextUtils.isEmpty(locationModel.cityName)
                || TextUtils.isEmpty(locationModel.cityCodePd)
                || TextUtils.isEmpty(locationModel.district)
                || TextUtils.isEmpty(locationModel.districtLesCode)) {
            return false;
        }
        return true;
    }


    /**
     * 将SnPoi转换为SnAddress 查询SnAddress 先查询区县，
     * 然后根据查询的区县查询镇，如果查询到镇也匹配到，就使用镇SnAddress地址返回.否则使用区县地址SnAddress地址返回
     */
    public static SNAddress snPoiToSnAddress(final SnPoi snPoi, final LocationService.QueryAddressCallback callback) {
        // The return value is null on every path; the address arrives only through callback, after
        // the nested queries complete.
        if (snPoi == null) {
            return null;
        }
        // Step one looks up the city by the SnPoi's city code; the province and city fields of
        // that result seed the models for the district query.
        Module.getLocationService().queryAddressByCityCode(snPoi.getCityCode(),
                new LocationService.QueryAddressCallback() {
                    @Override
                    public void onQueryResult(final SNAddress address) {
                        // Province and City are rebuilt from the looked-up address, with the
                        // current time as the last argument.
                        Province province = new Province(
                                address.getProvinceName(),
                                address.getProvinceB2CCode(),
                                address.getProvincePDCode(),
                                address.getProvinceMDMCode(),
                                System.currentTimeMillis());
                        City city = new City(
                                province,
                                address.getCityName(),
                                address.getCityB2CCode(),
                                address.getCityPDCode(),
                                address.getCityMDMCode(),
                                System.currentTimeMillis());
                        Module.getLocationService().queryDistrictList(city, false, new LocationService.QueryDistrictCallback() {
                            @Override
                            public void onQueryResult(List<District> districts) {
                                // Matches the SnPoi's district code against each district's
                                // LesCode.
                                District district = isSameDistrict(snPoi.getDistrictCode(), districts);
                                if (district != null) {
                                    //查询到具体区域
                                    Module.getLocationService().queryTownList(district, new LocationService.QueryTownCallback() {
                                        @Override
                                        public void onQueryResult(List<Town> towns) {
                                            // Matches the SnPoi's town code against MidTownCode;
                                            // with no town match the district-level address is
                                            // returned instead.
                                            Town town = isSameTown(snPoi.getTownCode(), towns);
                                            if (town != null) {
                                                if (callback != null) {
                                                    callback.onQueryResult(new SNAddress(town));
                                                }
                                            } else {
                                                if (callback != null) {
                                                    callback.onQueryResult(new SNAddress(district));
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // With no district match, the city-level address from step one
                                    // is returned, e.g. when the SnPoi's district code is empty.
                                    if (callback != null) {
                                        callback.onQueryResult(address);
                                    }
                                }
                            }
                        });
                    }
                });
        return null;
    }

    /**
     * 镇是否相同
     */
    public static Town isSameTown(String townCode, List<Town> towns) {
        // An empty code or a null list gives null; if codes repeat, the first match wins.
        if (TextUtils.isEmpty(townCode) || towns == null) {
            return null;
        } else {
            int size = towns.size();
            Town town = null;
            for (int i = 0; i < size; i++) {
                town = towns.get(i);
                if (townCode.equals(town.getMidTownCode())) {
                    return town;
                }
            }
        }
        return null;
    }

    /**
     * 区县是否相同
     */
    public static District isSameDistrict(String districtCode, List<District> districts) {
        // An empty code or a null list gives null; if codes repeat, the first match wins.
        if (TextUtils.isEmpty(districtCode) || districts == null) {
            return null;
        } else {
            int size = districts.size();
            District district = null;
            for (int i = 0; i < size; i++) {
                district = districts.get(i);
                if (districtCode.equals(district.getLesCode())) {
                    return district;
                }
            }
        }
        return null;
    }

    /**
     * 判断当前是否有指定权限
     */
    public static boolean checkHasPermission(Context context, String permission) {
        // Stays false if anything below throws; the exception message is logged.
        boolean hasPermission = false;
        try {
            // Below Android 6.0 the runtime check is skipped and the method returns true, even for
            // an empty permission name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (TextUtils.isEmpty(permission)) {
                    return false;
                }

                int permissionState = ActivityCompat.checkSelfPermission(context, permission);
                if (PackageManager.PERMISSION_GRANTED != permissionState) {
                    return false;
                }
            }
            hasPermission = true;
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
        return hasPermission;
    }

    /**
     * 获取全部城市的首字母列表
     * @return List<String>
     */
    public static List<String> getCityFirstLetterList(List<PoiCityModel> cityList){
        List<String> list = new ArrayList<>();
        if(cityList != null && !cityList.isEmpty()){
            int size = cityList.size();
            for(int i = 0; i < size; i++){
                PoiCityModel current = cityList.get(i);
                // Duplicate letters are dropped with a linear contains; the insertion order is
                // then replaced by the sort.
                if(!list.contains(current.arsNameFirst)){
                    list.add(current.arsNameFirst);
                }
            }

            // 排序
            Collections.sort(list, new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {

                    return s.compareTo(t1);
                }
            });

        }
        return list;
    }


    public interface IObtainSnPoi {
        void result(SnPoi snPoi);
    }
    public static void getSnPoi(final OutPoiBean outPoiBean, final IObtainSnPoi obtainSnPoi) {
        // A null POI, or one missing a city or district name, returns without calling obtainSnPoi
        // at all.
        if (outPoiBean == null) {
            return;
        }
        if (TextUtils.isEmpty(outPoiBean.getCityName()) || TextUtils.isEmpty(outPoiBean.getDistrictName())) {
            return;
        }
        Module.getLocationService().queryAddressByCityDistrictName(outPoiBean.getCityName(), outPoiBean.getDistrictName(),
                new LocationService.QueryAddressCallback() {
                    @Override
                    public void onQueryResult(SNAddress snAddress) {
                        // When no address is found, the listener is never called.
                        if (snAddress != null) {
                            SnPoi snPoi = new SnPoi();
                            // Address text and coordinates come from the outside POI, while names
                            // and PD codes come from the resolved SNAddress; no town code is set.
                            snPoi.setAddress(outPoiBean.getAddress());
                            snPoi.setProvName(snAddress.getProvinceName());
                            snPoi.setProvCode(snAddress.getProvincePDCode());
                            snPoi.setCityName(snAddress.getCityName());
                            snPoi.setCityCode(snAddress.getCityPDCode());
                            snPoi.setDistrictName(snAddress.getDistrictName());
                            snPoi.setDistrictCode(snAddress.getDistrictPDCode());
                            snPoi.setLocLat(outPoiBean.getLocLat());
                            snPoi.setLocLng(outPoiBean.getLocLng());
                            if (obtainSnPoi != null) {
                                obtainSnPoi.result(snPoi);
                            }
                        }
                    }
                });
    }
}
