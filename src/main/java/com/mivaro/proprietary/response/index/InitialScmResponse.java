/*
 * Stores the startup switches from the initial configuration response in the shared preferences.
 * These are protectionSwitch with its redirectProUrl, plus isRdsyOpen and pageStyle. A network
 * error, a null body or isSuccess false writes the off state for all four keys, so every response
 * overwrites each key rather than keeping an earlier value. On success, each flag is set from its
 * own string field, with "Y" meaning on.
 */
package com.mivaro.proprietary.response.index;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

/**
 * 初始化数据响应实体类
 */
public class InitialScmResponse extends BaseResponseDispatcher<JSONObject> {

    public InitialScmResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // These are the same four off values as the else branch of onResponse. Adding a key means
        // updating both places so that failures reset it too.
        ZSGlobleData.getInstance().getmSharePref().setBoolean("protectionSwitch",false);
        ZSGlobleData.getInstance().getmSharePref().setString("redirectProUrl","");
        ZSGlobleData.getInstance().getmSharePref().setBoolean("isRdsyOpen",false);
        ZSGlobleData.getInstance().getmSharePref().setBoolean("pageStyle",false);
    }

    @Override
    public void onResponse(JSONObject response) {
        // optBoolean returns false for a missing isSuccess, so an absent flag takes the all-off
        // branch.
        if(response != null && response.optBoolean("isSuccess")) {
                String secretProtectSwitch = response.optString("secretProtectSwitch");
                String linkInterceptSwitch = response.optString("linkInterceptSwitch");
                String isRdsyOpen = response.optString("isRdsyOpen");
                String pageStyle = response.optString("pageStyle");
                // Protection needs both a "Y" switch and a non-empty linkInterceptSwitch, whose
                // value becomes redirectProUrl. For example, secretProtectSwitch "Y" with
                // linkInterceptSwitch "" still turns protection off and clears the URL.
                if("Y".equals(secretProtectSwitch) && !TextUtils.isEmpty(linkInterceptSwitch)){
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("protectionSwitch",true);
                    ZSGlobleData.getInstance().getmSharePref().setString("redirectProUrl",linkInterceptSwitch);
                }else{
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("protectionSwitch",false);
                    ZSGlobleData.getInstance().getmSharePref().setString("redirectProUrl", "");
                }
                // Compared case-sensitively, so "y" or a missing field counts as off.
                if("Y".equals(isRdsyOpen)){
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("isRdsyOpen",true);
                }else{
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("isRdsyOpen",false);
                }
                // Only pageStyle ignores case, so both "Y" and "y" turn it on.
                if("Y".equalsIgnoreCase(pageStyle)){
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("pageStyle",true);
                }else{
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("pageStyle",false);
                }
        }else{
                // Resets the same four keys as onErrorResponse, so an unsuccessful body and a
                // failed request leave identical stored state.
                ZSGlobleData.getInstance().getmSharePref().setBoolean("protectionSwitch",false);
                ZSGlobleData.getInstance().getmSharePref().setString("redirectProUrl", "");
                ZSGlobleData.getInstance().getmSharePref().setBoolean("isRdsyOpen",false);
                ZSGlobleData.getInstance().getmSharePref().setBoolean("pageStyle",false);
        }
    }
}
