/*
 * Receives a DeliverableBean and passes it on with GET_DELIVERABLE_SUCCESS when its success flag
 * is "Y". Otherwise, and for a null bean, an exception or a request error, it sends
 * GET_DELIVERABLE_FAILURE.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.DeliverableBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取最早配送时间
 */

public class GetDeliverableResponse extends BaseDataResponse<DeliverableBean> {

    /**
     * 构造方法
     *
     * @param mHandler
     * @param requestData
     */
    public GetDeliverableResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_DELIVERABLE_FAILURE);
    }

    @Override
    public void onResponse(DeliverableBean response) {
        try {
            if (response != null) {
                // The check is case-sensitive and null-tolerant because equals is called on the
                // literal. So "y", "N" and a missing flag all count as failure.
                if ("Y".equals(response.getSuccessFlag())) {
                    sendMessage(response,ZsHandleMessage.GET_DELIVERABLE_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_DELIVERABLE_FAILURE);
                }

            } else {
                sendEmptyMessage(ZsHandleMessage.GET_DELIVERABLE_FAILURE);
            }
        } catch (Exception e) {
            // A runtime exception raised while checking or sending is passed to
            // CommonUtils.setExceptionData under this class's simple name and then turned into the
            // failure code.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_DELIVERABLE_FAILURE);
        }
    }
}
