/*
 * Posts the order result reply as a success whenever it contains an order result object, without
 * checking any success flag.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.response.BaseDataResponse;

public class QueryCart4Response extends BaseDataResponse<OrderResultInfo> {


    public QueryCart4Response(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_FAILD);
    }

    @Override
    public void onResponse(OrderResultInfo response) {

        // Returns early for a null reply, so the null test in the next condition always passes.
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_FAILD);
            return;
        }
        // Example: a reply whose orderResult is set but describes an error still posts
        // QUERY_ORDER_SUCCESS, so the receiver must inspect it.
        if (response != null && (response.getOrderResult()) != null) {
            sendMessage(response, ZsHandleMessage.QUERY_ORDER_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_FAILD);
        }
    }

}
