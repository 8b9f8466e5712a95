package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CheckVatInvoiceTaxResponse extends BaseDataResponse<JSONObject> {

	public CheckVatInvoiceTaxResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError voleyError) {
		super.onErrorResponse(voleyError);
		// 4683 means only a network error or a null body.
		sendEmptyMessage(4683);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			// Any non-null body goes with 4680 unchecked, so the handler must judge success
			// itself.
			sendMessage(response, 4680);
		} else {
			sendEmptyMessage(4683);
		}
	}

}
