package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(328025);
    }

    @Override
    public void onResponse(QueryAddressAndInvoiceBean response) {
        if (response == null) {
            sendEmptyMessage(328025);
            return;
        }

        String isSuccess = response.getIsSuccess();
        String errorCode = response.getErrorCode();
        String errorMsg = response.getErrorMsg();

        // Success needs isSuccess "1", non-null data and an empty errorCode. Only the data part is
        // sent under 328024, and every failure sends the bean's errorMsg under 328025.
        if ("1".equals(isSuccess) && response.getData() != null && TextUtils.isEmpty(errorCode)) {
            sendMessage(response.getData(), 328024);
        } else {
            sendMessage(errorMsg, 328025);
        }
    }
}
