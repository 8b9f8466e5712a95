/*
 * Checks a payment password reply and reports it to the handler. The caller sets the password and,
 * if wanted, a PayPswdConfigDto before the request completes. On success, the stored password is
 * echoed back with CHECK_PSWD_SUCCESS. On failure, the DTO is updated in place from data before
 * CHECK_PSWD_FAILURE is sent with errorMsg.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * @title 校验支付密码
 */
public class CheckPswdResponse extends BaseDataResponse<JSONObject> {
    /**
     * The DTO is kept by reference and changed in onResponse, so the caller's own object receives
     * the new error status, time and count.
     */
    public void setPayPswdConfigDto(PayPswdConfigDto payPswdConfigDto) {
        this.payPswdConfigDto = payPswdConfigDto;
    }

    private PayPswdConfigDto payPswdConfigDto;

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Echoed back as the success payload; it stays null if setPassword was never called.
     */
    private String password;

    public CheckPswdResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(ZsHandleMessage.CHECK_PSWD_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            String errorCode = response.optString("errorCode");
            String errorMsg = response.optString("errorMsg");
            JSONObject data = response.optJSONObject("data");
            // Success depends only on errorCode being "0". A missing errorCode gives an empty
            // string and counts as failure.
            if ("0".equals(errorCode)) {
                sendMessage(password, ZsHandleMessage.CHECK_PSWD_SUCCESS);
            } else {
                if (payPswdConfigDto != null && data != null) {
                    // The DTO is updated only when both it and data exist. Missing numeric fields
                    // default to 0 through optInt and optLong.
                    payPswdConfigDto.setPayPasswordErrorStatus(data.optInt("payPasswordErrorStatus"));
                    payPswdConfigDto.setFiveErrorTime(data.optLong("fiveErrorTime"));
                    payPswdConfigDto.setErrorCount(data.optInt("errorCount"));
                }
                sendMessage(errorMsg, ZsHandleMessage.CHECK_PSWD_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.CHECK_PSWD_FAILURE);
        }

    }
}
