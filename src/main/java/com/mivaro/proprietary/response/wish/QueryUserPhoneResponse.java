/*
 * Extracts data.phoneNo from the JSON reply and posts it as a String with QUERY_USER_PHONE_SUCCESS
 * when success is true and the number is non-empty.
 */
package com.mivaro.proprietary.response.wish;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class QueryUserPhoneResponse extends BaseDataResponse<JSONObject> {
    public QueryUserPhoneResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null){
            boolean success = response.optBoolean("success");
            // The data object is looked up again on each use; the null check before the chained
            // calls keeps them off null, and TextUtils.isEmpty rejects an absent phoneNo, which
            // optString returns as an empty string.
            if (success && response.optJSONObject("data") != null && !TextUtils.isEmpty(response.optJSONObject("data").optString("phoneNo"))){
                sendMessage(response.optJSONObject("data").optString("phoneNo"), ZsHandleMessage.QUERY_USER_PHONE_SUCCESS);
            }
        }
    }
}
