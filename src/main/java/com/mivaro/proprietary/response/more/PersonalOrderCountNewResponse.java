package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(24600);
    }

    @Override
    public void onResponse(OrderCountNewBean response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response, 24599);
                } else {
                    sendEmptyMessage(24600);
                }
            } else {
                sendEmptyMessage(24600);
            }
        } catch (Exception e) {
            sendEmptyMessage(24600);
        }
    }
}
