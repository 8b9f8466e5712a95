/*
 * Turns the send-email reply into a single SEND_EMAIL handler message carrying text to show. A
 * network error sends the send_error string. A reply sends its errorMsg when present and otherwise
 * send_error, so every outcome posts exactly one SEND_EMAIL message.
 */
package com.mivaro.proprietary.response.orderdetail;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;

import org.json.JSONObject;

public class SendEmailResponse extends BaseDataResponse<JSONObject> {

    public SendEmailResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendMessage(BaseApplication.getInstance().getString(R.string.send_error), ZsHandleMessage.SEND_EMAIL);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // optString gives an empty string for a missing key, so a reply without errorMsg keeps
        // this default.
        String msg = BaseApplication.getInstance().getString(R.string.send_error);
        if (jsonObject != null) {
            String errMsg = jsonObject.optString("errorMsg");
            if (!TextUtils.isEmpty(errMsg)) {
                msg = errMsg;
            }

        }
        sendMessage(msg, ZsHandleMessage.SEND_EMAIL);
    }
}
