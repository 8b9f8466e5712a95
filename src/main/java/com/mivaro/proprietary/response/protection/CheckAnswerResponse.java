/*
 * Maps the reply to a security-answer check onto CHECK_MIBAO_ANSWER success or failure codes. Both
 * Volley callbacks end in one of those two codes, and only a body that explicitly says success
 * counts as a pass.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CheckAnswerResponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
		// Network failures send the bare failure code, with no error text, after the base handling
		// has run.
		sendEmptyMessage(ZsHandleMessage.CHECK_MIBAO_ANSWER_FAILURE);
	}
 
	public CheckAnswerResponse(Handler handler,
			BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override  
    public void onResponse(JSONObject object) {  
		if(object!=null){
			// Missing or non-boolean "success" reads as false. In that case the server's errorMsg,
			// or "" when it is absent, travels with the failure code.
			boolean isResult = object.optBoolean("success");
			String error = object.optString("errorMsg");
			if(isResult){
				sendEmptyMessage(ZsHandleMessage.CHECK_MIBAO_ANSWER_SUCCESS);
			}else{
				sendMessage(error, ZsHandleMessage.CHECK_MIBAO_ANSWER_FAILURE);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.CHECK_MIBAO_ANSWER_FAILURE);
		}
       
    }  
}
