/*
 * Loads the details of a paper invoice reissue request and chooses among three outcomes. It sends
 * REPAIR_INVOICE_DETAIL_SUC with the data when isSuccess holds and data is non-null. It sends
 * REPAIR_INVOICE_DETAIL_FAILED with the server message when that message is non-empty, and the
 * bare failure code otherwise.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceDetailBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取纸质补开详情
 */

public class RepairInvoiceDetailResponse extends BaseDataResponse<RepairInvoiceDetailBean> {
    public RepairInvoiceDetailResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.REPAIR_INVOICE_DETAIL_FAILED);
    }

    @Override
    public void onResponse(RepairInvoiceDetailBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.REPAIR_INVOICE_DETAIL_FAILED);
            return;
        }
        // A successful flag with null data falls through to the message checks, so it can end as a
        // failure with a message.
        if (response.isSuccess() && null != response.getData()) {
            sendMessage(response.getData(), ZsHandleMessage.REPAIR_INVOICE_DETAIL_SUC);
        } else if (!TextUtils.isEmpty(response.getErrorMsg())) {
            sendMessage(response.getErrorMsg(), ZsHandleMessage.REPAIR_INVOICE_DETAIL_FAILED);
        } else {
            // Covers both a null and an empty message, so the receiver never gets an empty string
            // as failure text.
            sendEmptyMessage(ZsHandleMessage.REPAIR_INVOICE_DETAIL_FAILED);
        }
    }
}
