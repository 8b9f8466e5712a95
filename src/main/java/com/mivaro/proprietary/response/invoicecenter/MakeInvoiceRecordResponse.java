package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceRecordBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取电子刷票申请成功记录
 */

public class MakeInvoiceRecordResponse extends BaseDataResponse<ApplyInvoiceRecordBean> {
    public MakeInvoiceRecordResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(24665);
    }

    @Override
    public void onResponse(ApplyInvoiceRecordBean response) {
        if (null == response) {
            sendEmptyMessage(24665);
            return;
        }
        if (TextUtils.equals("0", response.getErrorCode()) && null != response.getData()) {
            sendMessage(response.getData(), 24672);
        } else {
            sendMessage(response.getErrorMsg(), 24665);
        }
    }
}
