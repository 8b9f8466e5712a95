/*
 * Retrieves the record of successful electronic invoice applications. It sends
 * APPLY_INVOICE_RECORD_SUC with the data when the error code is "0" and data is present. Otherwise
 * it sends APPLY_INVOICE_RECORD_FAIL, carrying the server message for a parsed bean and nothing
 * for a transport error or null bean.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceRecordBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取电子刷票申请成功记录
 */

public class MakeInvoiceRecordResponse extends BaseDataResponse<ApplyInvoiceRecordBean> {
    public MakeInvoiceRecordResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Sent without payload, unlike the server-side failure below.
        sendEmptyMessage(ZsHandleMessage.APPLY_INVOICE_RECORD_FAIL);
    }

    @Override
    public void onResponse(ApplyInvoiceRecordBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.APPLY_INVOICE_RECORD_FAIL);
            return;
        }
        // Both conditions guard the success path, so its payload is never null, and a null error
        // code counts as a failure.
        if (TextUtils.equals("0", response.getErrorCode()) && null != response.getData()) {
            sendMessage(response.getData(), ZsHandleMessage.APPLY_INVOICE_RECORD_SUC);
        } else {
            sendMessage(response.getErrorMsg(), ZsHandleMessage.APPLY_INVOICE_RECORD_FAIL);
        }
    }
}
