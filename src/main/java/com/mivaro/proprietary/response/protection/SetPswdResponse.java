/*
 * Converts the reply to a password-setting request into SET_PSWD_SUCCESS or SET_PSWD_FAILURE. A
 * server refusal attaches errorMsg, while network errors and null bodies send the code alone.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class SetPswdResponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
		// Follows the base error handling, so that handling runs before the failure code is
		// queued.
		sendEmptyMessage(ZsHandleMessage.SET_PSWD_FAILURE);
	}


	public SetPswdResponse(Handler handler,
			BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override  
    public void onResponse(JSONObject response) {  
		if(response!=null){
			// A missing "success" reads as false, and an absent errorMsg is sent as "".
			boolean isResult =response.optBoolean("success");
			String error = response.optString("errorMsg");
			if(isResult){
				sendEmptyMessage(ZsHandleMessage.SET_PSWD_SUCCESS);
			}else{
				sendMessage(error, ZsHandleMessage.SET_PSWD_FAILURE);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.SET_PSWD_FAILURE);
		}
       
    }  
}
