package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 修改发票备注
 */

public class ModifyInvoiceRemarkResponse extends BaseDataResponse<JSONObject> {
    public ModifyInvoiceRemarkResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328536);
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null body gets the plain failure code with no payload.
        if (null == response) {
            sendEmptyMessage(328536);
            return;
        }
        // There are three outcomes: "0" succeeds, IC106 gets its own code, and anything else
        // fails.
        if (TextUtils.equals(response.optString("errorCode"), "0")) {
            sendEmptyMessage(328535);
        } else if (TextUtils.equals(response.optString("errorCode"), "IC106")) {
            //错误码 IC106 单独通知
            sendEmptyMessage(328537);
        } else {
            String errorMsg = response.optString("errorMsg");
            // An empty or missing errorMsg is sent with no payload rather than as "".
            if (!TextUtils.isEmpty(errorMsg)) {
                sendMessage(errorMsg, 328536);
            } else {
                sendEmptyMessage(328536);
            }
        }
    }
}
