package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class FreezeFlagResponse extends BaseDataResponse<JSONObject> {


    public FreezeFlagResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328289);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            boolean isSuccess = response.optBoolean("isSuccess");
            boolean autoFreeze = response.optBoolean("autoFreeze");
            String managerName = response.optString("managerName");
            String managerPhone = response.optString("managerPhone");
            // 328288 needs both isSuccess and autoFreeze. A failed call and autoFreeze false both
            // send 328289, so the handler cannot tell them apart.
            if (isSuccess && autoFreeze) {
                // No message carries data; the handler gets only the code.
                sendEmptyMessage(328288);
            } else {
                sendEmptyMessage(328289);
            }
        } else {
            sendEmptyMessage(328289);
        }
    }
}
