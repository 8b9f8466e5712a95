/*
 * Posts the order-count result to the Handler. A non-null OrderCountNewBean whose isSuccess is
 * true is sent as ORDER_COUNT__SUC. Every other outcome (an unsuccessful or null body, an
 * exception or a network error) is sent as an empty ORDER_COUNT__FAILED.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.OrderCountNewBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class PersonalOrderCountNewResponse extends BaseDataResponse<OrderCountNewBean> {

    public PersonalOrderCountNewResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ORDER_COUNT__FAILED);
    }

    @Override
    public void onResponse(OrderCountNewBean response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response, ZsHandleMessage.ORDER_COUNT__SUC);
                } else {
                    // Unlike the success path, an unsuccessful bean is not attached, so the
                    // receiver gets no detail about the failure.
                    sendEmptyMessage(ZsHandleMessage.ORDER_COUNT__FAILED);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.ORDER_COUNT__FAILED);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.ORDER_COUNT__FAILED);
        }
    }
}
