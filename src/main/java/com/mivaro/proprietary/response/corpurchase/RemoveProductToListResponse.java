/*
 * Reports the result of removing a product from a JSON reply that carries success, errorCode and
 * errorMsg. Success needs both a true flag and an errorCode equal to "0". When either check fails,
 * errorMsg goes out with the failure code. A null reply or a Volley error sends an empty failure
 * message.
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
 * @category 删除商品
 */
public class RemoveProductToListResponse extends BaseDataResponse<JSONObject> {
	public RemoveProductToListResponse(final Handler handler,
			final BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.REMOVE_PRODUCT_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			String errorCode = response.optString("errorCode");
			String errorMsg = response.optString("errorMsg");
			boolean success = response.optBoolean("success");
			// A true flag with a missing or non-"0" errorCode still counts as failure and sends
			// errorMsg.
			if (success && "0".equals(errorCode)) {
				sendEmptyMessage(ZsHandleMessage.REMOVE_PRODUCT_SUCCESS);
			} else {
				sendMessage(
						errorMsg,
						ZsHandleMessage.REMOVE_PRODUCT_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.REMOVE_PRODUCT_FAILURE);
		}
	}

}
