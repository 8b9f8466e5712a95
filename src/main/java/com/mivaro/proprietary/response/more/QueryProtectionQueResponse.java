/*
 * Reads a raw JSON reply and reports it to the Handler. With errorCode "0", the first element of
 * the data array is sent with message code 332166 and a third argument of 0. An absent or empty
 * array, or errorCode "E4700452", sends the same code with null and 1. Any other errorCode sends
 * errorMsg as QUERY_PROTECTION_FAILURE, as do a null reply and a transport error.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryProtectionQueResponse extends BaseDataResponse<JSONObject> {
	public QueryProtectionQueResponse(Handler handler,
			BaseCookieRequestData data) {
		super(handler, data);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.QUERY_PROTECTION_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (null != response) {
			String errorCode = response.optString("errorCode");
			// optString returns an empty string for a missing errorCode, so a reply without one
			// falls through to the errorMsg failure branch.
			if ("0".equals(errorCode)) {
				JSONArray data = response
						.optJSONArray("data");
				if (null != data && data.length() > 0) {
					// Only index 0 is forwarded; any further elements of the array are ignored.
					sendMultiMessage(data.optJSONObject(0),
							332166,
							0);
				} else {
					sendMultiMessage(null,
							332166,
							1);
				}
			} else if ("E4700452".equals(errorCode)) {
				sendMultiMessage(null, 332166,
						1);
			} else {
				sendMessage(response.optString("errorMsg"),
						ZsHandleMessage.QUERY_PROTECTION_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.QUERY_PROTECTION_FAILURE);
		}
	}
}
