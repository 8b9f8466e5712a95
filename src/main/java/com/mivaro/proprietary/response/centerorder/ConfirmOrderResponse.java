/*
 * Handles the confirm-receipt reply for an order. Before it looks at the body, it posts a
 * CmsMessageEvent of type 1 and an UpdateOrderMessageEvent for orderNo on EventBus, so listeners
 * hear of every reply that reaches onResponse, whatever its outcome. An apiIsSuccess value of
 * exactly "Y" leads to MSG_CONFIRM_ORDER_SUCCESS carrying orderNo; anything else leads to
 * MSG_CONFIRM_ORDER_FAIL. When fromHome is set, each outcome also shows a toast. Set orderNo and
 * fromHome before the request completes.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.cms.event.CmsMessageEvent;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ConfirmOrderResponse extends BaseDataResponse<JSONObject> {
    private String orderNo;
    /**
     * When true, each outcome also shows a toast through the application instance. It is false by
     * default, so without setFromHome only handler messages are sent.
     */
    private boolean fromHome;

    public ConfirmOrderResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }
    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // A network error shows a fixed failure text, not the string resource used by the other
        // failure paths.
        if (fromHome) {
            ToastUtils.show(BaseApplication.getInstance(),"确认收货失败");
        }
        sendEmptyMessage(ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // These events are posted before the null check, so they go out even when the body is
            // null or reports failure. They are not posted on a network error.
            CmsMessageEvent event = new CmsMessageEvent();
            event.setMsgType(1);
            EventBus.getDefault().post(event);
            // orderNo is whatever setOrderNo stored, or null if it was never called.
            UpdateOrderMessageEvent updateOrderMessageEvent = new UpdateOrderMessageEvent(orderNo, -1);
            EventBus.getDefault().post(updateOrderMessageEvent);
            if (response != null) {
                // getString throws when apiIsSuccess is missing, which sends the failure code
                // through the catch block.
                String apiIsSuccess = response.getString("apiIsSuccess");
                // The comparison is case sensitive, so a value such as "y" or "YES" falls to the
                // failure branch.
                if (!TextUtils.isEmpty(apiIsSuccess) && "Y".equals(apiIsSuccess)) {
                    if (fromHome) {
                        ToastUtils.show(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.home_confirm_order_success));
                    }
                    sendMessage(orderNo, ZsHandleMessage.MSG_CONFIRM_ORDER_SUCCESS);
                } else {
                    if (fromHome) {
                        ToastUtils.show(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.home_confirm_order_failure));
                    }
                    // optString yields an empty string when returnMsg is absent, so the failure
                    // payload on this branch is never null.
                    sendMessage(response.optString("returnMsg"),ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
                }

            } else {
                if (fromHome) {
                    ToastUtils.show(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.home_confirm_order_failure));
                }
                sendEmptyMessage(ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
            }
        } catch (Exception e) {
            if (fromHome) {
                ToastUtils.show(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.home_confirm_order_failure));
            }
            // Failures from the events, the JSON or the toasts all end here, after the failure
            // toast.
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
