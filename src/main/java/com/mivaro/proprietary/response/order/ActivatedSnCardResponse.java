/*
 * Converts the JSON reply to an SN card activation into ACTIVATED_SN_CARD_SUCCESS when its success
 * flag is true. Every other case sends ACTIVATED_SN_CARD_FAILD, including Volley errors, a null
 * object and exceptions. Neither message carries a payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class ActivatedSnCardResponse extends BaseDataResponse<JSONObject> {
    public ActivatedSnCardResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(ZsHandleMessage.ACTIVATED_SN_CARD_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // optBoolean yields false when success is missing or not boolean-like, so such
                // replies take the failure branch.
                if (response.optBoolean("success")) {
                    sendEmptyMessage(ZsHandleMessage.ACTIVATED_SN_CARD_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.ACTIVATED_SN_CARD_FAILD);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.ACTIVATED_SN_CARD_FAILD);
            }
        } catch (Exception e) {
            // The failure is posted first, then the exception is recorded through CommonUtils
            // under this class's simple name.
            sendEmptyMessage(ZsHandleMessage.ACTIVATED_SN_CARD_FAILD);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
