package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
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
		sendEmptyMessage(24712);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null ) {
				// getBoolean throws if "success" is missing or not a boolean. The catch then sends
				// 24712 with no message.
				boolean status  = response.getBoolean("success");
				String code = response.optString("errorCode");
				String msg = response.optString("errorMsg");
				if (status) {
					sendEmptyMessage(24711);
				} else {
					// Only code WUA_E03 goes to the separate 24720. Other failures carry errorMsg
					// with 24712.
					if (TextUtils.equals("WUA_E03", code)) {
						sendMessage(msg,24720);
					} else {
						sendMessage(msg,24712);
					}
				}
			} else {
				sendEmptyMessage(24712);
			}
		} catch (Exception e) {
			sendEmptyMessage(24712);
		}
	}

}
