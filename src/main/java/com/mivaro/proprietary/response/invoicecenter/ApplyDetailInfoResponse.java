/*
 * Turns the detail result for one electronic invoice application into a message code. A network
 * failure, a null body, a non-"0" error code or missing data each yield APPLY_DETAIL_INFO_FAIL.
 * Only a "0" code with data present yields APPLY_DETAIL_INFO_SUC, carrying that data.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyDetailInfoBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取电子刷票发票详情
 */

public class ApplyDetailInfoResponse extends BaseDataResponse<ApplyDetailInfoBean> {
    public ApplyDetailInfoResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The inherited error handling runs first, then the failure code is sent with no payload.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.APPLY_DETAIL_INFO_FAIL);
    }

    @Override
    public void onResponse(ApplyDetailInfoBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.APPLY_DETAIL_INFO_FAIL);
            return;
        }
        // TextUtils.equals treats a null error code as unequal to "0", so a body lacking the code
        // fails. The failure branch carries the server's error message, which may itself be null.
        if (TextUtils.equals("0", response.getErrorCode()) && null != response.getData()) {
            sendMessage(response.getData(), ZsHandleMessage.APPLY_DETAIL_INFO_SUC);
        } else {
            sendMessage(response.getErrorMsg(), ZsHandleMessage.APPLY_DETAIL_INFO_FAIL);
        }
    }
}
