/*
 * Reports an identity-verification check as VERIFY_INFO_SUCCESS or VERIFY_INFO_FAILURE. A refusal
 * carries the server's errorMsg, while network errors and null bodies send the failure code
 * without text.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class VerifyInfoResponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.VERIFY_INFO_FAILURE);
	}

	public VerifyInfoResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override  
    public void onResponse(JSONObject response) {  
		if(response!=null){
			// A missing or non-boolean "success" reads as false. errorMsg becomes "" when absent
			// and is sent only with a failure.
			boolean isResult =response.optBoolean("success");
			String error = response.optString("errorMsg");
			if(isResult){
				sendEmptyMessage(ZsHandleMessage.VERIFY_INFO_SUCCESS);
			}else{
				sendMessage(error, ZsHandleMessage.VERIFY_INFO_FAILURE);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.VERIFY_INFO_FAILURE);
		}
       
    }  
}
