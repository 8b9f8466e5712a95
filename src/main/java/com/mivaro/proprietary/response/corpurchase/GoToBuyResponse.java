package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * Starts a purchase. On success it sends the batchNo string.
 */
public class GoToBuyResponse extends BaseDataResponse<JSONObject> {
    public GoToBuyResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328457);
    }

    @Override
    public void onResponse(JSONObject json) {
        // Returns early so the flag checks below never see a null body.
        if (json == null) {
            sendEmptyMessage(328457);
            return;
        }

        // batchNo is sent as-is, so a success reply without it gives the receiver an empty string.
        if (json.optBoolean("success")) {
            sendMessage(json.optString("batchNo"), 328456);
        } else {
            sendMessage(json.optString("errorMsg"), 328457);
        }
    }
}
