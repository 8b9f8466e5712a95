/*
 * Forwards the raw JSON reply of the VAT invoice tax check with CHECK_VAT_INVOICE_TAX_SUCCESS
 * whenever it is non-null, leaving every field check to the handler. Volley errors and a null
 * reply send CHECK_VAT_INVOICE_TAX_FAILED.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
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
		sendEmptyMessage(ZsHandleMessage.CHECK_VAT_INVOICE_TAX_FAILED);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			// No flag is inspected here, so the success code only means that a JSON object
			// arrived.
			sendMessage(response, ZsHandleMessage.CHECK_VAT_INVOICE_TAX_SUCCESS);
		} else {
			sendEmptyMessage(ZsHandleMessage.CHECK_VAT_INVOICE_TAX_FAILED);
		}
	}

}
