/*
 * Reports the outcome of a request that deletes invalid addresses to the handler as one of two
 * message codes.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 删除无效地址
 *
 */

public class AddressInvalidResponse extends BaseDataResponse<JSONObject>
{

	public AddressInvalidResponse(Handler handler, BaseCookieRequestData request)
	{
		super(handler, request);
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		// Only a boolean success of true counts; a null reply, a missing flag or false all send
		// the failure code, as does a network error below.
		if (response!= null && response.optBoolean("success"))
			sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_INVALID_SUCCESS);
		else 
			sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_INVALID_FAILURE);
	}
	
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_INVALID_FAILURE);
	}

	
}
