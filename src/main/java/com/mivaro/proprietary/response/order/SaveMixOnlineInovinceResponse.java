package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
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
		sendEmptyMessage(327753);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null) {
				// Success is read from a boolean "status" key; if it is missing or false, the
				// reply is treated as failure.
				boolean success = response.optBoolean("status");
				if (success) {
					sendEmptyMessage(327752);
				}else {
					// optString gives "" when errorMsg is missing, so the handler may receive an
					// empty message.
					String errorMsg = response.optString("errorMsg");
					sendMessage(errorMsg, 327753);
				}
			}else{
				sendEmptyMessage(327753);
			}
		} catch (Exception e) {
			sendEmptyMessage(327753);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}
}
