/*
 * Reports the result of a save call for the often-buy list. isSuccess "1" with no errorCode sends
 * OFTEN_SAVE_INVOICE_SUCCESS with no payload; otherwise the server's errorMsg goes out as
 * OFTEN_SAVE_INVOICE_FAILURE. A null reply or a network error sends the failure code empty.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class OftenSaveInvoiceResponse extends BaseDataResponse<JSONObject> {

    public OftenSaveInvoiceResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.OFTEN_SAVE_INVOICE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.OFTEN_SAVE_INVOICE_FAILURE);
            return;
        }

        String isSuccess = response.optString("isSuccess");
        String errorCode = response.optString("errorCode");
        String errorMsg = response.optString("errorMsg");
        // isSuccess is read as text, so both "1" and the number 1 pass. For example, isSuccess "1"
        // with errorCode "E01" fails and sends its errorMsg.
        if ("1".equals(isSuccess) && TextUtils.isEmpty(errorCode)) {
            sendEmptyMessage(ZsHandleMessage.OFTEN_SAVE_INVOICE_SUCCESS);
        } else {
            sendMessage(errorMsg, ZsHandleMessage.OFTEN_SAVE_INVOICE_FAILURE);
        }
    }
}
