/*
 * Receives the reply to a skip request but reacts to neither outcome itself. An error reaches only
 * the base class handling, and a successful body is ignored.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class SkipProcessResponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
	}

	public SkipProcessResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	/**
	 * Left empty, so a successful reply sends no message code and its body is never read.
	 */
	@Override  
    public void onResponse(JSONObject response) {  
		
       
    }  
}
