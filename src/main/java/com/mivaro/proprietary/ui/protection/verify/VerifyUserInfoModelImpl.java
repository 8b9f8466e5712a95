/*
 * Turns each verification call into an asynchronous Volley request; nothing is returned to the
 * caller directly. Every method wraps its URL and parameter map in a BaseCookieRequestData, pairs
 * it with a response object of its own type and queues the resulting CustomGsonRequest on the
 * shared VolleyNetService. The Handler given to the constructor is passed to every response
 * object. In this program that Handler is the presenter's VerifyUserInfoHandler, which turns
 * replies into view calls.
 */
package com.mivaro.proprietary.ui.protection.verify;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.response.more.CheckProtectionResponse;
import com.mivaro.proprietary.response.more.ForgetConfirmResponse;
import com.mivaro.proprietary.response.more.QueryProtectionQueResponse;
import com.mivaro.proprietary.response.protection.CanbindUserInfoResponse;
import com.mivaro.proprietary.response.protection.SendValCodeResponse;
import com.mivaro.proprietary.response.protection.SubmitUserInfoResponse;
import com.mivaro.proprietary.response.protection.VerifyInfoResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

import org.json.JSONObject;

// Request method argument: 1 = POST, 0 = GET
public class VerifyUserInfoModelImpl implements IVerifyUserInfoModel {


    /**
     * The context passed into each request. The presenter supplies the view's getMyContext(),
     * which is the activity.
     */
    private Context context;
    private Handler handler;
    private SharePreferenceUtil sharePreferenceUtil;

    public VerifyUserInfoModelImpl(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
        // Read once from the global data singleton and passed to every request built by this
        // instance.
        sharePreferenceUtil = ZSGlobleData.getInstance().getmSharePref();
    }
    @Override
    public void checkUserInfoCanbind(String url, Map<String, String> stringMap) {
        // The raw BaseCookieRequestData type needs the unchecked suppression. The same request
        // setup is repeated in each method, differing only in HTTP method, response class and
        // queue tag.
        @SuppressWarnings("unchecked")
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, stringMap, url,
                1, JSONObject.class, sharePreferenceUtil);
        // The response class is what distinguishes one call from another. It receives both the
        // shared handler and the request data.
        CanbindUserInfoResponse response = new CanbindUserInfoResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(requestData, response);
        // Four of the methods queue under the "check" tag. setNewPswd, queryProtectionQues and
        // checkAnswer each use their own tag.
        VolleyNetService.getInstance().addRequest(customGsonRequest, "check");
    }

    @Override
    public void sendUserInfoCode(String url, Map<String, String> stringMap) {
        @SuppressWarnings("unchecked")
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, stringMap, url, 1, JSONObject.class, sharePreferenceUtil);
        SendValCodeResponse response = new SendValCodeResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "check");
    }

    @Override
    public void setUserInfo(String url, Map<String, String> stringMap) {
        @SuppressWarnings("unchecked")
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, stringMap, url, 1, JSONObject.class, sharePreferenceUtil);
        SubmitUserInfoResponse response = new SubmitUserInfoResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "check");
    }

    @Override
    public void verifyInfo(String url, Map<String, String> stringMap) {
        @SuppressWarnings("unchecked")
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, stringMap, url, 1, JSONObject.class, sharePreferenceUtil);
        VerifyInfoResponse response = new VerifyInfoResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "check");
    }

    @Override
    public void setNewPswd(String url, Map<String, String> stringMap) {
        @SuppressWarnings("unchecked")
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, stringMap, url, 1, JSONObject.class, sharePreferenceUtil);
        ForgetConfirmResponse response = new ForgetConfirmResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "forget");
    }

    @Override
    public void queryProtectionQues(String url, Map<String, String> stringMap) {
        @SuppressWarnings("unchecked")
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, stringMap, url, 0, JSONObject.class, sharePreferenceUtil);
        QueryProtectionQueResponse response = new QueryProtectionQueResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "queryProtectionQue");
    }

    @Override
    public void checkAnswer(String url, Map<String, String> stringMap) {
        @SuppressWarnings("unchecked")
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, stringMap, url, 1, JSONObject.class, sharePreferenceUtil);
        CheckProtectionResponse response = new CheckProtectionResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "checkProtection");
    }
}
