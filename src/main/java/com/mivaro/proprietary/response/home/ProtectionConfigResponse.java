/*
 * Receives the JSON response to the protection config request but leaves a successful body unread.
 * Network errors go only to BaseDataResponse's onErrorResponse, and this class itself writes no
 * preference and sends no message.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class ProtectionConfigResponse extends BaseDataResponse<JSONObject> {
	
	public ProtectionConfigResponse(Handler handler, BaseCookieRequestData requestData) {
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
