/*
 * Compares location results against stored address data. Names match when one is a prefix of the
 * other, districts are found by name or code in a given list, and two addresses count as equal on
 * four fields. It also reads the last saved location and the first POI name from a BDLocation. No
 * state is kept between calls.
 */
package com.mivaro.service.ebuy.service.location.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.localization.LocationDataDelivery;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.model.Town;

import java.util.List;

/**
 * 定位工具
 * bdlocation
 */
public class LocationUtil {
    /**
     * 地址和定位名称校验规则
     *
     * @param locationName
     * @param addressName
     * @return
     */
    public static boolean isAddressNameEquals(String locationName, String addressName) {
        boolean isEquals = false;
        if (!TextUtils.isEmpty(locationName) && !TextUtils.isEmpty(addressName)) {
            // The shorter string must be a prefix of the longer, e.g. "Xuanwu District" and
            // "Xuanwu" match. Equal lengths need an exact match, and an empty or null name never
            // matches.
            if (locationName.length() > addressName.length()) {
                isEquals = locationName.startsWith(addressName);
            } else {
                isEquals = addressName.startsWith(locationName);
            }
        }
        return isEquals;
    }

    /**
     * 区县名称校验
     *
     * @param districtName
     * @param districtList
     * @return
     */
    public static District isDistrictNameEquals(String districtName, List<District> districtList) {
        District resultDistrict = null;
        if (!TextUtils.isEmpty(districtName) && districtList != null && !districtList.isEmpty()) {
            // Returns the first district in list order that matches, so a short name that prefixes
            // several district names picks the earliest; returns null if none match.
            for (District d : districtList) {
                if (isAddressNameEquals(districtName, d.getName())) {
                    resultDistrict = d;
                    break;
                }
            }
        }
        return resultDistrict;
    }

    /**
     * @param code
     * @param town
     * @return
     */
    public static boolean isTownCodeEquals(String code, Town town) {
        boolean isEquals = false;
        if (!TextUtils.isEmpty(code) && town != null) {
            // The code's length selects the field: 7 characters compare with the mid town code and
            // 2 with the PD code. Any other length gives false.
            if (code.length() == 7) {
                isEquals = code.equals(town.getMidTownCode());
            } else if (code.length() == 2) {
                isEquals = code.equals(town.getPdCode());
            }
        }
        return isEquals;
    }


    /**
     * get last data
     *
     * @return
     */
    public static EBuyLocation getLastLocationData(Context context) {
        if (context != null) {
            // A new LocationDataDelivery is created on each call; a null context gives null.
            LocationDataDelivery delivery = new LocationDataDelivery(context);
            return delivery.getLastLocationData();
        }
        return null;
    }

    /**
     * 区县匹配
     *
     * @param code
     * @return
     */
    public static District getDistrictByLesCode(String code, List<District> districtList) {
        District resultDistrict = null;
        if (!TextUtils.isEmpty(code) && districtList != null) {
            int size = districtList.size();
            District temp;
            for (int i = 0; i < size; i++) {
                temp = districtList.get(i);
                // Exact match on LesDistrictCode5; the first match wins, with null when none
                // matches or the code is empty.
                if (code.equals(temp.getLesDistrictCode5())) {
                    resultDistrict = temp;
                    break;
                }
            }
        }
        return resultDistrict;
    }

    public static boolean addressEquals(SNAddress address1, SNAddress address2) {
        boolean result = false;
        if (address1 != null && address2 != null) {
            try {
                // City PD code, district les code, POI id and POI name must all match. A null
                // field on address1 throws NullPointerException, which is caught and logged, so
                // the result is false.
                if (address1.getCityPDCode().equals(address2.getCityPDCode())
                        && address1.getDistrictlesCode().equals(address2.getDistrictlesCode())
                        && address1.getPoiId().equals(address2.getPoiId())
                        && address1.getPoiName().equals(address2.getPoiName())
                        ) {
                    result = true;
                }
            } catch (Exception e) {
                SuningLog.e(e.getMessage());
            }
        }
        return result;
    }

    /**
     * 解析bdlocation poiName
     *
     * @param location
     * @return
     */
    public static String getPoiName(BDLocation location) {
        String poiName = "";
        // Only the first POI is read. A null location, empty POI list, null first entry or empty
        // name gives an empty string.
        if (null != location && location.getPoiList() != null && !location.getPoiList().isEmpty()
                && location.getPoiList().get(0) != null
                && !TextUtils.isEmpty(((Poi) location.getPoiList().get(0)).getName())) {
            poiName = ((Poi) location.getPoiList().get(0)).getName();
        }
        return poiName;
    }
}
