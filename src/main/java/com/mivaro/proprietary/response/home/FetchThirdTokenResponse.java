/*
 * Requests a third-party token and keeps it in shared preferences under "yunxinThirdToken": a good
 * reply stores and forwards the token, and every other outcome removes the stored key and sends
 * the failure code.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

/**
 * 申请第三方Token
 *
 */
public class FetchThirdTokenResponse extends BaseDataResponse<JSONObject>
{
	
	public FetchThirdTokenResponse(Handler handler, BaseCookieRequestData request)
	{
		super(handler, request);
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		if (response != null)
		{
			String errorCode = response.optString("errorCode");
			String resultData = response.optString("data");
			// errorCode is compared as text, so a numeric 0 and a string "0" both pass; an empty
			// data value fails even with code 0.
			if ("0".equals(errorCode) && !TextUtils.isEmpty(resultData))
			{
				// The token is saved before the message is sent, so the handler can already read
				// it from preferences.
				ZSGlobleData.getInstance().getmSharePref().setString("yunxinThirdToken", resultData);
				sendMessage(resultData, ZsHandleMessage.FETCH_THIRD_TOKEN_SUCCESS);
			}
			else
			{
				ZSGlobleData.getInstance().getmSharePref().deleteValue("yunxinThirdToken");
				sendEmptyMessage(ZsHandleMessage.FETCH_THIRD_TOKEN_FAILURE);
			}
		}
		else
		{
			ZSGlobleData.getInstance().getmSharePref().deleteValue("yunxinThirdToken");
			sendEmptyMessage(ZsHandleMessage.FETCH_THIRD_TOKEN_FAILURE);
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);
		ZSGlobleData.getInstance().getmSharePref().deleteValue("yunxinThirdToken");
		sendEmptyMessage(ZsHandleMessage.FETCH_THIRD_TOKEN_FAILURE);
	}
}
