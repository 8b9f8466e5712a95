/*
 * Validates two kinds of face-check request JSON, each into its own static map. checkIDParams
 * requires non-empty merchant number, ID number, name and source number. checkSerialNoParams
 * requires non-empty merchant number, serial number, user number and source number. Both take
 * scene source as optional. Each check clears its own map first and fills it only after every
 * field has been read, so the two maps are independent and each getter returns the map left by the
 * most recent call to its matching check.
 */
package com.mivaro.mobile.epa.facecheck.util;

import android.text.TextUtils;

import com.mivaro.mobile.epa.facecheck.Config.FaceCheckStrs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 人脸核查参数校验
 */
public class FCParamsCheckUtil {
    /**
     * Filled only by checkIDParams and read through getParamsWithId, which returns this instance
     * itself, so callers see later clears and refills.
     */
    private static Map<String,String> paramsWithId = new HashMap<>();
    /**
     * Filled only by checkSerialNoParams and shared with callers of getParamsWithSerialNo in the
     * same way.
     */
    private static Map<String,String> paramsWithSerialNo = new HashMap<>();

    public static Map<String,String> getParamsWithId() {
        return paramsWithId ;
    }

    public static Map<String,String> getParamsWithSerialNo() {
        return paramsWithSerialNo ;
    }

    public static boolean checkIDParams(JSONObject jo) {
        // Clearing before the null check means a false result from any path, including a caught
        // exception, leaves this map empty.
        paramsWithId.clear();
        if (null == jo) {
            return false;
        }
        try {
            String paramMerchantNo = "";
            // Required fields are checked in order and the method returns false at the first one
            // that is missing or empty; for example, a missing ID number stops it before name is
            // looked at.
            if (jo.has(FaceCheckStrs.MERCHANTNO) && !TextUtils.isEmpty(jo.getString(FaceCheckStrs.MERCHANTNO))) {
                paramMerchantNo = jo.getString(FaceCheckStrs.MERCHANTNO);
            }else {
                return false;
            }

            String paramIdNo = "";
            if (jo.has(FaceCheckStrs.IDNO) && !TextUtils.isEmpty(jo.getString(FaceCheckStrs.IDNO))) {
                paramIdNo = jo.getString(FaceCheckStrs.IDNO);
            }else {
                return false;
            }

            String paramName = "";
            if (jo.has(FaceCheckStrs.NAME) && !TextUtils.isEmpty(jo.getString(FaceCheckStrs.NAME))) {
                paramName = jo.getString(FaceCheckStrs.NAME);
            }else {
                return false;
            }

            String paramSourceNo = "";
            if (jo.has(FaceCheckStrs.SOURCENO) && !TextUtils.isEmpty(jo.getString(FaceCheckStrs.SOURCENO))) {
                paramSourceNo = jo.getString(FaceCheckStrs.SOURCENO);
            }else {
                return false;
            }

            String paramSceneSource = "";
            // Scene source may be absent or empty, and absence gives an empty string, so a
            // successful call writes five entries.
            if(jo.has(FaceCheckStrs.SCENESOURCE)){
                paramSceneSource = jo.getString(FaceCheckStrs.SCENESOURCE);
            }

            paramsWithId.put(FaceCheckStrs.MERCHANTNO,paramMerchantNo);
            paramsWithId.put(FaceCheckStrs.IDNO,paramIdNo);
            paramsWithId.put(FaceCheckStrs.NAME,paramName);
            paramsWithId.put(FaceCheckStrs.SOURCENO,paramSourceNo);
            paramsWithId.put(FaceCheckStrs.SCENESOURCE,paramSceneSource);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static boolean checkSerialNoParams(JSONObject jo) {
        // Same clear-first rule as checkIDParams, applied only to the serial-number map, so
        // neither check resets the other's map.
        paramsWithSerialNo.clear();
        if (null == jo) {
            return false;
        }
        try {
            String paramMerchantNo = "";
            if (jo.has(FaceCheckStrs.MERCHANTNO) && !TextUtils.isEmpty(jo.getString(FaceCheckStrs.MERCHANTNO))) {
                paramMerchantNo = jo.getString(FaceCheckStrs.MERCHANTNO);
            }else {
                return false;
            }

            String paramSerialNo = "";
            // Serial number and user number take the place of the ID number and name used by
            // checkIDParams.
            if (jo.has(FaceCheckStrs.SERIALNO) && !TextUtils.isEmpty(jo.getString(FaceCheckStrs.SERIALNO))) {
                paramSerialNo = jo.getString(FaceCheckStrs.SERIALNO);
            }else {
                return false;
            }

            String paramUserNo = "";
            if (jo.has(FaceCheckStrs.USERNO) && !TextUtils.isEmpty(jo.getString(FaceCheckStrs.USERNO))) {
                paramUserNo = jo.getString(FaceCheckStrs.USERNO);
            }else {
                return false;
            }

            String paramSourceNo = "";
            if (jo.has(FaceCheckStrs.SOURCENO) && !TextUtils.isEmpty(jo.getString(FaceCheckStrs.SOURCENO))) {
                paramSourceNo = jo.getString(FaceCheckStrs.SOURCENO);
            }else {
                return false;
            }

            String paramSceneSource = "";
            if(jo.has(FaceCheckStrs.SCENESOURCE)){
                paramSceneSource = jo.getString(FaceCheckStrs.SCENESOURCE);
            }

            paramsWithSerialNo.put(FaceCheckStrs.MERCHANTNO,paramMerchantNo);
            paramsWithSerialNo.put(FaceCheckStrs.SERIALNO,paramSerialNo);
            paramsWithSerialNo.put(FaceCheckStrs.USERNO,paramUserNo);
            paramsWithSerialNo.put(FaceCheckStrs.SOURCENO,paramSourceNo);
            paramsWithSerialNo.put(FaceCheckStrs.SCENESOURCE,paramSceneSource);
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
