/*
 * Reads the invoicing merge mode straight from the raw JSON object. An "errorCode" of "0" sends
 * INVOICE_CENTER_COMBINE_SUC with the integer "data" field. Anything else sends
 * INVOICE_CENTER_COMBINE_FAIL with "errorMsg".
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 获取开票的合并方式
 */

public class GetInvoiceCenterCombineTypeResponse extends BaseDataResponse<JSONObject> {
    public GetInvoiceCenterCombineTypeResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.INVOICE_CENTER_COMBINE_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.INVOICE_CENTER_COMBINE_FAIL);
            return;
        }
        // optString returns "" for a missing key, so a body without "errorCode" fails. On success
        // optInt yields 0 when "data" is absent or not numeric: for example {"errorCode":"0"}
        // sends 0, while a string "2" is parsed to 2.
        if (TextUtils.equals("0", response.optString("errorCode"))) {
            sendMessage(response.optInt("data"), ZsHandleMessage.INVOICE_CENTER_COMBINE_SUC);
        } else {
            // A missing "errorMsg" becomes "" rather than null.
            sendMessage(response.optString("errorMsg"), ZsHandleMessage.INVOICE_CENTER_COMBINE_FAIL);
        }
    }
}
