/*
 * Static helpers for the address picker that compare region names, classify provinces and towns,
 * check a location result, read remote switches and send one exposure event. Name matching is by
 * prefix: isAddressNameEquals decides it and isDistrictNameEquals applies it across a list of
 * districts. The switch readers go through SwitchManager and treat only the value "1" as on. No
 * state is kept between calls.
 */
package com.mivaro.mobile.ebuy.snaddress.util;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.Area;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.model.Town;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaUtil {
    /**
     * 两个文字是否相同（较长者以较短者开头）
     *
     * @param str1 文字1
     * @param str2 文字2
     * @return true / false
     */
    public static boolean isAddressNameEquals(String str1, String str2) {
        // Null or empty on either side counts as no match, even when both sides are empty.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return false;
        }
        // The longer string must begin with the shorter one, and equal lengths reduce to plain
        // equality; "abc" against "ab" is true, "ab" against "ac" is false.
        return str1.length() > str2.length() ? str1.startsWith(str2) : str2.startsWith(str1);
    }

    /**
     * 是否只有一个镇
     *
     * @param addressList town列表
     * @return 是否只有一个town
     */
    public static boolean isOnlyOneTown(List<Town> addressList) {
        // True only for a non-null list holding exactly one town.
        return addressList != null && !addressList.isEmpty() && addressList.size() == 1;
    }

    /**
     * 是否是特殊的四级地址：全区
     *
     * @param address 四级地址
     * @return 是否是特殊地址
     */
    public static boolean isSpecialTown(Area address) {
        // Only a Town has a pd code, so null or any other Area subtype is never special.
        if (address == null || !(address instanceof Town)) {
            return false;
        }
        Town town = (Town) address;
        String code = town.getPdCode();
        String name = town.getName();
        // Either an exact match on one of the five listed names or a pd code of exactly "00" or
        // "99" is enough.
        return "全区".equals(name) || "全境".equals(name) || "主城区".equals(name)
                || "暂不选择".equals(name) || "县城".equals(name)
                || "00".equals(code) || "99".equals(code);
    }

    /**
     * 是否是直辖市
     *
     * @param address 地址
     * @return true / false
     */
    public static boolean isDirectCity(SNAddress address) {
        return address != null && isDirectCity(address.getProvinceName());
    }

    /**
     * 是否是直辖市
     *
     * @param provinceName 省
     * @return true / false
     */
    public static boolean isDirectCity(String provinceName) {
        // Uses contains, so a province name with extra characters around one of the four listed
        // names still counts.
        return !TextUtils.isEmpty(provinceName) && (provinceName.contains("北京")
                || provinceName.contains("天津") || provinceName.contains("重庆") || provinceName.contains("上海"));
    }

    /**
     * 地址弹窗曝光埋点
     */
    public static void exposeAddress() {
        // Each call sends one event of type "exposure" with these three fixed parameters.
        Map<String, String> customParams = new HashMap<>();
        customParams.put("pageid", "afpjRQsaab");
        customParams.put("modid", "address_pop");
        customParams.put("eleid", "show");
        StatisticsProcessor.setCustomEvent("exposure", customParams);
    }

    /**
     * 返回相同名称的district
     *
     * @param name            区名
     * @param addressDataList 区列表
     */
    public static District isDistrictNameEquals(String name, List<District> addressDataList) {
        // Returns the first district in list order whose name prefix-matches, or null when the
        // name is empty, the list is null or empty, or nothing matches; elements must be non-null
        // because getName is called on each.
        if (!TextUtils.isEmpty(name) && addressDataList != null && !addressDataList.isEmpty()) {
            int size = addressDataList.size();
            for (int index = 0; index < size; index++) {
                District addr = addressDataList.get(index);
                if (isAddressNameEquals(name, addr.getName())) {
                    return addr;
                }
            }
        }
        return null;
    }

    /**
     * 是否展示定位组件
     *
     * @param context context
     * @return true / false
     */
    public static boolean isShowLocation(Context context) {
        if (context == null) {
            return false;
        }
        // The switch defaults to "1", so the component shows unless the switch holds some other
        // value.
        String isShow = SwitchManager.getInstance(context).getSwitchValue("lookfor1timezujian", "1");
        return "1".equals(isShow);
    }

    /**
     * EBuyLocation响应是否完整有效
     *
     * @param mEBuyLocation ebuy定位结果
     * @return true / false
     */
    public static boolean isLocationValid(EBuyLocation mEBuyLocation) {
        if (mEBuyLocation == null) {
            return false;
        }

        if (SuningLog.logEnabled) {
            SuningLog.e("isLocationValid", mEBuyLocation.toString());
        }
        // The name and the code must both be non-empty at each of the province, city and district
        // levels; one empty field makes the whole result invalid.
        return !TextUtils.isEmpty(mEBuyLocation.province)
                && !TextUtils.isEmpty(mEBuyLocation.provincePDCode)
                && !TextUtils.isEmpty(mEBuyLocation.cityName)
                && !TextUtils.isEmpty(mEBuyLocation.cityCodePd)
                && !TextUtils.isEmpty(mEBuyLocation.district)
                && !TextUtils.isEmpty(mEBuyLocation.districtLesCode);
    }

    /**
     * 获取开关参数，请求查询用户门店标签接口的开关
     *
     * @return true / false
     */
    public static boolean isQueryReceiverLabels() {
        // Defaults to "1", so the label query is on unless the switch says otherwise.
        String isQueryReceiverLabels = SwitchManager.getInstance(Module.getApplication()).getSwitchValue("useNewAddressRequest", "1");
        return "1".equals(isQueryReceiverLabels);
    }

    /**
     * 是否默认poi的功能
     *
     * @return true / false
     */
    public static boolean isSelectPoiAddress() {
        return false;
    }


}
