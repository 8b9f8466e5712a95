/*
 * Reports a pay-switch update to the Handler. errorCode "0" sends UPDATE_PAY_SWITCH_SUCCESS with
 * no payload. Any other code sends the server's errorMsg as UPDATE_PAY_SWITCH_FAILURE, and a null
 * reply or network error sends the failure code empty.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class UpdateSwitchResponse extends BaseDataResponse<JSONObject> {
	public UpdateSwitchResponse(Handler handler, BaseCookieRequestData data) {
		super(handler, data);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.UPDATE_PAY_SWITCH_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (null != response) {
			// A missing errorCode reads as an empty string and so counts as failure. A numeric 0
			// also matches, since optString turns it into "0".
			if ("0".equals(response.optString("errorCode"))) {
				sendEmptyMessage(ZsHandleMessage.UPDATE_PAY_SWITCH_SUCCESS);
			} else {
				sendMessage(response.optString("errorMsg"),
						ZsHandleMessage.UPDATE_PAY_SWITCH_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.UPDATE_PAY_SWITCH_FAILURE);
		}
	}
}
