/*
 * Receives the reply to a person-modify request. Errors go only to the base class, and onResponse
 * ignores the reply, so this class itself sends no success or failure code.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class ModifyPersonResponse extends BaseDataResponse<JSONObject> {
    public ModifyPersonResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(JSONObject json) {
    }
}
