package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(24662);
    }

    @Override
    public void onResponse(ApplyInvoiceDetailProductBean response) {
        // A null body gets the failure code with no payload.
        if (null == response) {
            sendEmptyMessage(24662);
            return;
        }
        // Success needs errorCode "0" and non-null data. Any other combination forwards errorMsg,
        // possibly null, under the failure code.
        if (TextUtils.equals("0", response.getErrorCode()) && null != response.getData()) {
            sendMessage(response.getData(), 24661);
        } else {
            sendMessage(response.getErrorMsg(), 24662);
        }
    }
}
