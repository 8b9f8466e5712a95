/*
 * Passes the banner list from a successful reply to the handler as a JSONArray, and sends the
 * failure code in every other case.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomBannerListResponse extends BaseDataResponse<JSONObject>
{

	public CustomBannerListResponse(Handler handler, BaseCookieRequestData request)
	{
		super(handler, request);
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		if (response != null && response.optBoolean("success"))
		{
			JSONArray listArray = response.optJSONArray("data");
			// A successful reply whose data is missing, not an array or empty is treated as a
			// failure too, so the success message always carries at least one entry.
			if (listArray != null && listArray.length() > 0)
				sendMessage(listArray, ZsHandleMessage.QUERY_CUSTOM_BANNER_SUCCESS);
			else
			    sendEmptyMessage(ZsHandleMessage.QUERY_CUSTOM_BANNER_FAILURE);
		}
		else
		    sendEmptyMessage(ZsHandleMessage.QUERY_CUSTOM_BANNER_FAILURE);
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.QUERY_CUSTOM_BANNER_FAILURE);
	}
}
