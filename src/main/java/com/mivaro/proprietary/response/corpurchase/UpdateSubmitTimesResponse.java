package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 
 * @category 修改提交次数
 */
public class UpdateSubmitTimesResponse extends BaseDataResponse<JSONObject> {
	public UpdateSubmitTimesResponse(final Handler handler,
			final BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(328585);
	}

	/**
	 * The success flag alone chooses between 328584 and 328585. Neither message carries a payload,
	 * so no server message is passed on.
	 */
	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			boolean success = response.optBoolean("success");
			if (success) {
				sendEmptyMessage(328584);
			} else {
				sendEmptyMessage(328585);
			}
		} else {
			sendEmptyMessage(328585);
		}
	}

}
