/*
 * Reports whether saving a needs list succeeded, judged only by the success flag of the JSON
 * reply. On success an empty success message is sent, and on a false flag the server's errorMsg
 * travels with the failure code. A null reply or a Volley error sends an empty failure message.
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
 * @category 保存需求清单net层
 */
public class SaveNeedsResponse extends BaseDataResponse<JSONObject> {
	public SaveNeedsResponse(final Handler handler,
			final BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.SAVE_NEEDS_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			boolean success = response.optBoolean("success");
			// An absent errorMsg becomes "", so the failure payload is a String whenever the flag
			// is false.
			String errorMsg = response.optString("errorMsg");
			if (success) {
				sendEmptyMessage(ZsHandleMessage.SAVE_NEEDS_SUCCESS);
			} else {
				sendMessage(errorMsg, ZsHandleMessage.SAVE_NEEDS_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.SAVE_NEEDS_FAILURE);
		}
	}

}
