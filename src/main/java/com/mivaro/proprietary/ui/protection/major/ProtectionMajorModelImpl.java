/*
 * Sends the three protection-page network calls: fetch binding info, report a skip, and log out.
 * Each call wraps a BaseCookieRequestData in a response object given the constructor's Handler, so
 * results come back through that handler. The request is then queued on the VolleyNetService
 * singleton. Context, handler and the shared preferences from ZSGlobleData are kept once and
 * reused by every call.
 */
package com.mivaro.proprietary.ui.protection.major;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.login.LogoutResponse;
import com.mivaro.proprietary.response.protection.SkipProcessResponse;
import com.mivaro.proprietary.response.protection.UserBindingResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

import org.json.JSONObject;

public class ProtectionMajorModelImpl implements IProtectionMajorModel {
    private Context context;
    private Handler handler;
    private SharePreferenceUtil preferenceUtil;

    /**
     * Preferences are read once from the ZSGlobleData singleton here rather than on each request.
     */
    public ProtectionMajorModelImpl(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        preferenceUtil = ZSGlobleData.getInstance().getmSharePref();
    }

    @Override
    public void getUserBindingInfo() {
        // The fetch and skip requests pass 0 and no parameter map; logout passes 1 together with
        // the caller's map.
        BaseCookieRequestData requestData = new BaseCookieRequestData(context,
                SuningUrl.getInstance().userBindingInfoUrl, 0, JSONObject.class,
                preferenceUtil);
        UserBindingResponse response = new UserBindingResponse(handler, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, response);
        // The fetch and skip requests share the tag "binding", and logout uses "logoutTag".
        VolleyNetService.getInstance().addRequest(request, "binding");
    }


    @Override
    public void skipProcess() {
        BaseCookieRequestData requestData = new BaseCookieRequestData(context,
                SuningUrl.getInstance().skipProtectionUrl, 0, JSONObject.class,
                preferenceUtil);
        SkipProcessResponse response = new SkipProcessResponse(handler, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "binding");
    }

    @Override
    public void logout(Map<String,String> map) {
        // The map comes from the caller unchanged and is handed to the request data with the
        // logout URL.
        BaseCookieRequestData requestData = new BaseCookieRequestData(context,map,
                SuningUrl.getInstance().mHttpsPassPortPrefixLogout, 1, JSONObject.class,
                preferenceUtil);
        LogoutResponse response = new LogoutResponse(handler, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "logoutTag");
    }
}
