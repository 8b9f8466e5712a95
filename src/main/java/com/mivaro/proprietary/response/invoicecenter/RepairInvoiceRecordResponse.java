/*
 * Fetches the list of paper invoice reissue applications using the same three-way choice. It sends
 * REPAIR_INVOICE_RECORD_SUC with the data when isSuccess holds and data exists. Otherwise it sends
 * REPAIR_INVOICE_RECORD_FAILED with the error message when that is non-empty, or the failure code
 * alone. Transport errors and a null bean also yield the failure code alone.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceRecordBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取纸质补开申请记录
 */

public class RepairInvoiceRecordResponse extends BaseDataResponse<RepairInvoiceRecordBean> {
    public RepairInvoiceRecordResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.REPAIR_INVOICE_RECORD_FAILED);
    }

    @Override
    public void onResponse(RepairInvoiceRecordBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.REPAIR_INVOICE_RECORD_FAILED);
            return;
        }
        // The data check keeps the success payload non-null; a successful flag without data
        // becomes a failure.
        if (response.isSuccess() && null != response.getData()) {
            sendMessage(response.getData(), ZsHandleMessage.REPAIR_INVOICE_RECORD_SUC);
        } else if (!TextUtils.isEmpty(response.getErrorMsg())) {
            sendMessage(response.getErrorMsg(), ZsHandleMessage.REPAIR_INVOICE_RECORD_FAILED);
        } else {
            // Reached when the message is null or "", so no empty text is ever sent as the failure
            // payload.
            sendEmptyMessage(ZsHandleMessage.REPAIR_INVOICE_RECORD_FAILED);
        }
    }
}
