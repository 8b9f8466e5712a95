/*
 * Reports the outcome of a request to send a validation code as SEND_VAL_CODE_SUCCESS or
 * SEND_VAL_CODE_FAILURE. Transport errors and null bodies give the bare failure code, while a
 * server refusal also carries its errorMsg.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class SendValCodeResponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.SEND_VAL_CODE_FAILURE);
	}


	public SendValCodeResponse(Handler handler,
			BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override  
    public void onResponse(JSONObject response) {  
		if(response!=null){
			// optBoolean treats a missing or non-boolean "success" as false. errorMsg defaults to
			// "" and is sent only when the flag is false.
			boolean isResult = response.optBoolean("success");
			String error = response.optString("errorMsg");
			if(isResult){
				sendEmptyMessage(ZsHandleMessage.SEND_VAL_CODE_SUCCESS);
			}else{
				sendMessage(error, ZsHandleMessage.SEND_VAL_CODE_FAILURE);
			}
			
		}else{
			sendEmptyMessage(ZsHandleMessage.SEND_VAL_CODE_FAILURE);
		}
       
    }  
}
