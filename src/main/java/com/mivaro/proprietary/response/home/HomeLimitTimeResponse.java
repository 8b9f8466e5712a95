/*
 * Sends the data field of a successful limited-time sale reply to the handler as text, and the
 * failure code otherwise.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/***
 *  获取限时秒杀
 */

public class HomeLimitTimeResponse extends BaseDataResponse<JSONObject>
{

	public HomeLimitTimeResponse(Handler handler, BaseCookieRequestData request)
	{
		super(handler, request);
	}

	@Override
	public void onResponse(JSONObject response)
	{
		if (response != null) {
			if (response.optBoolean("isSuccess")) {
				// optString turns a JSON object or array in data into its JSON text, and a missing
				// data into an empty string, which is still sent as success.
				sendMessage(response.optString("data"), ZsHandleMessage.HOME_LIMIT_TIME_SUCCESS);
			} else {
				sendEmptyMessage(ZsHandleMessage.HOME_LIMIT_TIME_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.HOME_LIMIT_TIME_FAILURE);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.HOME_LIMIT_TIME_FAILURE);

	}
}
