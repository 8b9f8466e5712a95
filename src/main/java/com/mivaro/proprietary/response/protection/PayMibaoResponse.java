/*
 * Reads the security question for a payment flow into a MibaoInfo. Unlike the sibling responses,
 * success is judged by the errorCode text "0" rather than a boolean flag, and the question comes
 * from the first element of a "data" array. No failure path here attaches error text.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.protection.MibaoInfo;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayMibaoResponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.GET_PAY_MIBAO_INFO_FAILURE);
	}

	public PayMibaoResponse(Handler handler,
			BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override  
    public void onResponse(JSONObject response) {  
		if(response!=null){
			String isResult =response.optString("errorCode");
			// optString turns a numeric 0 into "0", so both "errorCode": 0 and "errorCode": "0"
			// match. A missing code gives "" and fails.
			if("0".equals(isResult)){
				JSONArray obj = response.optJSONArray("data");
				// Requires a present, non-empty array whose first element is an object. For
				// example, "data": [] or "data": ["x"] both send failure. Any entries after index
				// 0 are ignored.
				if(obj!=null && obj.length()>0 && obj.optJSONObject(0)!=null){
					MibaoInfo mibaoInfo = new MibaoInfo();
					mibaoInfo.setQuestNum(obj.optJSONObject(0).optString("questNum"));
					mibaoInfo.setQuestDesc(obj.optJSONObject(0).optString("questDesc"));
					sendMessage(mibaoInfo, ZsHandleMessage.GET_PAY_MIBAO_INFO_SUCCESS);
				}else{
					sendEmptyMessage(ZsHandleMessage.GET_PAY_MIBAO_INFO_FAILURE);
				}
			}else{
				sendEmptyMessage(ZsHandleMessage.GET_PAY_MIBAO_INFO_FAILURE);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.GET_PAY_MIBAO_INFO_FAILURE);
		}
       
    }  
}
