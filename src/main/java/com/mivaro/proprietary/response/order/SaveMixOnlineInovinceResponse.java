/*
 * Handles the reply to saving an online invoice. The boolean "status" key decides success, which
 * sends the success code with no payload. Otherwise the "errorMsg" text goes with the failure
 * code. Network errors, null replies and exceptions send the failure code with no payload, and
 * exceptions are also logged through CommonUtils.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 保存发票
 */
public class SaveMixOnlineInovinceResponse extends BaseDataResponse<JSONObject>{

	public SaveMixOnlineInovinceResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.SAVE_ONLINE_INVOICE_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null) {
				// Success is read from "status", not from "success" or "isSuccess". A missing or
				// non-boolean value counts as false.
				boolean success = response.optBoolean("status");
				if (success) {
					sendEmptyMessage(ZsHandleMessage.SAVE_ONLINE_INVOICE_SUCCESS);
				}else {
					// optString gives "" when the key is absent, so the failure message may be
					// empty.
					String errorMsg = response.optString("errorMsg");
					sendMessage(errorMsg, ZsHandleMessage.SAVE_ONLINE_INVOICE_FAILURE);
				}
			}else{
				sendEmptyMessage(ZsHandleMessage.SAVE_ONLINE_INVOICE_FAILURE);
			}
		} catch (Exception e) {
			sendEmptyMessage(ZsHandleMessage.SAVE_ONLINE_INVOICE_FAILURE);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}
}
