package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class ActivatedSnCardResponse extends BaseDataResponse<JSONObject> {
    public ActivatedSnCardResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(4670);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // optBoolean gives false when "success" is missing or not a boolean, so such
                // bodies go to 4670.
                if (response.optBoolean("success")) {
                    sendEmptyMessage(4669);
                } else {
                    sendEmptyMessage(4670);
                }
            } else {
                sendEmptyMessage(4670);
            }
        } catch (Exception e) {
            sendEmptyMessage(4670);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
