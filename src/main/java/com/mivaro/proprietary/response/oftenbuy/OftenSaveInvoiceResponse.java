package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class OftenSaveInvoiceResponse extends BaseDataResponse<JSONObject> {

    public OftenSaveInvoiceResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328039);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(328039);
            return;
        }

        String isSuccess = response.optString("isSuccess");
        String errorCode = response.optString("errorCode");
        String errorMsg = response.optString("errorMsg");
        // isSuccess must be the string "1" and errorCode empty. Success sends 328038 with no
        // payload; failure sends errorMsg under 328039, "" when absent.
        if ("1".equals(isSuccess) && TextUtils.isEmpty(errorCode)) {
            sendEmptyMessage(328038);
        } else {
            sendMessage(errorMsg, 328039);
        }
    }
}
