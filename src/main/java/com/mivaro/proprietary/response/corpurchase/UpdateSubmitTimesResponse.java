/*
 * Reports the outcome of the submit-times update request, judged only by the success flag of the
 * JSON reply. Unlike the save and remove replies, a false flag sends an empty failure message with
 * no error text. A null reply and a Volley error do the same.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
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
		sendEmptyMessage(ZsHandleMessage.UPDATE_SUBMIT_MAXTIMES_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			// optBoolean reads a missing key as false, which routes the reply to the failure code.
			boolean success = response.optBoolean("success");
			if (success) {
				sendEmptyMessage(ZsHandleMessage.UPDATE_SUBMIT_MAXTIMES_SUCCESS);
			} else {
				sendEmptyMessage(ZsHandleMessage.UPDATE_SUBMIT_MAXTIMES_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.UPDATE_SUBMIT_MAXTIMES_FAILURE);
		}
	}

}
