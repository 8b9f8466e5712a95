/*
 * Forwards an invoice information estimate as INVOICE_INFO_ESTIMATE_SUC or
 * INVOICE_INFO_ESTIMATE_FAIL, depending on the bean's isSuccess flag. The whole bean is passed in
 * both cases, so the receiver reads the data or error fields itself.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceInfoEstimateBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 发票信息预估
 */

public class InvoiceInfoEstimateResponse extends BaseDataResponse<InvoiceInfoEstimateBean> {
    public InvoiceInfoEstimateResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Together with a null bean, this is the failure path that carries no bean.
        sendEmptyMessage(ZsHandleMessage.INVOICE_INFO_ESTIMATE_FAIL);
    }

    @Override
    public void onResponse(InvoiceInfoEstimateBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.INVOICE_INFO_ESTIMATE_FAIL);
            return;
        }
        // Success depends only on isSuccess; the bean's data is not checked for null here.
        if (!response.isSuccess()) {
            sendMessage(response, ZsHandleMessage.INVOICE_INFO_ESTIMATE_FAIL);
        } else {
            sendMessage(response, ZsHandleMessage.INVOICE_INFO_ESTIMATE_SUC);
        }
    }
}
