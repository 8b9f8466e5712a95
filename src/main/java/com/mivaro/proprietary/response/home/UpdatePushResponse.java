/*
 * Handles the response to the push update request but leaves a successful JSON body unread. A
 * network error goes only to BaseDataResponse's onErrorResponse, and no message or preference is
 * written here.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class UpdatePushResponse extends BaseDataResponse<JSONObject> {

    public UpdatePushResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(JSONObject response) {

    }
}
