/*
 * Translates the order deletion reply into DELETE_ORDER_SUCCESS without payload when isSuccess is
 * true, and into DELETE_ORDER_FAILURE otherwise. The failure carries errorMsg only for a non-null
 * reply, and that text is empty when the server sent none.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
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
		sendEmptyMessage(ZsHandleMessage.DELETE_ORDER_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			// A missing isSuccess reads as false, so such a reply counts as a failure.
			if (response.optBoolean("isSuccess")) {
				sendEmptyMessage(ZsHandleMessage.DELETE_ORDER_SUCCESS);
			} else {
				sendMessage(response.optString("errorMsg"), ZsHandleMessage.DELETE_ORDER_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.DELETE_ORDER_FAILURE);
		}
	}

}
