/*
 * Maps the list of invoice application details to a message code. It sends APPLY_INVOICE_LIST_SUC
 * with the bean's data when the error code is "0" and data is present. Every other outcome,
 * including a transport error or a null bean, sends APPLY_INVOICE_LIST_FAIL.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvocieDetailBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取电子刷票详情列表
 */

public class ApplyDetailListResponse extends BaseDataResponse<ApplyInvocieDetailBean> {


    public ApplyDetailListResponse(Handler mHandler, BaseCookieRequestData mRequestData) {
        super(mHandler, mRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // No payload is attached here, unlike the server-side failure below, which carries the
        // error message.
        sendEmptyMessage(ZsHandleMessage.APPLY_INVOICE_LIST_FAIL);
    }

    @Override
    public void onResponse(ApplyInvocieDetailBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.APPLY_INVOICE_LIST_FAIL);
            return;
        }
        // Both checks must pass: code "0" with null data still goes to the failure branch.
        // Receivers of the success code can therefore rely on a non-null payload.
        if (TextUtils.equals("0", response.getErrorCode()) && null != response.getData()) {
            sendMessage(response.getData(), ZsHandleMessage.APPLY_INVOICE_LIST_SUC);
        } else {
            sendMessage(response.getErrorMsg(), ZsHandleMessage.APPLY_INVOICE_LIST_FAIL);
        }
    }
}
