/*
 * Reports the result of a delivery time request. The caller sets serverTimeType beforehand, and a
 * true isSuccess echoes it back with DELIVERY_TIME_SUCCESS. A false flag sends the server errorMsg
 * with DELIVERY_TIME_FAILD.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CommodityUpTimeResponse extends BaseDataResponse<JSONObject> {

	private String serverTimeType;

	public CommodityUpTimeResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError voleyError) {
		super.onErrorResponse(voleyError);
		sendEmptyMessage(ZsHandleMessage.DELIVERY_TIME_FAILD);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null) {
				// getBoolean and getString throw when their keys are missing, so such replies end
				// in the catch and send an empty failure.
				boolean isSuccess = response.getBoolean("isSuccess");
				if (isSuccess) {
					sendMessage(serverTimeType, ZsHandleMessage.DELIVERY_TIME_SUCCESS);
				} else {
					sendMessage(response.getString("errorMsg"), ZsHandleMessage.DELIVERY_TIME_FAILD);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.DELIVERY_TIME_FAILD);
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(ZsHandleMessage.DELIVERY_TIME_FAILD);
		}
	}

	/**
	 * Must be called before the response arrives; otherwise the success payload is null.
	 */
	public void setServerTimeType(String type) {
		this.serverTimeType = type;
	}

}
