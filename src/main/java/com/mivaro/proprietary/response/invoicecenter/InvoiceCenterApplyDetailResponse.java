/*
 * Delivers electronic invoice product detail data. It sends APPLY_INVOICE_DETAIL_PRODUCT_SUC with
 * the bean's data only when the error code is "0" and data exists. Otherwise it sends
 * APPLY_INVOICE_DETAIL_PRODUCT_FAIL with the error message, or with nothing for a transport error
 * or a null bean.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceDetailProductBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取电子发票的数据
 */
public class InvoiceCenterApplyDetailResponse extends BaseDataResponse<ApplyInvoiceDetailProductBean> {
    public InvoiceCenterApplyDetailResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Carries no payload, so receivers of the failure code must handle a missing error text.
        sendEmptyMessage(ZsHandleMessage.APPLY_INVOICE_DETAIL_PRODUCT_FAIL);
    }

    @Override
    public void onResponse(ApplyInvoiceDetailProductBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.APPLY_INVOICE_DETAIL_PRODUCT_FAIL);
            return;
        }
        // A null error code fails this test because TextUtils.equals compares null as unequal to
        // "0". Requiring data keeps the success payload non-null.
        if (TextUtils.equals("0", response.getErrorCode()) && null != response.getData()) {
            sendMessage(response.getData(), ZsHandleMessage.APPLY_INVOICE_DETAIL_PRODUCT_SUC);
        } else {
            sendMessage(response.getErrorMsg(), ZsHandleMessage.APPLY_INVOICE_DETAIL_PRODUCT_FAIL);
        }
    }
}
