/*
 * Fetches a security question and hands it on as a MibaoInfo object with GET_MIBAO_INFO_SUCCESS. A
 * null body, a network error, a false flag or a missing "data" object all produce
 * GET_MIBAO_INFO_FAILURE instead.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.protection.MibaoInfo;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class MibaoInfoResponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.GET_MIBAO_INFO_FAILURE);
	}

	public MibaoInfoResponse(Handler handler,
			BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override  
    public void onResponse(JSONObject response) {  
		if(response!=null){
			boolean isResult =response.optBoolean("success");
			JSONObject obj = response.optJSONObject("data");
			// Success needs both the flag and a "data" object. A reply of success true without
			// data falls to the else branch and sends errorMsg, which is often "" in that case.
			if(isResult && obj!=null){
				
				MibaoInfo mibaoInfo = new MibaoInfo(); 
				// optString turns absent keys into empty strings, so these fields are never set to
				// null here.
				mibaoInfo.setQuestDesc(obj.optString("questDesc"));
				mibaoInfo.setQuestNum(obj.optString("questNum"));
				sendMessage(mibaoInfo, ZsHandleMessage.GET_MIBAO_INFO_SUCCESS);
			}else{
				String error = response.optString("errorMsg");
				sendMessage(error, ZsHandleMessage.GET_MIBAO_INFO_FAILURE);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.GET_MIBAO_INFO_FAILURE);
		}
       
    }  
}
