/*
 * Reports the result of an order query to the Handler under one of two code families, chosen by
 * the isLastCheck flag: LAST_CHECK_ORDER codes when it is set, REQUEST_ORDER codes otherwise. Each
 * callback reads the flag at send time, so setLastCheck has to be called before the reply arrives.
 * Success and failure both pass the ShowOrderBean itself as the payload. Network errors send only
 * a bare code.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class ShowOrderResponse extends BaseDataResponse<ShowOrderBean> {
    /**
     * Defaults to false, so a response whose flag is never set reports under the REQUEST_ORDER
     * codes.
     */
    private boolean isLastCheck;

    public void setLastCheck(boolean lastCheck) {
        isLastCheck = lastCheck;
    }

    public ShowOrderResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyFailureMessage();
    }

    @Override
    public void onResponse(ShowOrderBean response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendSuccessMessage(response);
                } else {
                    sendFailureMessage(response);
                }
            } else {
                // Here response is null, so the failure message carries a null payload instead of
                // being sent as an empty message.
                sendFailureMessage(response);
            }
        } catch (Exception error) {
            // The failure goes out before the exception is logged, and it carries the bean that
            // was being handled.
            sendFailureMessage(response);
            CommonUtils.setExceptionData(getClass().getSimpleName(), error);
        }
    }

    /**
     * 失败消息
     */
    private void sendFailureMessage(ShowOrderBean response) {
        if (isLastCheck) {
            sendMessage(response, ZsHandleMessage.LAST_CHECK_ORDER_FAILURE);
        } else {
            sendMessage(response, ZsHandleMessage.REQUEST_ORDER_FAIL);
        }
    }

    /**
     * 失败消息
     */
    private void sendEmptyFailureMessage() {
        if (isLastCheck) {
            sendEmptyMessage(ZsHandleMessage.LAST_CHECK_ORDER_FAILURE);
        } else {
            sendEmptyMessage(ZsHandleMessage.REQUEST_ORDER_FAIL);
        }
    }

    /**
     * 成功消息
     */
    private void sendSuccessMessage(ShowOrderBean response) {
        if (isLastCheck) {
            sendMessage(response, ZsHandleMessage.LAST_CHECK_ORDER_SUCCESS);
        } else {
            sendMessage(response, ZsHandleMessage.REQUEST_ORDER_SUCCESS);
        }
    }
}
