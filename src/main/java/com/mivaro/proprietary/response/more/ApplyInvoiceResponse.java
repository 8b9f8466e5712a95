/*
 * Reports the result of an invoice application, where the bean's resultFlag decides success. On
 * failure, its errorCode separates missing invoice details from other errors. The InvoiceRspDTO
 * travels with the success message, while failures carry errorMsg or nothing.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.ApplyInvoiceBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 申请发票
 */
public class ApplyInvoiceResponse extends BaseDataResponse<ApplyInvoiceBean> {

    public ApplyInvoiceResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.SAVE_INVOICE_FAILD);
    }

    @Override
    public void onResponse(ApplyInvoiceBean response) {
        try {
            if (null != response) {
                // TextUtils.equals is used here, so a null resultFlag is simply a failure, not an
                // exception.
                if (TextUtils.equals("success", response.getResultFlag())) {
                    sendMessage(response.getInvoiceRspDTO(), ZsHandleMessage.SAVE_INVOICE_SUCCESS);
                } else {
                    String errorCode = response.getErrorCode();
                    String errorMsg = response.getErrorMsg();
                    // errorCode "1" gets SAVE_INVOICE_INFO_EMPTY so the caller can react to
                    // missing invoice details. Any other code, null included, is a plain save
                    // failure.
                    if ("1".equals(errorCode)) {
                        sendMessage(errorMsg, ZsHandleMessage.SAVE_INVOICE_INFO_EMPTY);
                    } else {
                        sendMessage(errorMsg, ZsHandleMessage.SAVE_INVOICE_FAILD);
                    }
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.SAVE_INVOICE_FAILD);
            }
        } catch (Exception e) {
            // Any exception from the getters is logged under this class name and reported as a
            // plain save failure.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.SAVE_INVOICE_FAILD);
        }
    }
}
