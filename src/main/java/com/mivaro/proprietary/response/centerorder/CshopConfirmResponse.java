/*
 * Handles a shop-side order confirmation reply. A true JSON success flag sends
 * MSG_CONFIRM_ORDER_SUCCESS with the order number set through setOrderNo; anything else sends
 * MSG_CONFIRM_ORDER_FAIL with no payload. It shares both codes with ConfirmOrderResponse but posts
 * no events and shows no toasts.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CshopConfirmResponse extends BaseDataResponse<JSONObject> {
    private String orderNo;

    public CshopConfirmResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // getBoolean throws when success is missing or not a boolean, so such a body ends
                // in the catch block and the failure code.
                boolean success = response.getBoolean("success");
                if (success) {
                    // orderNo is null here if setOrderNo was not called before the reply arrived.
                    sendMessage(orderNo, ZsHandleMessage.MSG_CONFIRM_ORDER_SUCCESS);
                } else {
                    // The server's message, if any, is not forwarded with the failure code.
                    sendEmptyMessage(ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
