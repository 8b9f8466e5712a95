package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class DeleteOrderResponse extends BaseDataResponse<JSONObject> {
	public DeleteOrderResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError voleyError) {
		super.onErrorResponse(voleyError);
		sendEmptyMessage(328086);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			// A missing isSuccess reads as false.
			if (response.optBoolean("isSuccess")) {
				sendEmptyMessage(328085);
			} else {
				// Failure carries errorMsg, an empty string if the key is missing, so the handler
				// gets a string here.
				sendMessage(response.optString("errorMsg"), 328086);
			}
		} else {
			sendEmptyMessage(328086);
		}
	}

}
