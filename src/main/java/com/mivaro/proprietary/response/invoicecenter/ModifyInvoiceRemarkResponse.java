/*
 * Reports the result of editing an invoice remark with one of three codes read from the raw JSON
 * "errorCode". "0" gives MODIFY_INVOICE_REMARK_SUC, "IC106" gives MODIFY_INVOICE_REMARK_REFRESH,
 * and any other code gives MODIFY_INVOICE_REMARK_FAILED. Neither the success nor the refresh
 * message carries a payload.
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
 * 修改发票备注
 */

public class ModifyInvoiceRemarkResponse extends BaseDataResponse<JSONObject> {
    public ModifyInvoiceRemarkResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MODIFY_INVOICE_REMARK_FAILED);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.MODIFY_INVOICE_REMARK_FAILED);
            return;
        }
        // optString yields "" for a missing "errorCode", which matches neither branch and falls
        // through to the failure branch.
        if (TextUtils.equals(response.optString("errorCode"), "0")) {
            sendEmptyMessage(ZsHandleMessage.MODIFY_INVOICE_REMARK_SUC);
        } else if (TextUtils.equals(response.optString("errorCode"), "IC106")) {
            //错误码 IC106 单独通知
            sendEmptyMessage(ZsHandleMessage.MODIFY_INVOICE_REMARK_REFRESH);
        } else {
            // An absent "errorMsg" comes back as "", which TextUtils.isEmpty catches, so the
            // failure is sent with no payload rather than an empty string. For example,
            // {"errorCode":"E1"} sends the bare failure code.
            String errorMsg = response.optString("errorMsg");
            if (!TextUtils.isEmpty(errorMsg)) {
                sendMessage(errorMsg, ZsHandleMessage.MODIFY_INVOICE_REMARK_FAILED);
            } else {
                sendEmptyMessage(ZsHandleMessage.MODIFY_INVOICE_REMARK_FAILED);
            }
        }
    }
}
