/*
 * Reads an order's audit status from the JSON reply. A true isSuccess sends the auditStatus text
 * with QUERY_ORDER_ADUIT_SUCCESS. A false flag, a null reply or an exception sends
 * QUERY_ORDER_ADUIT_FAILURE without payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CheckAduitResponse extends BaseDataResponse<JSONObject> {

	public CheckAduitResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError voleyError) {
		super.onErrorResponse(voleyError);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null) {
				boolean isSuccess = response.optBoolean("isSuccess");
				// auditStatus is read before the flag is checked, and it is an empty string when
				// absent; that empty text is what a success without the field sends.
				String auditStatus = response.optString("auditStatus");
				if (isSuccess) {
					sendMessage(auditStatus, ZsHandleMessage.QUERY_ORDER_ADUIT_SUCCESS);
				} else {
					sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_ADUIT_FAILURE);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_ADUIT_FAILURE);
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_ADUIT_FAILURE);
		}
	}

}
