/*
 * Unwraps a QueryAddressAndInvoiceBean for the Handler. Only its data part goes out as
 * QUERY_ADDRESS_AND_INVOICE_SUCCESS, and only when isSuccess is "1", data is present and errorCode
 * is empty. Otherwise the bean's errorMsg is sent on the failure code; a null bean or a network
 * error sends that code with no text.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.oftenbuy.QueryAddressAndInvoiceBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class QueryAddressAndInvoiceResponse extends BaseDataResponse<QueryAddressAndInvoiceBean> {

    public QueryAddressAndInvoiceResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_AND_INVOICE_FAILURE);
    }

    @Override
    public void onResponse(QueryAddressAndInvoiceBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_AND_INVOICE_FAILURE);
            return;
        }

        String isSuccess = response.getIsSuccess();
        String errorCode = response.getErrorCode();
        String errorMsg = response.getErrorMsg();

        // The checks are combined, so isSuccess "1" with data but a set errorCode fails, and
        // isSuccess "1" with no errorCode but null data also fails, carrying whatever errorMsg the
        // bean holds.
        if ("1".equals(isSuccess) && response.getData() != null && TextUtils.isEmpty(errorCode)) {
            sendMessage(response.getData(), ZsHandleMessage.QUERY_ADDRESS_AND_INVOICE_SUCCESS);
        } else {
            sendMessage(errorMsg, ZsHandleMessage.QUERY_ADDRESS_AND_INVOICE_FAILURE);
        }
    }
}
