/*
 * Handles the reply to saving invoice details. A true "isSuccess" sends the "invoiceVO" string,
 * converted with JsonUtils into a SelectInvoiceBean, with the success code. A false flag sends the
 * "errorMsg" string with the failure code. Network errors, null replies and any exception send the
 * failure code with no payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.SelectInvoiceBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 保存发票信息
 */
public class SaveInvoiceResponse extends  BaseDataResponse<JSONObject>{

	public SaveInvoiceResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.SAVE_INVOICE_FAILD);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response != null) {
				// Unlike the opt methods, getBoolean and getString throw JSONException for missing
				// or mistyped keys. That exception lands in the catch, so the failure goes out
				// with no message.
				boolean isSuccess = response.getBoolean("isSuccess");
				if (isSuccess) {
					SelectInvoiceBean bean = JsonUtils.toSingleBean(response.getString("invoiceVO"), SelectInvoiceBean.class);
					sendMessage(bean, ZsHandleMessage.SAVE_INVOICE_SUCCESS);
				}else {
					// A failure reply without "errorMsg" throws here, and the failure is sent from
					// the catch with no payload instead.
					sendMessage(response.getString("errorMsg"), ZsHandleMessage.SAVE_INVOICE_FAILD);
				}
			}else{
				sendEmptyMessage(ZsHandleMessage.SAVE_INVOICE_FAILD);
			}
		} catch (Exception e) {
			sendEmptyMessage(ZsHandleMessage.SAVE_INVOICE_FAILD);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}
}
