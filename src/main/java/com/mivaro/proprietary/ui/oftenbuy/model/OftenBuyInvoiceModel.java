/*
 * Sends the often-buy invoice-save request. Each call builds cookie-aware request data for a POST
 * to the configured URL, wraps it in OftenSaveInvoiceResponse together with the handler given at
 * construction, and queues it on the shared VolleyNetService. The method returns before any reply
 * arrives.
 */
package com.mivaro.proprietary.ui.oftenbuy.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.oftenbuy.OftenSaveInvoiceResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

import org.json.JSONObject;

public class OftenBuyInvoiceModel implements IOftenBuyInvoiceModel {
    private Context mContext;
    private Handler mHandler;
    private SharePreferenceUtil sharePreferenceUtil;

    public OftenBuyInvoiceModel(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        // The preference store is read from the global singleton once, at construction, and then
        // reused by every request.
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }


    @Override
    public void saveInvoiceFromNet(HashMap<String, String> params) {
        // method 1: POST
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mOftenSaveInvoiceRemarkUrl,
                1, JSONObject.class, sharePreferenceUtil);
        // The response object receives both the handler and the request data, so it is the piece
        // that deals with the reply; this method keeps nothing after queuing.
        OftenSaveInvoiceResponse oftenSaveInvoiceResponse = new OftenSaveInvoiceResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, oftenSaveInvoiceResponse);
        // The string is the tag under which the request is queued.
        VolleyNetService.getInstance().addRequest(request, "oftenSaveInvoiceResponse");
    }
}
