/*
 * Reports a purchase-power query result: onResponse posts the reply's isSuccess flag (false when
 * absent) under QUERY_PURCHASE_POWER_SUCCESS, so that one code carries both outcomes as a boolean.
 * A null reply sends nothing, and network errors go only to the base class.
 */
package com.mivaro.proprietary.response.invest;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class InvestPurchaseResponse extends BaseDataResponse<JSONObject> {

	public InvestPurchaseResponse(Handler handler, BaseCookieRequestData cookieRequestData) {
		super(handler, cookieRequestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
	}

	@Override
	public void onResponse(JSONObject response) {
		if(response != null){
			boolean isSuccess = response.optBoolean("isSuccess",false);// 获取请求的结果
			sendMessage(isSuccess, ZsHandleMessage.QUERY_PURCHASE_POWER_SUCCESS);// 发送结果消息
		}
	}
}
