/*
 * Builds and queues the network requests for security-question checks, question setup and phone
 * rebinding. Each sending method packs its arguments into a parameter map, wraps them in a cookie
 * request data object together with the stored context, a target URL, a method code, the
 * JSONObject result type and the shared preference store, then pairs that with a response object
 * built around the same handler. The finished request goes to the shared Volley service under a
 * string tag. Nothing is returned to the caller; results reach callers only as messages on the
 * handler passed to the constructor.
 */
package com.mivaro.proprietary.ui.protection.mibao;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.more.CheckProtectionResponse;
import com.mivaro.proprietary.response.protection.CanbindUserInfoResponse;
import com.mivaro.proprietary.response.protection.CheckAnswerResponse;
import com.mivaro.proprietary.response.protection.MibaoInfoResponse;
import com.mivaro.proprietary.response.protection.PayMibaoResponse;
import com.mivaro.proprietary.response.protection.SendValCodeResponse;
import com.mivaro.proprietary.response.protection.SubmitNewMibaoReponse;
import com.mivaro.proprietary.response.protection.SubmitUserInfoResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 密保相关功能的实现类
 *
 */

public class UpdateMibaoModelImpl implements IUpdateMibaoModel {

    /**
     * Set once in the constructor and passed into every request built here, so each request uses
     * the same context.
     */
    private Context context;
    /**
     * Every response object gets this handler, so all results from this model arrive on the one
     * handler the presenter created.
     */
    private Handler handler;
    private SharePreferenceUtil preferenceUtil;

    public UpdateMibaoModelImpl(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
        // Fetched once from the global data singleton; every request built later reuses this same
        // preference store instead of looking it up again.
        this.preferenceUtil = ZSGlobleData.getInstance().getmSharePref();
    }

    @Override
    public void getMibaoInfo(String url) {
        // method 0: GET
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(context, url, 0, JSONObject.class, preferenceUtil);
        // The response object is given both the handler and the request data it answers, which is
        // how the result finds its way back to the presenter.
        MibaoInfoResponse response = new MibaoInfoResponse(handler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest<>(baseCookieRequestData, response);
        // The tag "mibaoInfo" is also used by queryPayMibao, so a tag alone cannot tell these two
        // requests apart once they are queued.
        VolleyNetService.getInstance().addRequest(request, "mibaoInfo");
    }

    @Override
    public void verifyInfo(String url, Map<String, String> params) {

    }

    @Override
    public void checkAnswer(String questNum, String questAnswer) {
        // Initial capacity 2 matches the two entries put below.
        Map<String, String> params = new HashMap<>(2);
        params.put("questNum",questNum);
        params.put("questAnswer",questAnswer);
        // method 1: POST
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(context,params, SuningUrl.getInstance().checkAnswerUrl, 1, JSONObject.class, preferenceUtil);
        // The same response class also handles checkMibao, which posts identical keys to a
        // different URL.
        CheckAnswerResponse response = new CheckAnswerResponse(handler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest<>(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "checkAnswer");
    }

    @Override
    public void checkAnswer(String questNum, String questAnswer, String resetCount) {
        // Capacity 4 matches the four entries; "version" is always "1" and resetCount is forwarded
        // unchanged, so the verify screen's "1" arrives here as is.
        Map<String, String> params = new HashMap<>(4);
        params.put("version","1");
        params.put("resetCount",resetCount);
        params.put("questNum",questNum);
        params.put("questAnswer",questAnswer);
        // Unlike the two-argument overload, this posts to the protection-question check URL,
        // answers through CheckProtectionResponse and is tagged "checkProtection".
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(context,params, SuningUrl.getInstance().mCheckProtectionQuestionUrl, 1, JSONObject.class, preferenceUtil);
        CheckProtectionResponse response = new CheckProtectionResponse(handler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest<>(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "checkProtection");
    }

    @Override
    public void submitNewMibao(String questDesc, String questAnswer) {
        Map<String, String> params = new HashMap<>(2);
        params.put("questDesc",questDesc);
        params.put("questAnswer",questAnswer);
        // The body carries the new question text and its answer, with the same POST method code as
        // the answer checks.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(context,params, SuningUrl.getInstance().submitNewMibaoUrl, 1, JSONObject.class, preferenceUtil);
        SubmitNewMibaoReponse reponse = new SubmitNewMibaoReponse(handler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest<>(baseCookieRequestData, reponse);
        // Tagged "checkAnswer" like the two answer-check methods, so the tag is shared by three
        // different requests.
        VolleyNetService.getInstance().addRequest(request, "checkAnswer");
    }

    @Override
    public void queryPayMibao(){
        // No parameter map is sent; method code 0 matches getMibaoInfo, whose existing comment
        // marks 0 as GET.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(context, SuningUrl.getInstance().mQueryProtectionQuestionUrl, 0, JSONObject.class, preferenceUtil);
        PayMibaoResponse response = new PayMibaoResponse(handler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest<>(baseCookieRequestData, response);
        // Shares the "mibaoInfo" tag with getMibaoInfo, but the response class differs, so the two
        // results can still be handled separately.
        VolleyNetService.getInstance().addRequest(request, "mibaoInfo");
    }

    @Override
    public void checkMibao(String questNum, String questAnswer){
        Map<String, String> params = new HashMap<>(2);
        params.put("questNum",questNum);
        params.put("questAnswer",questAnswer);
        // Same questNum and questAnswer keys as checkAnswer, sent to a different URL but answered
        // through the same CheckAnswerResponse class.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(context,params, SuningUrl.getInstance().checkMibaoUrl, 1, JSONObject.class, preferenceUtil);
        CheckAnswerResponse response = new CheckAnswerResponse(handler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest<>(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "checkAnswer");
    }

    /** ---------------------------------手机号改绑相关接口------------------------------------ */
    @Override
    public void checkUserInfoCanbind(String url, Map<String, String> params ){
        // The three phone-rebinding methods post the caller's URL and map exactly as given; the
        // presenter chooses the URL and the keys.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(context,
                params, url, 1, JSONObject.class, preferenceUtil);
        // Only the response class differs among the three rebinding methods, and that class
        // decides which result reaches the handler.
        CanbindUserInfoResponse response = new CanbindUserInfoResponse(handler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest<>(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "check");
    }

    @Override
    public void sendUserInfoCode(String url, Map<String, String> params ){
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(context,
                params, url, 1, JSONObject.class, preferenceUtil);
        // Same request shape as the bind check; only the response class differs.
        SendValCodeResponse response = new SendValCodeResponse(handler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest<>(baseCookieRequestData, response);
        // All three rebinding requests share the tag "check".
        VolleyNetService.getInstance().addRequest(request, "check");
    }

    @Override
    public void setUserInfo(String url, Map<String, String> params){
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(context,
                params, url, 1, JSONObject.class, preferenceUtil);
        // Submits the new phone number with its verification code; the presenter builds the map.
        SubmitUserInfoResponse response = new SubmitUserInfoResponse(handler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest<>(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "check");
    }

    //----------------------------以下接口暂不使用--------------------------------------

    @Override
    public void checkAnswer(String questNum, Map<String, String> params) {

    }

    @Override
    public void queryProtectionQues(String url, Map<String, String> headers) {

    }

    @Override
    public void setNewPswd(String url, Map<String, String> params) {

    }
}
