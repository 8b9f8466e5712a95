/*
 * Turns the server's JSON reply to a bind-eligibility check into one CAN_BIND_INFO message code
 * from this class. Volley calls onResponse with the parsed body, or onErrorResponse on a network
 * or HTTP error, and every path here ends in either the success or the failure code.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CanbindUserInfoResponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
		// Sent after the base class has handled the error, and carries no error text.
		sendEmptyMessage(ZsHandleMessage.CAN_BIND_INFO_FAILURE);
	}

	public CanbindUserInfoResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	@Override  
    public void onResponse(JSONObject response) {  
		if(response!=null){
			// optBoolean gives false when "success" is missing or not a boolean, so a malformed
			// body lands in the failure branch. A missing errorMsg becomes an empty string, which
			// is then sent as the payload.
			boolean isResult = response.optBoolean("success");
			String error = response.optString("errorMsg");
			if(isResult){
				sendEmptyMessage(ZsHandleMessage.CAN_BIND_INFO_SUCCESS);
			}else{
				sendMessage(error, ZsHandleMessage.CAN_BIND_INFO_FAILURE);
			}
			
		}else{
			sendEmptyMessage(ZsHandleMessage.CAN_BIND_INFO_FAILURE);
		}
       
    }  
}
