/*
 * Reports an order-status query to the Handler. A network error, a null bean or a status other
 * than exactly "success" each send ORDER_STATUS_FAIL with no payload, and a successful bean is
 * posted as it is with ORDER_STATUS_SUC.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.model.more.OrderStatusInfoBean;

public class OrderStatusInfoResponse extends BaseResponseDispatcher<OrderStatusInfoBean> {

    public OrderStatusInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base class handles the error before the failure code is sent.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ORDER_STATUS_FAIL);
    }

    @Override
    public void onResponse(OrderStatusInfoBean orderStatusInfoBean) {
        if (orderStatusInfoBean == null) {
            sendEmptyMessage(ZsHandleMessage.ORDER_STATUS_FAIL);
            return;
        }
        if (TextUtils.equals("success", orderStatusInfoBean.getStatus())) {
            sendMessage(orderStatusInfoBean, ZsHandleMessage.ORDER_STATUS_SUC);
        } else {
            sendEmptyMessage(ZsHandleMessage.ORDER_STATUS_FAIL);
        }
    }
}
