/*
 * Turns the edit-invoice JSON reply into MODIFY_INVOICE_SUCCESS or MODIFY_INVOICE_FAILED. The
 * failure message carries the server's "errorMsg" text when one is present. Otherwise it has no
 * payload, as for network errors and a null body.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 编辑发票信息
 */

public class ModifyInvoiceResponse extends BaseDataResponse<JSONObject> {

    public ModifyInvoiceResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MODIFY_INVOICE_FAILED);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.MODIFY_INVOICE_FAILED);
            return;
        }
        // This reply is checked under the key "success", not "isSuccess" as in the other handlers
        // here, and a missing key reads as false.
        boolean success = response.optBoolean("success");
        if (success) {
            sendEmptyMessage(ZsHandleMessage.MODIFY_INVOICE_SUCCESS);
        } else {
            String errorMessage = response.optString("errorMsg");
            // An absent or zero-length errorMsg takes the no-payload branch, so receivers must
            // handle the failure code both with and without a string.
            if (!TextUtils.isEmpty(errorMessage)) {
                sendMessage(response.optString("errorMsg"), ZsHandleMessage.MODIFY_INVOICE_FAILED);
            } else {
                sendEmptyMessage(ZsHandleMessage.MODIFY_INVOICE_FAILED);
            }
        }
    }
}
