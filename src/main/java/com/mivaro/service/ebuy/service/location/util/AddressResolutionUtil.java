/*
 * Converts address-resolution data between JSON and AddressResolutionModel lists, and derives
 * tzone codes either from a resolution list or from the region codes on an SNAddress.
 * parseAddressResolutionData and addressResolutionToJSONObject both use the "pois" key, so a list
 * written by one can be read back by the other. getAddressTzone builds its code by trying the most
 * specific address codes first.
 */
package com.mivaro.service.ebuy.service.location.util;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.model.AddressResolutionModel;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地址解析工具类
 */
public class AddressResolutionUtil {

    private static final String TAG = AddressResolutionUtil.class.getSimpleName();

    /**
     * 解析数据
     *
     * @param jsonObject
     * @return
     */
    public static List<AddressResolutionModel> parseAddressResolutionData(JSONObject jsonObject) {
        // Never returns null: null input or a missing or empty "pois" array gives an empty list.
        List<AddressResolutionModel> list = new ArrayList<AddressResolutionModel>();
        if (jsonObject != null) {
            JSONArray array = jsonObject.optJSONArray("pois");
            if (array != null && array.length() > 0) {
                int length = array.length();
                JSONObject obj;
                AddressResolutionModel model;
                for (int i = 0; i < length; i++) {
                    // Each array entry becomes one model in array order, so list indices match
                    // array indices.
                    obj = array.optJSONObject(i);
                    model = new AddressResolutionModel(obj);
                    list.add(model);
                }
            }
        }
        return list;
    }

    /**
     * 匹配城市位置编码
     *
     * @param addressResolutionModels
     * @return
     */
    public static String getTzone(List<AddressResolutionModel> addressResolutionModels) {
        String tzone = "";
        if (addressResolutionModels != null && !addressResolutionModels.isEmpty()) {
            // Returns the tzone of the first model whose sizeflag is "02". If none matches, or the
            // list is null or empty, the result is an empty string.
            for (AddressResolutionModel m : addressResolutionModels) {
                if ("02".equals(m.sizeflag)) {
                    tzone = m.tzone;
                    break;
                }
            }
        }
        return tzone;
    }


    /**
     * model to json
     *
     * @param jsonObject
     * @param list
     */
    public static void addressResolutionToJSONObject(JSONObject jsonObject, List<AddressResolutionModel> list) {
        if (jsonObject != null && list != null && !list.isEmpty()) {
            try {
                // The array is built fully before putOpt, so an exception from any model's
                // toJSONObject is logged and leaves jsonObject's "pois" entry unchanged.
                if (list != null && !list.isEmpty()) {
                    JSONArray array = new JSONArray();
                    for (AddressResolutionModel p : list) {
                        array.put(p.toJSONObject());
                    }
                    jsonObject.putOpt("pois", array);
                }
            } catch (Exception e) {
                SuningLog.e(e.getMessage());
            }
        }
    }

    /**
     * 获取地址对象的tzone编码
     *
     * @return
     */
    public static String getAddressTzone(SNAddress address) {
        String tzone = "";
        if (address != null) {
            //censhi
            String cityPDCode = address.getCityPDCode();
            //qucode
            String lesDistrictCode2 = address.getLesDistrictCode2();
            //jiedaocode
            String addressuserLesId = address.getLesDistrictCode5();
            //tucode
            String lesDistrictCode7 = address.getLesDistrictCode7();
            //lespdcode
            String lesCode = address.getTownPDCode();
            // Preference order: first, a 5-character street code plus a 2-character town PD code,
            // e.g. "12345" and "06" give "1234506". Next, a 7-character LesDistrictCode7 as is.
            // Next, the city PD code, district code 2 and town PD code joined. Last, the same with
            // "99" in place of the town code.
            if (!TextUtils.isEmpty(addressuserLesId) && addressuserLesId.length() == 5 && !TextUtils.isEmpty(lesCode) && lesCode.length() == 2) {
                tzone = addressuserLesId + lesCode;//地址中有街道编号
            } else {
                if (!TextUtils.isEmpty(lesDistrictCode7) && lesDistrictCode7.length() == 7) {
                    tzone = lesDistrictCode7;
                } else if (!TextUtils.isEmpty(lesCode) && lesCode.length() == 2) {//pd code 拼接
                    // The city and district parts are not length-checked here, and Java string
                    // concatenation joins a null part as the text "null".
                    tzone = cityPDCode + lesDistrictCode2 + lesCode;
                } else {
                    tzone = cityPDCode + lesDistrictCode2 + "99";
                }
            }
        }
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "tzone= " + tzone);
        }
        return tzone;
    }

}
