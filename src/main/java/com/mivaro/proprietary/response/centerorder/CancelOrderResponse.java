/*
 * Handles the order cancellation reply, which arrives as raw JSON. The nested commonResponse
 * string is parsed with Gson into a CancelOrderBean, tagged with the order number the caller set,
 * and sent with MSG_CANCEL_ORDER_SUCCESS. setOrderNo must be called before the reply arrives for
 * the bean to carry the number.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.CancelOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CancelOrderResponse extends BaseDataResponse<JSONObject> {
    /**
     * Order number copied into the parsed bean; it stays null unless setOrderNo was called.
     */
    private String orderNo;

    public CancelOrderResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_CANCEL_ORDER_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // getString throws when commonResponse is absent, which lands in the catch block
                // and sends the failure code.
                String commonResponse = response.getString("commonResponse");
                Gson gson = new Gson();
                // The success code is sent whenever parsing yields a bean, so the bean's own
                // fields must tell whether cancellation worked. If Gson returns null, the next
                // line throws and the failure path runs.
                CancelOrderBean bean = gson.fromJson(commonResponse, CancelOrderBean.class);
                bean.setOrderNo(orderNo);
                sendMessage(bean, ZsHandleMessage.MSG_CANCEL_ORDER_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_CANCEL_ORDER_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.MSG_CANCEL_ORDER_FAIL);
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
