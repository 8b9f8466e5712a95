/*
 * Handles the reply to saving a payment method. The save counts as successful when either the
 * "isSuccess" or the "success" flag is true. The failure path sends the "errorMsg" text. Null
 * replies, network errors and exceptions send the failure code with no payload, and exceptions are
 * also logged.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 保存支付方式
 */
public class SavePaymethodResponse extends BaseDataResponse<JSONObject> {

    public SavePaymethodResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.SAVE_PAYMETHOD_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                boolean isSuccess = response.optBoolean("isSuccess");
                boolean success = response.optBoolean("success");
                // Either key is enough, so a reply carrying only "success": true counts as a
                // success.
                if (isSuccess || success) {
                    // The payload is the isSuccess value, not the combined result. With "success":
                    // true and no "isSuccess", the success message therefore carries false.
                    sendMessage(isSuccess, ZsHandleMessage.SAVE_PAYMETHOD_SUCCESS);
                } else {
                    String errorMsg = response.optString("errorMsg");
                    // This is "" when the key is absent.
                    sendMessage(errorMsg, ZsHandleMessage.SAVE_PAYMETHOD_FAILD);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.SAVE_PAYMETHOD_FAILD);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.SAVE_PAYMETHOD_FAILD);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
