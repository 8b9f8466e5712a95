/*
 * Reports the result of saving a PO number. The boolean "success" key decides the outcome, and on
 * failure the "responseCode" value is sent as the message. Null replies, network errors and
 * exceptions send the failure code with no payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 保存PoNo
 */
public class SavePoNoResponse extends  BaseDataResponse<JSONObject>{

	public SavePoNoResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.SAVE_PO_NO_FAILD);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null) {
				// A missing or non-boolean "success" counts as false.
				boolean isSuccess = response.optBoolean("success");
				// Named errorMsg but read from "responseCode". It is "" when the key is absent.
				String errorMsg = response.optString("responseCode");
				if (isSuccess) {
					sendEmptyMessage(ZsHandleMessage.SAVE_PO_NO_SUCCESS);
				}else {
					sendMessage(errorMsg, ZsHandleMessage.SAVE_PO_NO_FAILD);
				}
			}else{
				sendEmptyMessage(ZsHandleMessage.SAVE_PO_NO_FAILD);
			}
		} catch (Exception e) {
			// Here the exception is logged before the failure message is sent.
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(ZsHandleMessage.SAVE_PO_NO_FAILD);
		}
	}
}
