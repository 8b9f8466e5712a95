/*
 * Reports the result of saving an invoice remark to the handler. The boolean "success" key decides
 * the outcome. On failure, the message carries the "responseCode" value, not an error text. Null
 * replies, network errors and exceptions send the failure code with no payload, and exceptions are
 * also logged through CommonUtils.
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
 * 保存开票备注
 */
public class SaveInvoiceRemarkResponse extends BaseDataResponse<JSONObject> {

	public SaveInvoiceRemarkResponse(Handler handler,
			BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.SAVE_INVOICE_REMARK_FAILD);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null) {
				// optBoolean treats a missing or non-boolean "success" as false, which sends the
				// failure message.
				boolean isSuccess = response.optBoolean("success");
				// Read before the branch but used only on failure. It is "" when the key is
				// absent.
				String errorMsg = response.optString("responseCode");
				if (isSuccess) {
					sendEmptyMessage(ZsHandleMessage.SAVE_INVOICE_REMARK_SUCCESS);
				} else {
					sendMessage(errorMsg, ZsHandleMessage.SAVE_INVOICE_REMARK_FAILD);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.SAVE_INVOICE_REMARK_FAILD);
			}
		} catch (Exception e) {
			sendEmptyMessage(ZsHandleMessage.SAVE_INVOICE_REMARK_FAILD);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}
}
