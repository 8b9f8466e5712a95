package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 判断是否可以自行修改发票信息
 */
public class CanModifyInvoiceInfoResponse extends BaseDataResponse<JSONObject> {

    public CanModifyInvoiceInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(328532);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(328532);
            return;
        }
        // Success also needs a non-empty "data" string. Success with empty data is handled as a
        // failure.
        if (response.optBoolean("success") && !TextUtils.isEmpty(response.optString("data"))) {
            sendMessage(response.optString("data"), 328531);
        } else {
            // A non-empty errorMsg goes with 328532, otherwise 328532 is sent empty, so the
            // handler must accept both forms.
            if(!TextUtils.isEmpty(response.optString("errorMsg"))){
                sendMessage(response.optString("errorMsg"), 328532);
            }else {
                sendEmptyMessage(328532);
            }
        }
    }

}
