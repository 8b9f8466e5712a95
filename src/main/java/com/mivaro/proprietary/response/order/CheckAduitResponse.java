package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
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
		// A network error sends no message here. Only the base handling runs.
		super.onErrorResponse(voleyError);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null) {
				boolean isSuccess = response.optBoolean("isSuccess");
				String auditStatus = response.optString("auditStatus");
				if (isSuccess) {
					// auditStatus is an empty string when the key is missing and is passed on as
					// is.
					sendMessage(auditStatus, 327729);
				} else {
					sendEmptyMessage(327730);
				}
			} else {
				sendEmptyMessage(327730);
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(327730);
		}
	}

}
