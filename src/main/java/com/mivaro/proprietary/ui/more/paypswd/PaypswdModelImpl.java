/*
 * Sends the pay-password and account-protection requests over Volley. Each implemented method
 * builds a BaseCookieRequestData from the context, its params, a URL from SuningUrl, the method
 * flag and the shared preferences. It pairs that data with a response object built on the
 * constructor's Handler, wraps both in a CustomGsonRequest and queues it on the VolleyNetService
 * singleton under its own tag. Nothing is returned, and any result is left to the response
 * objects, each of which is given mHandler.
 */
package com.mivaro.proprietary.ui.more.paypswd;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.response.more.ChangePswdResponse;
import com.mivaro.proprietary.response.more.CheckProtectionResponse;
import com.mivaro.proprietary.response.more.ForgetConfirmResponse;
import com.mivaro.proprietary.response.more.QueryProtectionQueResponse;
import com.mivaro.proprietary.response.more.UpdateSwitchResponse;
import com.mivaro.proprietary.response.order.CheckPswdResponse;
import com.mivaro.proprietary.response.order.PayPswdConfigResponse;
import com.mivaro.proprietary.response.protection.UserBindingResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

import org.json.JSONObject;

// 请求方式: 1 为 POST, 0 为 GET
public class PaypswdModelImpl implements IPaypswdModel {
    /**
     * Passed to every response object; the model keeps no other link back to its caller.
     */
    private Handler mHandler;
    private Context mContext;
    /**
     * Read once from the ZSGlobleData singleton in the constructor and passed to every request, so
     * all requests share the same preference store.
     */
    private SharePreferenceUtil preferenceUtil;
    public PaypswdModelImpl(Handler handler,Context context){
        this.mHandler = handler;
        this.mContext = context;
        preferenceUtil = ZSGlobleData.getInstance().getmSharePref();
    }
    @Override
    public void changePswd(Map<String, String> params) {
        // Only the password change and check, the switch update, the protection answer check and the
        // forgot-password confirm go as POST; the queries go as GET.
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData<JSONObject>(mContext,params, SuningUrl.getInstance().mChangePswdUrl,1,JSONObject.class,preferenceUtil);
        // The request data goes both to the response object and to the CustomGsonRequest. The
        // second argument to addRequest is a tag string that differs for each method.
        ChangePswdResponse changePswdResponse = new ChangePswdResponse(mHandler,baseRequestData);
        CustomGsonRequest gsonJsonRequest = new CustomGsonRequest(baseRequestData, changePswdResponse);
        VolleyNetService.getInstance().addRequest(gsonJsonRequest,"changePswd");
    }

    @Override
    public void forgetPswd(Map<String, String> params) {

    }

    @Override
    public void checkProtection(Map<String, String> params) {
        // Uses the same build-and-queue sequence as changePswd, with the POST flag and
        // mCheckProtectionQuestionUrl.
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData<JSONObject>(mContext,params, SuningUrl.getInstance().mCheckProtectionQuestionUrl,1,JSONObject.class,preferenceUtil);
        CheckProtectionResponse checkProtectionResponse = new CheckProtectionResponse(mHandler,baseRequestData);
        CustomGsonRequest gsonJsonRequest = new CustomGsonRequest(baseRequestData, checkProtectionResponse);
        VolleyNetService.getInstance().addRequest(gsonJsonRequest,"checkProtection");
    }

    @Override
    public void forgetConfirm(Map<String, String> params) {
        // Posts to forgetConfirmUrl and is queued under the tag "forget".
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData<JSONObject>(mContext,params, SuningUrl.getInstance().forgetConfirmUrl,1,JSONObject.class,preferenceUtil);
        ForgetConfirmResponse forgetConfirmResponse = new ForgetConfirmResponse(mHandler,baseRequestData);
        CustomGsonRequest gsonJsonRequest = new CustomGsonRequest(baseRequestData, forgetConfirmResponse);
        VolleyNetService.getInstance().addRequest(gsonJsonRequest,"forget");
    }

    @Override
    public void queryProtectionQue(Map<String, String> params) {
        // Sent with flag 0, so the query goes as GET while still carrying the caller's params.
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData<JSONObject>(mContext,params, SuningUrl.getInstance().mQueryProtectionQuestionUrl,0,JSONObject.class,preferenceUtil);
        QueryProtectionQueResponse queryProtectionQueResponse = new QueryProtectionQueResponse(mHandler,baseRequestData);
        CustomGsonRequest gsonJsonRequest = new CustomGsonRequest(baseRequestData, queryProtectionQueResponse);
        VolleyNetService.getInstance().addRequest(gsonJsonRequest,"queryProtectionQue");
    }

    @Override
    public void checkPswd(Map<String, String> params, String pswd, PayPswdConfigDto payPswdConfigDto) {
        // The password, which the presenter put into params, and the config are also handed to
        // CheckPswdResponse so the response object holds them when the reply arrives.
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData<JSONObject>(mContext,params, SuningUrl.getInstance().checkPswdUrl,1,JSONObject.class,preferenceUtil);
        CheckPswdResponse responseResponse = new CheckPswdResponse(mHandler,baseRequestData);
        // The password and config are set on the response after it is built and before the request
        // is queued, so they are in place before any reply can be handled.
        responseResponse.setPassword(pswd);
        responseResponse.setPayPswdConfigDto(payPswdConfigDto);
        CustomGsonRequest gsonJsonRequest = new CustomGsonRequest(baseRequestData, responseResponse);
        VolleyNetService.getInstance().addRequest(gsonJsonRequest,"checkPswd");
    }

    @Override
    public void requestPayPswdConfig(Map<String, String> params) {
        // Sends the config query as GET to payPswdUrl under the tag "payPswd".
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData<JSONObject>(mContext,params, SuningUrl.getInstance().payPswdUrl,0,JSONObject.class,preferenceUtil);
        PayPswdConfigResponse payPswdConfigResponse = new PayPswdConfigResponse(mHandler,baseRequestData);
        CustomGsonRequest gsonJsonRequest = new CustomGsonRequest<>(baseRequestData, payPswdConfigResponse);
        VolleyNetService.getInstance().addRequest(gsonJsonRequest,"payPswd");
    }

    @Override
    public void updatePayPswdSwitch(Map<String, String> params) {
        // The switch update carries the pay password, so it goes as POST like the password change.
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData<JSONObject>(mContext,params, SuningUrl.getInstance().updatePaypswdSwitchUrl,1,JSONObject.class,preferenceUtil);
        // The switch update posts to updatePaypswdSwitchUrl and is queued under the tag "update".
        UpdateSwitchResponse updateSwitchResponse = new UpdateSwitchResponse(mHandler,baseRequestData);
        CustomGsonRequest gsonJsonRequest = new CustomGsonRequest<>(baseRequestData, updateSwitchResponse);
        VolleyNetService.getInstance().addRequest(gsonJsonRequest,"update");
    }

    @Override
    public void queryUserBindingInfo() {
        // Takes no params and uses the BaseCookieRequestData constructor without a params map. The
        // query goes as GET to queryUserInfoStatusUrl under the tag "binding".
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData<JSONObject>(mContext, SuningUrl.getInstance().queryUserInfoStatusUrl,0,JSONObject.class,preferenceUtil);
        UserBindingResponse userBindingResponse = new UserBindingResponse(mHandler,baseRequestData);
        CustomGsonRequest gsonJsonRequest = new CustomGsonRequest<>(baseRequestData, userBindingResponse);
        VolleyNetService.getInstance().addRequest(gsonJsonRequest,"binding");
    }
}
