/*
 * Queues two remittance requests: one submits a remittance payment with the caller's parameters,
 * and the other fetches the bank list with a fixed parameter. Both use the same chain of request
 * data, handler-bound response and CustomGsonRequest handed to the VolleyNetService singleton, and
 * both return before any reply arrives.
 */
package com.mivaro.proprietary.ui.order.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.centerorder.QueryRemitPayResponse;
import com.mivaro.proprietary.response.order.QueryRemittanceBankResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

import org.json.JSONObject;

public class RemittanceModelImpl implements IRemittanceModel {

    private Context mContext;
    private Handler mHandler;
    private SharePreferenceUtil preferenceUtil;

    public RemittanceModelImpl(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void goToRemitPay(HashMap<String, String> params) {
        // Passes 1 as the fourth argument. It is the only request in these models that does not
        // pass 0 there.
        BaseCookieRequestData<JSONObject> data =
                new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mGotoRemitUrl,
                        1, JSONObject.class, preferenceUtil);
        QueryRemitPayResponse response = new QueryRemitPayResponse(mHandler, data);
        // The response gets the value under "gcOrderNos". If the caller's map lacks that key,
        // HashMap.get yields null and the response receives null.
        response.setOrderNo(params.get("gcOrderNos"));
        CustomGsonRequest<JSONObject> request =
                new CustomGsonRequest<>(data, response);
        VolleyNetService.getInstance().addRequest(request, "remitPay");
    }

    @Override
    public void queryRemittanceBank() {
        // A fresh map is built on each call, so the only parameter sent is
        // callback=queryRemittanceBank. The reply is read as a plain String rather than JSON.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback","queryRemittanceBank");
        BaseCookieRequestData<String> data =
                new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mRemittanceBankUrl,
                        0, String.class, preferenceUtil);
        QueryRemittanceBankResponse response = new QueryRemittanceBankResponse(mHandler, data);
        CustomGsonRequest<String> request =
                new CustomGsonRequest<>(data, response);
        VolleyNetService.getInstance().addRequest(request, "queryRemittanceBank");
    }
}
