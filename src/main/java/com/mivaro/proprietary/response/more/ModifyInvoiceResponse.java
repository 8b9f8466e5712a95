package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 编辑发票信息
 */

public class ModifyInvoiceResponse extends BaseDataResponse<JSONObject> {

    public ModifyInvoiceResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328533);
    }

    /**
     * This reply marks success with "success", not "isSuccess". Success sends 328534 with no
     * payload.
     */
    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(328533);
            return;
        }
        boolean success = response.optBoolean("success");
        if (success) {
            sendEmptyMessage(328534);
        } else {
            // A receiver of 328533 must accept a missing payload. Only a non-empty errorMsg is
            // attached.
            String errorMessage = response.optString("errorMsg");
            if (!TextUtils.isEmpty(errorMessage)) {
                sendMessage(response.optString("errorMsg"), 328533);
            } else {
                sendEmptyMessage(328533);
            }
        }
    }
}
