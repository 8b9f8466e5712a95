/*
 * Issues the three network calls behind changing the audit phone: requesting a verification code,
 * confirming a bind or unbind with that code, and syncing the audit phone to the linked one. Each
 * method wraps the caller's parameter map, a URL from the SuningUrl singleton and the shared
 * preferences in a BaseCookieRequestData. It pairs that with a response object built around the
 * same Handler, then queues the resulting CustomGsonRequest on the VolleyNetService singleton
 * under a string tag. No result is returned; outcomes reach the caller only as messages on that
 * Handler.
 */
package com.mivaro.proprietary.ui.more.linkmobile.update;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.more.ConfAuditPhoneResponse;
import com.mivaro.proprietary.response.more.GetVerifyCodeResponse;
import com.mivaro.proprietary.response.more.SyncAuditPhoneResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

import org.json.JSONObject;

public class UpdateMobileModelImpl implements IUpdateMobileModel {
    private Context mContext;
    private SharePreferenceUtil sharePreferenceUtil;
    /**
     * Handler supplied by the presenter; every response object created here is given it, so
     * request results arrive as its messages.
     */
    private Handler mHandler;


    public UpdateMobileModelImpl(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        // Preferences are fetched once from the global data at construction and reused for every
        // request this instance sends.
        sharePreferenceUtil = ZSGlobleData.getInstance().getmSharePref();
    }

    @Override
    public void sendVerifyCode(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().mGetVerifyCodeUrl, 0, JSONObject.class, sharePreferenceUtil);
        GetVerifyCodeResponse response = new GetVerifyCodeResponse(mHandler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(customRequest, "getVerifyCodeUrl");
    }

    @Override
    public void operatePhone(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().mConfAuditPhoneUrl, 0, JSONObject.class, sharePreferenceUtil);
        ConfAuditPhoneResponse response = new ConfAuditPhoneResponse(mHandler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(customRequest, "confAuditPhone");
    }

    @Override
    public void syncPhone(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().updateAuditToLinkUrl, 0, JSONObject.class, sharePreferenceUtil);
        SyncAuditPhoneResponse response = new SyncAuditPhoneResponse(mHandler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(customRequest, "confAuditPhone");
    }

}
