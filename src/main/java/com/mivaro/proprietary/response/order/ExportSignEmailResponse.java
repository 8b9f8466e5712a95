/*
 * Handles the reply to sending a contract by email. It posts SEND_CONTRACT_EMAIL_SUCCESS or
 * SEND_CONTRACT_EMAIL_FAILURE without payload, and on every path also shows a toast through the
 * application instance. The toast text is the server message. The send_error resource is used
 * instead when a failed reply has no message, when the reply is null, or on a Volley error.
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

public class ExportSignEmailResponse extends BaseDataResponse<JSONObject> {
    public ExportSignEmailResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(ZsHandleMessage.SEND_CONTRACT_EMAIL_FAILURE);
        ToastUtils.show(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.send_error));
    }

    @Override
    public void onResponse(JSONObject object) {
        if (object != null) {
            String msg = object.optString("message");
            String status = object.optString("status");
            // Only the exact status text "success" counts. Any other value, including an empty
            // one, is a failure.
            if (TextUtils.equals(status, "success")) { //发送成功
                sendEmptyMessage(ZsHandleMessage.SEND_CONTRACT_EMAIL_SUCCESS);
            }else{
                // This replacement happens only on failure; on success msg is shown as the server
                // sent it.
                if (TextUtils.isEmpty(msg)){
                    msg = BaseApplication.getInstance()
                            .getString(R.string.send_error);
                }
                sendEmptyMessage(ZsHandleMessage.SEND_CONTRACT_EMAIL_FAILURE);
            }
            // For a non-null reply, the toast is shown after the handler message for both
            // outcomes.
            ToastUtils.show(BaseApplication.getInstance(),msg);
        } else {
            ToastUtils.show(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.send_error));
            sendEmptyMessage(ZsHandleMessage.SEND_CONTRACT_EMAIL_FAILURE);
        }
    }

}
