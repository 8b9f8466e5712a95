package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class EditAddressResponse extends BaseDataResponse<JSONObject> {

    public EditAddressResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Transport errors and null bodies share 327814 with server-reported failures.
        sendEmptyMessage(327814);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(327814);
            return;
        }
        // Success comes from "isSuccess"; a missing flag reads false and sends errorMsg under
        // 327814.
        boolean isSuccess = response.optBoolean("isSuccess");
        if(isSuccess){
            sendEmptyMessage(327815);
        }else{
            sendMessage(response.optString("errorMsg"),327814);
        }
    }

}
