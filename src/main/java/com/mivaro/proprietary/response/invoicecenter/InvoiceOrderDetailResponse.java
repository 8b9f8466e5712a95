/*
 * Loads invoicing order detail data. It emits INVOICE_ORDER_DETAIL_PRODUCT_SUC with the data when
 * the error code is "0" and data is non-null. A transport error, null bean, other code or missing
 * data emits INVOICE_ORDER_DETAIL_PRODUCT_FAIL, with the server's message when a bean exists.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceOrderDetailBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 开票订单详情
 */

public class InvoiceOrderDetailResponse extends BaseDataResponse<InvoiceOrderDetailBean> {
    public InvoiceOrderDetailResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Sent bare; only a parsed bean can supply an error message for the failure code.
        sendEmptyMessage(ZsHandleMessage.INVOICE_ORDER_DETAIL_PRODUCT_FAIL);
    }

    @Override
    public void onResponse(InvoiceOrderDetailBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.INVOICE_ORDER_DETAIL_PRODUCT_FAIL);
            return;
        }
        // Requiring non-null data means the success payload is never null. A "0" code with null
        // data becomes a failure whose message may be null.
        if (TextUtils.equals("0", response.getErrorCode()) && null != response.getData()) {
            sendMessage(response.getData(), ZsHandleMessage.INVOICE_ORDER_DETAIL_PRODUCT_SUC);
        } else {
            sendMessage(response.getErrorMsg(), ZsHandleMessage.INVOICE_ORDER_DETAIL_PRODUCT_FAIL);
        }
    }
}
