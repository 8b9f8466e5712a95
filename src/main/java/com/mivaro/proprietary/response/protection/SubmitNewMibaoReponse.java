/*
 * Reports whether newly submitted security questions were accepted, using SUBMIT_NEW_MIBAO_SUCCESS
 * or SUBMIT_NEW_MIBAO_FAILURE. A refusal by the server carries errorMsg, and null bodies or Volley
 * errors send only the code.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class SubmitNewMibaoReponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
		// No error text accompanies network failures, only the code.
		sendEmptyMessage(ZsHandleMessage.SUBMIT_NEW_MIBAO_FAILURE);
	}

	public SubmitNewMibaoReponse(Handler handler,
			BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	/*
	 * 提交新的密保问题返回 
	 */
	@Override  
    public void onResponse(JSONObject response) {  
		if(response!=null){
			// A missing or non-boolean "success" counts as false. errorMsg falls back to "" and is
			// attached only on refusal.
			boolean isResult =response.optBoolean("success");
			String error = response.optString("errorMsg");
			if(isResult){
				sendEmptyMessage(ZsHandleMessage.SUBMIT_NEW_MIBAO_SUCCESS);
			}else{
				sendMessage(error, ZsHandleMessage.SUBMIT_NEW_MIBAO_FAILURE);
			}
		
			
		}else{
			sendEmptyMessage(ZsHandleMessage.SUBMIT_NEW_MIBAO_FAILURE);
		}
       
    }  
}
