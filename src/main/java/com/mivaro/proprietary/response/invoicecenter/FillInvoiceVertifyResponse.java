/*
 * Reports the outcome of filling invoice verification data as FILL_INVOICE_VERTIFY_SUC or
 * FILL_INVOICE_VERTIFY_FAIL. The choice rests on the bean's own isSuccess flag rather than on an
 * error code compared here. Both outcomes carry the whole bean, not just its data or message.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 填充发票验证数据  解析数据Response
 */

public class FillInvoiceVertifyResponse extends BaseDataResponse<VertifyInvoiceInfoBean> {
    public FillInvoiceVertifyResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Transport failures send the failure code with no payload, so a receiver cannot assume
        // the FAIL message always holds a bean.
        sendEmptyMessage(ZsHandleMessage.FILL_INVOICE_VERTIFY_FAIL);
    }

    @Override
    public void onResponse(VertifyInvoiceInfoBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.FILL_INVOICE_VERTIFY_FAIL);
            return;
        }
        // The whole bean is passed on failure too, leaving the receiver to read whatever error
        // fields it holds.
        if( !response.isSuccess()){
            sendMessage(response,ZsHandleMessage.FILL_INVOICE_VERTIFY_FAIL);
        }else{
            sendMessage(response,ZsHandleMessage.FILL_INVOICE_VERTIFY_SUC);
        }
    }
}
