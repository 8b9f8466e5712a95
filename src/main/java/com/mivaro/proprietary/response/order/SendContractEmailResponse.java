/*
 * Handles the reply to a send-contract-email request, posting a SEND_CONTRACT_EMAIL success or
 * failure code to the Handler and also showing a toast itself. Success needs the status field to
 * read as the text "true". Failure paths toast either the server's message or the send_error
 * string, and the success path toasts the server's message field unchanged.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;

import org.json.JSONObject;

/**
 * 发送邮件的response
 */
public class SendContractEmailResponse extends BaseDataResponse<JSONObject> {

    public SendContractEmailResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network error carries no server text, so the generic send_error string is shown
        // alongside the failure code.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.SEND_CONTRACT_EMAIL_FAILURE);
        ToastUtils.show(BaseApplication.getInstance(),
                BaseApplication.getInstance().getString(R.string.send_error));

    }

    @Override
    public void onResponse(JSONObject response) {
        String message = "";
        if (null != response) {
            message = response.optString("message");
            String falg = response.optString("status");
            // status is compared as text, so a JSON boolean true also reads as "true" through
            // optString and matches; any other value, including a missing field, counts as
            // failure.
            if (TextUtils.equals(falg, "true")) {
                sendEmptyMessage(ZsHandleMessage.SEND_CONTRACT_EMAIL_SUCCESS);
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = BaseApplication.getInstance().getString(
                            R.string.send_error);
                }
                sendEmptyMessage(ZsHandleMessage.SEND_CONTRACT_EMAIL_FAILURE);
            }

            // Runs for both branches: on success it shows the server message as is, even when
            // empty, while on failure it shows that message or the send_error fallback chosen
            // above.
            ToastUtils.show(BaseApplication.getInstance(), message);
        } else {
            ToastUtils.show(BaseApplication.getInstance(),
                    BaseApplication.getInstance().getString(R.string.send_error));
            sendEmptyMessage(ZsHandleMessage.SEND_CONTRACT_EMAIL_FAILURE);
        }
    }
}
