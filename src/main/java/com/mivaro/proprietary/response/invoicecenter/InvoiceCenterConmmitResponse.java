/*
 * Reports the submission of invoiceable orders from raw JSON. An "errorCode" of "0" sends
 * MAKE_INVOICE_COMBINE_SUC with the "data" field as a string. Any other code sends
 * MAKE_INVOICE_COMBINE_FAIL with "errorMsg". Transport errors or a null body send the failure code
 * alone.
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
 * 可开发票提交成功的Response
 */

public class InvoiceCenterConmmitResponse extends BaseDataResponse<JSONObject> {
    public InvoiceCenterConmmitResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.MAKE_INVOICE_COMBINE_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.MAKE_INVOICE_COMBINE_FAIL);
            return;
        }
        // optString yields "" for a missing "errorCode", so such a body takes this failure branch.
        if (!TextUtils.equals("0", response.optString("errorCode"))) {
            sendMessage(response.optString("errorMsg"), ZsHandleMessage.MAKE_INVOICE_COMBINE_FAIL);
        } else {
            // optString converts whatever "data" holds to text and yields "" when it is missing,
            // so success always carries a non-null string. For example, a numeric 12 arrives as
            // "12".
            sendMessage(response.optString("data"), ZsHandleMessage.MAKE_INVOICE_COMBINE_SUC);
        }
    }
}
