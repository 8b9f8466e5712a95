/*
 * Handles the order list reply. The whole OrderListBean is forwarded with
 * MSG_ALL_ORDERLIST_SUCCESS when its total is non-zero. A zero total, a null body, a network error
 * or an exception all send MSG_ALL_ORDERLIST_FAIL with no payload.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.OrderListBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class OrderListResponse extends BaseDataResponse<OrderListBean> {
    /**
     * Order state stored and returned by the accessors below; the response handling in this class
     * does not depend on it.
     */
    private int orderState;

    public OrderListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_ALL_ORDERLIST_FAIL);
    }

    @Override
    public void onResponse(OrderListBean response) {
        try {
            if (response != null) {
                // An empty result is reported as failure rather than as an empty success, so the
                // receiver of the failure code cannot tell it apart from an error. Any non-zero
                // total, even a negative one, counts as success.
                if (response.getTotal() != 0) {
                    sendMessage(response, ZsHandleMessage.MSG_ALL_ORDERLIST_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.MSG_ALL_ORDERLIST_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_ALL_ORDERLIST_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.MSG_ALL_ORDERLIST_FAIL);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}
