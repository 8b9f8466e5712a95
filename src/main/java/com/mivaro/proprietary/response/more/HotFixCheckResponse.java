/*
 * Handles the reply to a patch check. A JSON body with isSuccess true and patchState 1 is copied
 * field by field into a HotCheckDto and sent with GET_HOTFIX_SUCCESS. Every other outcome clears
 * the shared-preference flag "flutterPatchOn" and sends GET_HOTFIX_FAILURE. The flag is cleared on
 * network errors, on unsuccessful replies and on any other patchState, so it is left as it was
 * only when a patch is reported.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.HotCheckDto;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

/**
 * Description：补丁包检测
 */
public class HotFixCheckResponse extends BaseDataResponse<JSONObject> {

    public HotFixCheckResponse(Handler mHandler, BaseCookieRequestData mRequestData) {
        super(mHandler, mRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The flag is written before the failure code is sent, so no failure path leaves it set.
        ZSGlobleData.getInstance().getmSharePref().setBoolean("flutterPatchOn", false);
        sendMessage(error, ZsHandleMessage.GET_HOTFIX_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        // optBoolean gives false when "isSuccess" is missing or not a boolean, so such a body
        // takes the failure branch.
        if (null != response && response.optBoolean("isSuccess")) {
            // optInt gives 0 for a missing "patchState", which is handled like any value other
            // than 1.
            int result = response.optInt("patchState");
            if (result == 1) {
                HotCheckDto hotCheckDto = new HotCheckDto();
                hotCheckDto.setPatchUrl(response.optString("patchUrl"));
                hotCheckDto.setOsVersion(response.optString("osVersion"));
                hotCheckDto.setPlatform(response.optString("platform"));
                hotCheckDto.setPatchVersion(response.optString("patchVersion"));
                hotCheckDto.setTopOrgCode(response.optString("topOrgCode"));
                hotCheckDto.setAppName(response.optString("appName"));
                // The server's "safeVerity" value is what gets stored as the DTO's md5.
                hotCheckDto.setMd5(response.optString("safeVerity"));

                // Flutter patch data travels in the same DTO as the native patch fields, with its
                // own checksum, URL and version.
                hotCheckDto.setFlutterAndrMd5(response.optString("flutterAndrMd5"));
                hotCheckDto.setFlutterAndrPatchUrl(response.optString("flutterAndrPatchUrl"));
                hotCheckDto.setFlutterPatchVersion(response.optString("flutterPatchVersion"));

                sendMessage(hotCheckDto, ZsHandleMessage.GET_HOTFIX_SUCCESS);
            } else {
                ZSGlobleData.getInstance().getmSharePref().setBoolean("flutterPatchOn", false);
                sendEmptyMessage(ZsHandleMessage.GET_HOTFIX_FAILURE);
            }
        } else {
            ZSGlobleData.getInstance().getmSharePref().setBoolean("flutterPatchOn", false);
            sendEmptyMessage(ZsHandleMessage.GET_HOTFIX_FAILURE);
        }
    }
}
