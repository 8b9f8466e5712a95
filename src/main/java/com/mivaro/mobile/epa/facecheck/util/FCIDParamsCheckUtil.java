/*
 * Validates a JSON request and copies its fields into one static map. checkParams empties the map
 * and requires a non-empty merchant number and source number. It takes scene source and
 * verification score when they are present, and writes all four entries only after every read
 * succeeds. getParams returns that same map, so it reflects only the latest checkParams call.
 */
package com.mivaro.mobile.epa.facecheck.util;

import android.text.TextUtils;

import com.mivaro.mobile.epa.facecheck.Config.FaceCheckStrs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 人账核查参数校验
 */
public class FCIDParamsCheckUtil {
    private static Map<String, String> fcIDParams = new HashMap<String, String>();

    public static boolean checkParams(JSONObject jo) {
        // Cleared before the null check, so any false return leaves the map empty instead of
        // holding an earlier request.
        fcIDParams.clear();
        if (null == jo) {
            return false;
        }
        try {
            String paramMerchantNo = "";
            if (jo.has(FaceCheckStrs.MERCHANTNO) && !TextUtils.isEmpty(jo.getString(FaceCheckStrs.MERCHANTNO))) {
                paramMerchantNo = jo.getString(FaceCheckStrs.MERCHANTNO);
            } else {
                return false;
            }

            String paramSourceNo = "";
            if (jo.has(FaceCheckStrs.SOURCENO) && !TextUtils.isEmpty(jo.getString(FaceCheckStrs.SOURCENO))) {
                paramSourceNo = jo.getString(FaceCheckStrs.SOURCENO);
            } else {
                return false;
            }

            String paramSceneSource = "";
            // An absent optional key is stored as an empty string, so input with only the two
            // required fields still yields four entries.
            if (jo.has(FaceCheckStrs.SCENESOURCE)) {
                paramSceneSource = jo.getString(FaceCheckStrs.SCENESOURCE);
            }

            String verificationScore = "";
            if (jo.has(FaceCheckStrs.VERIFICATION_SCORE)) {
                verificationScore = jo.getString(FaceCheckStrs.VERIFICATION_SCORE);
            }

            fcIDParams.put(FaceCheckStrs.MERCHANTNO, paramMerchantNo);
            fcIDParams.put(FaceCheckStrs.SOURCENO, paramSourceNo);
            fcIDParams.put(FaceCheckStrs.SCENESOURCE, paramSceneSource);
            fcIDParams.put(FaceCheckStrs.VERIFICATION_SCORE, verificationScore);
            return true;


        } catch (Exception e) {
            return false;
        }
    }

    public static Map<String, String> getParams() {
        return fcIDParams;
    }

}
