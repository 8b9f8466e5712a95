package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CanSavePoNoResponse extends BaseDataResponse<JSONObject> {

    public CanSavePoNoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(16660);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null){
            sendEmptyMessage(16660);
            return;
        }
        // A missing or non-boolean "success" reads as false.
        if (response.optBoolean("success")){
            sendEmptyMessage(16659);
        } else {
            String errorMsg = response.optString("errorMsg");
            // Failure carries errorMsg only when it is non-empty. The handler gets 16660 either
            // with a string or with no object.
            if (!TextUtils.isEmpty(errorMsg)){
                sendMessage(errorMsg,16660);
            } else {
                sendEmptyMessage(16660);
            }
        }
    }
}
