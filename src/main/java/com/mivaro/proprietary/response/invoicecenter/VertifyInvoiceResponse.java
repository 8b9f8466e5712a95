/*
 * Queries an invoice's main information. It forwards the whole VertifyInvoiceInfoBean with
 * INVOICE_VERTIFY_SUC or INVOICE_VERTIFY_FAIL according to its isSuccess flag. Transport errors
 * and a null bean send the failure code alone.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 查询发票主信息
 */

public class VertifyInvoiceResponse extends BaseDataResponse<VertifyInvoiceInfoBean> {
    public VertifyInvoiceResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.INVOICE_VERTIFY_FAIL);
    }

    @Override
    public void onResponse(VertifyInvoiceInfoBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.INVOICE_VERTIFY_FAIL);
            return;
        }
        // The bean is passed on both paths, so a failure message may carry either a full bean or
        // nothing at all.
        if( !response.isSuccess()){
            sendMessage(response,ZsHandleMessage.INVOICE_VERTIFY_FAIL);
        }else{
            sendMessage(response,ZsHandleMessage.INVOICE_VERTIFY_SUC);
        }
    }
}
