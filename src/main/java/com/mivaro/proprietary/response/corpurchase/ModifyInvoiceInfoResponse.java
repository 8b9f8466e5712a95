/*
 * Takes the parsed InvoiceInfoBean returned after an invoice-modify request. The bean is sent
 * whole when its success flag is set and its data part exists. Otherwise the bean's errorMsg goes
 * with COR_PURCHASE_MODIFY_INVOICE_INFO_FAILURE. A null bean or a network error sends a bare
 * failure code.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.InvoiceInfoBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class ModifyInvoiceInfoResponse extends BaseDataResponse<InvoiceInfoBean> {
    public ModifyInvoiceInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_MODIFY_INVOICE_INFO_FAILURE);
    }

    @Override
    public void onResponse(InvoiceInfoBean data) {
        if (data == null) {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_MODIFY_INVOICE_INFO_FAILURE);
            return;
        }
        // Success needs both the flag and a non-null data part. errorCode is not read.
        if (data.isSuccess() && data.getData() != null) {
            sendMessage(data, ZsHandleMessage.COR_PURCHASE_MODIFY_INVOICE_INFO_SUCCESS);
        } else {
            // The error text goes out even when only the data part was missing.
            sendMessage(data.getErrorMsg(),ZsHandleMessage.COR_PURCHASE_MODIFY_INVOICE_INFO_FAILURE);
        }
    }
}
