/*
 * Turns the army-switch query reply into a plain success or failure signal for the handler, with
 * no payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 查询军队开关
 */
public class QueryIsArmySwitchResponse extends BaseDataResponse<JSONObject> {

	public QueryIsArmySwitchResponse(Handler mHandler, BaseCookieRequestData requestData) {
		super(mHandler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.QUERY_ISARMY_SWITCH_FAILURE);
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		if (jsonObject != null) {
			// A missing or non-boolean success field reads as false and posts the failure code, so
			// the receiver can't tell a false flag from a malformed reply.
			boolean isLoosen = jsonObject.optBoolean("success");
			if(isLoosen){
				sendEmptyMessage(ZsHandleMessage.QUERY_ISARMY_SWITCH_SUCCESS);
			} else{
				sendEmptyMessage(ZsHandleMessage.QUERY_ISARMY_SWITCH_FAILURE);
			}
		} else {
			// A null reply is reported the same way as a false flag.
			sendEmptyMessage(ZsHandleMessage.QUERY_ISARMY_SWITCH_FAILURE);
		}
	}
}
