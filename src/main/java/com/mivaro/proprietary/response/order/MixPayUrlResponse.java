/*
 * Reads the reply that carries the parameters for the mixed-payment page and passes them on as a
 * MixPayUrlDTO. Success needs both a true status and a payUrlDto object, and each listed field of
 * that object is copied as a string. A reply lacking either one posts its errorMsg text as the
 * failure payload. A null reply, a transport error or an exception posts the failure code with no
 * payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.MixPayUrlDTO;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 订单列表混合支付记录页面相关信息提交成功获取支付链接
 */
public class MixPayUrlResponse extends BaseDataResponse<JSONObject> {

	public MixPayUrlResponse(Handler mHandler, BaseCookieRequestData requestData) {
		super(mHandler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.GET_MIX_PAY_URL_FAILUER);
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		try {
			if (jsonObject != null) {
				// A missing status reads as false.
				boolean isSccess = jsonObject.optBoolean("status");
				JSONObject jsonPayUrl = jsonObject.optJSONObject("payUrlDto");
				// Example: status true but no payUrlDto goes to the failure branch, carrying
				// errorMsg.
				if (isSccess && jsonPayUrl != null) {
					MixPayUrlDTO dto = new MixPayUrlDTO();
					// optString gives an empty string for a missing key, so absent fields become
					// empty rather than null, and numeric values arrive as text.
					dto.setMerchantNo(jsonPayUrl.optString("merchantNo"));
					dto.setMerchantDomain(jsonPayUrl.optString("merchantDomain"));
					dto.setPublicKeyIndex(jsonPayUrl.optString("publicKeyIndex"));
					dto.setSignature(jsonPayUrl.optString("signature"));
					dto.setSignAlgorithm(jsonPayUrl.optString("signAlgorithm"));
					dto.setInputCharset(jsonPayUrl.optString("inputCharset"));
					dto.setNotifyUrl(jsonPayUrl.optString("notifyUrl"));
					dto.setReturnUrl(jsonPayUrl.optString("returnUrl"));
					dto.setSubmitTime(jsonPayUrl.optString("submitTime"));
					dto.setVersion(jsonPayUrl.optString("version"));
					dto.setBuyerUserNo(jsonPayUrl.optString("buyerUserNo"));
					dto.setBuyerAlias(jsonPayUrl.optString("buyerAlias"));
					dto.setBuyerMerchantLoginName(jsonPayUrl.optString("buyerMerchantLoginName"));
					dto.setBuyerMerchantUserNo(jsonPayUrl.optString("buyerMerchantUserNo"));
					dto.setCreditInstallment(jsonPayUrl.optString("creditInstallment"));
					dto.setPayOtherFlag(jsonPayUrl.optString("payOtherFlag"));
					// orders is kept as raw text, and any nested JSON under it is not parsed here.
					dto.setOrders(jsonPayUrl.optString("orders"));
					sendMessage(dto, ZsHandleMessage.GET_MIX_PAY_URL_SUCCESS);
				} else {
					String msg = "";
					if (jsonObject != null) {
						// Empty when the server sent no errorMsg, so the receiver may get an empty
						// string.
						msg = jsonObject.optString("errorMsg");
					}
					sendMessage(msg, ZsHandleMessage.GET_MIX_PAY_URL_FAILUER);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.GET_MIX_PAY_URL_FAILUER);
			}
		} catch (Exception e) {
			// The exception is logged, then reported as a failure without a message.
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(ZsHandleMessage.GET_MIX_PAY_URL_FAILUER);
		}
	}
}
