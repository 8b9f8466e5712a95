/*
 * Reports whether a modify-matter request succeeded, sending back the request's own parameters on
 * success and the server's errorMessage on failure.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.Map;

import org.json.JSONObject;

public class ModifyMatterResponse extends BaseDataResponse<JSONObject> {

	/**
	 * Parameters read from the request data once at construction, and posted as the success
	 * payload.
	 */
	private Map<String, String> params;

	public ModifyMatterResponse(Handler mHandler, BaseCookieRequestData requestData) {
		super(mHandler, requestData);
		params = requestData.getRequestParams();
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.MODIFY_MATTER_INFO_FAILURE);
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		if (jsonObject != null) {
			// This reply uses the isSuccess and errorMessage keys, and a missing isSuccess reads
			// as false.
			boolean isSuccess = jsonObject.optBoolean("isSuccess");
			String errorMessage = jsonObject.optString("errorMessage");
			if(isSuccess){
				sendMessage(params, ZsHandleMessage.MODIFY_MATTER_INFO_SUCCESS);
			} else{
				// errorMessage is an empty string when the key is absent.
				sendMessage(errorMessage, ZsHandleMessage.MODIFY_MATTER_INFO_FAILURE);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.MODIFY_MATTER_INFO_FAILURE);
		}
	}
}
