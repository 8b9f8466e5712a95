/*
 * Maps the reply to a user-info submission onto SUBMIT_USERINFO_SUCCESS or
 * SUBMIT_USERINFO_FAILURE. The server's errorMsg accompanies a refusal, while transport errors and
 * null bodies send the failure code bare.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class SubmitUserInfoResponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.SUBMIT_USERINFO_FAILURE);
	}


	public SubmitUserInfoResponse(Handler handler,
			BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override  
    public void onResponse(JSONObject response) {  
		if(response!=null){
			// optBoolean reads an absent or non-boolean "success" as false. optString yields ""
			// for a missing errorMsg.
			boolean isResult = response.optBoolean("success");
			String error = response.optString("errorMsg");
			if(isResult){
				sendEmptyMessage(ZsHandleMessage.SUBMIT_USERINFO_SUCCESS);
			}else{
				sendMessage(error, ZsHandleMessage.SUBMIT_USERINFO_FAILURE);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.SUBMIT_USERINFO_FAILURE);
		}
       
    }  
}
