package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(24664);
    }

    @Override
    public void onResponse(InvoiceOrderDetailBean response) {
        // A null body fails with no payload, the same as a network error.
        if (null == response) {
            sendEmptyMessage(24664);
            return;
        }
        // Both errorCode "0" and non-null data are required. Otherwise errorMsg, possibly null, is
        // sent under the failure code.
        if (TextUtils.equals("0", response.getErrorCode()) && null != response.getData()) {
            sendMessage(response.getData(), 24663);
        } else {
            sendMessage(response.getErrorMsg(), 24664);
        }
    }
}
