/*
 * Builds the two POST requests behind the password screen and queues them on the shared Volley
 * service. Each request wraps cookie-aware request data built from the global preference store
 * read at construction. Its response object is given the Handler passed in. The presenter's
 * Handler is where success, failure and logout results are handled, so nothing is returned to the
 * caller.
 */
package com.mivaro.proprietary.ui.protection.pswd;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.login.LogoutResponse;
import com.mivaro.proprietary.response.protection.SetPswdResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Model层
 */

public class PswdModelImpl implements IPswdModel {

    private Context context;
    private Handler handler;
    private SharePreferenceUtil preferenceUtil;

    public PswdModelImpl(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // The preference store is fetched once here and passed to every request built afterwards.
        preferenceUtil = ZSGlobleData.getInstance().getmSharePref();
    }

    @Override
    public void submitPswd(String oldPswd, String newPswd) {

        // Initial capacity 3 rounds up to a table of 4 with a resize threshold of 3, so the two
        // entries fit without a resize.
        Map<String, String> map = new HashMap<>(3);
        map.put("oldPassword", oldPswd);
        map.put("newPassword", newPswd);
        // 1: POST
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(context, map, SuningUrl.getInstance().protectionChangePswdUrl, 1, JSONObject.class, preferenceUtil);
        // The response object gets the Handler the presenter supplied, so the result of this call
        // is handled there, not here.
        SetPswdResponse setPswdResponse = new SetPswdResponse(handler, requestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(requestData, setPswdResponse);
        // The tag "submit" labels this request in the queue; the logout request uses "logoutTag".
        VolleyNetService.getInstance().addRequest(request, "submit");
    }

    /**
     * 退出
     */
    @Override
    public void logout(Map<String, String> params) {

        // 1: POST
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(context, params, SuningUrl.getInstance().mHttpsPassPortPrefixLogout, 1, JSONObject.class, preferenceUtil);
        // The params map is posted as given by the presenter; this method adds nothing to it.
        LogoutResponse response = new LogoutResponse(handler, requestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "logoutTag");
    }
}
