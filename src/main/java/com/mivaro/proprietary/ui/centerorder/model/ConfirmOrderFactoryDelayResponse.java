/*
 * Handles the server reply to an order-confirmation request and turns it into handler messages. A
 * network error, a null body, a missing apiIsSuccess key or any value other than "Y" all lead to
 * MSG_CONFIRM_ORDER_FAIL. Only "Y" sends MSG_CONFIRM_ORDER_SUCCESS, carrying orderNo. Every
 * non-null body first posts a CmsMessageEvent of type 1 on the default EventBus. When fromHome is
 * set, each outcome also shows a success or failure toast. Both setters must therefore be called
 * before the request completes.
 */
package com.mivaro.proprietary.ui.centerorder.model;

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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderFactoryDelayResponse extends BaseDataResponse<JSONObject> {

    /**
     * Order number sent back as the payload of the success message. It is null if setOrderNo was
     * never called.
     */
    private String orderNo;
    /**
     * When true, a toast is shown in addition to the handler message. It defaults to false.
     */
    private boolean fromHome;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public ConfirmOrderFactoryDelayResponse(Handler mHandler, BaseCookieRequestData mRequestData) {
        super(mHandler, mRequestData);

    }

    /**
     * A transport-level failure sends the fail message with no payload.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (fromHome)
            ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.home_confirm_order_failure));
        sendEmptyMessage(ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            try {
                // The event is posted before the success flag is read, so it fires even when the
                // reply later proves to be a failure or throws.
                CmsMessageEvent messageEvent = new CmsMessageEvent();
                messageEvent.setMsgType(1);
                EventBus.getDefault().post(messageEvent);
                // getString throws JSONException when the key is absent, which routes to the catch
                // block and sends an empty fail message.
                String apiIsSuccess = response.getString("apiIsSuccess");
                // The match is exact and case-sensitive: "y", "N" and "" all count as failure.
                if (!TextUtils.isEmpty(apiIsSuccess) && "Y".equals(apiIsSuccess)) {
                    if (fromHome)
                        ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.home_confirm_order_success));
                    sendMessage(orderNo, ZsHandleMessage.MSG_CONFIRM_ORDER_SUCCESS);
                } else {
                    if (fromHome)
                        ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.home_confirm_order_failure));
                    // optString yields "" when errorMsg is absent, so the fail message may carry
                    // an empty string.
                    sendMessage(response.optString("errorMsg"), ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
                }
            } catch (JSONException e) {
                if (fromHome)
                    ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.home_confirm_order_failure));
                // The parse exception is recorded before the fail message goes out.
                CommonUtils.setExceptionData(e);
                sendEmptyMessage(ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
            }
        } else {
            if (fromHome)
                ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.home_confirm_order_failure));
            sendEmptyMessage(ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL);
        }

    }
}
