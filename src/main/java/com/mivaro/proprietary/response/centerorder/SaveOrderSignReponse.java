/*
 * Reports the end of a save-order-sign request by posting an UpdateOrderMessageEvent with code 99
 * for the stored order number to the default EventBus. It posts the same event on a network error
 * and on any reply, and never reads the reply body. setOrderNo has to be called before the request
 * completes, or the event carries a null order number.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SaveOrderSignReponse extends BaseDataResponse<JSONObject> {
    /**
     * Each event posted by this response copies this order number, so set it for each request
     * before sending it.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String orderNo;

    public SaveOrderSignReponse(Handler handler, BaseCookieRequestData cookieRequestData) {
        super(handler, cookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // A network failure posts the same event as a reply, so subscribers get an update
        // whichever way the request ends.
        EventBus.getDefault().post(new UpdateOrderMessageEvent(orderNo, 99));
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            EventBus.getDefault().post(new UpdateOrderMessageEvent(orderNo, 99));
        } catch (Exception e) {
            EventBus.getDefault().post(new UpdateOrderMessageEvent(orderNo, 99));
            // If posting throws, the post is tried once more and the exception is recorded under
            // this class's simple name.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
