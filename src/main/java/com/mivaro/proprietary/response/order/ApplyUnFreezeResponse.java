/*
 * Handles the reply to an unfreeze application. A true success flag sends APPLY_UNFREEZE_SUC. A
 * false one sends the server errorMsg, under APPLY_FREEZE_FAIL when errorCode is WUA_E03 and under
 * APPLY_UNFREEZE_FAIL otherwise.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class ApplyUnFreezeResponse extends BaseDataResponse<JSONObject> {

	public ApplyUnFreezeResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError voleyError) {
		super.onErrorResponse(voleyError);
		sendEmptyMessage(ZsHandleMessage.APPLY_UNFREEZE_FAIL);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null ) {
				// getBoolean throws when success is missing or not a boolean. The catch below then
				// sends an empty APPLY_UNFREEZE_FAIL.
				boolean status  = response.getBoolean("success");
				String code = response.optString("errorCode");
				String msg = response.optString("errorMsg");
				if (status) {
					sendEmptyMessage(ZsHandleMessage.APPLY_UNFREEZE_SUC);
				} else {
					// code is never null here, because optString gives an empty string for a
					// missing key.
					if (TextUtils.equals("WUA_E03", code)) {
						sendMessage(msg,ZsHandleMessage.APPLY_FREEZE_FAIL);
					} else {
						sendMessage(msg,ZsHandleMessage.APPLY_UNFREEZE_FAIL);
					}
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.APPLY_UNFREEZE_FAIL);
			}
		} catch (Exception e) {
			sendEmptyMessage(ZsHandleMessage.APPLY_UNFREEZE_FAIL);
		}
	}

}
