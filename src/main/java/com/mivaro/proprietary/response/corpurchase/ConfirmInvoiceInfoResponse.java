/*
 * Takes the parsed reply to an invoice-confirm request and reports success only when the success
 * flag is set, errorCode equals "0" and the data part is present. On success the whole bean is the
 * payload. A reply that fails any check sends its errorMsg instead. A null reply or a network
 * error sends a bare failure code.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.CorSaveInvoiceBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class ConfirmInvoiceInfoResponse extends BaseDataResponse<CorSaveInvoiceBean> {
    public ConfirmInvoiceInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_CONFIRM_INVOICE_INFO_FAILURE);
    }

    @Override
    public void onResponse(CorSaveInvoiceBean data) {
        // This guard comes first because every line below calls the bean's getters.
        if (data == null) {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_CONFIRM_INVOICE_INFO_FAILURE);
            return;
        }

        boolean success = data.isSuccess();
        String errorCode = data.getErrorCode();
        String errorMsg = data.getErrorMsg();
        CorSaveInvoiceBean.DataBean dataBean = data.getData();
        // All three conditions are needed. A reply with success true and errorCode "0" but no data
        // part still fails.
        if (success && "0".equals(errorCode) && dataBean != null) {
            sendMessage(data, ZsHandleMessage.COR_PURCHASE_CONFIRM_INVOICE_INFO_SUCCESS);
        } else {
            // The bean's errorMsg goes out even when only the data part was missing.
            sendMessage(errorMsg, ZsHandleMessage.COR_PURCHASE_CONFIRM_INVOICE_INFO_FAILURE);
        }
    }
}
