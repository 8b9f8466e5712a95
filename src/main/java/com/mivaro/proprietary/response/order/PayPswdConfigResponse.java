/*
 * Builds a PayPswdConfigDto from the payment-password configuration reply. Success requires
 * errorCode "0" and a data object. The four flags come from data, and the error counters come from
 * the optional errorInfo object inside it. Any other case posts GET_PAY_PSWD_CONFIG_FAILURE
 * without a payload, and no exception handling is done here.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 支付密码配置接口
 */
public class PayPswdConfigResponse extends BaseDataResponse<JSONObject> {

	public PayPswdConfigResponse(Handler mHandler, BaseCookieRequestData requestData) {
		super(mHandler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.GET_PAY_PSWD_CONFIG_FAILURE);
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		if (jsonObject != null) {
			// Compared as text, so a numeric 0 also matches once optString converts it to "0".
			String sendErrorCode = jsonObject.optString("errorCode");
			JSONObject jsonData = jsonObject.optJSONObject("data");
			if ("0".equals(sendErrorCode) && jsonData != null) {
				PayPswdConfigDto dto = new PayPswdConfigDto();
				// Missing flags read as false.
				dto.setPayPasswordConfig(jsonData.optBoolean("payPasswordConfig"));
				dto.setForceConfig(jsonData.optBoolean("forceConfig"));
				dto.setScmDefaultPayPassword(jsonData.optBoolean("scmDefaultPayPassword"));
				dto.setFreeSwitch(jsonData.optBoolean("freeSwitch"));
				JSONObject jsonErrorInfo = jsonData.optJSONObject("errorInfo");
				// Without errorInfo the three counter setters are not called, so the DTO keeps its
				// own values. Counters missing inside errorInfo read as 0.
				if(jsonErrorInfo != null){
					dto.setPayPasswordErrorStatus(jsonErrorInfo.optInt("payPasswordErrorStatus"));
					dto.setFiveErrorTime(jsonErrorInfo.optLong("fiveErrorTime"));
					dto.setErrorCount(jsonErrorInfo.optInt("errorCount"));
				}
				sendMessage(dto, ZsHandleMessage.GET_PAY_PSWD_CONFIG_SUCCESS);
			}else{
				sendEmptyMessage(ZsHandleMessage.GET_PAY_PSWD_CONFIG_FAILURE);
			}
		} else{
			sendEmptyMessage(ZsHandleMessage.GET_PAY_PSWD_CONFIG_FAILURE);
		}
	}

}
