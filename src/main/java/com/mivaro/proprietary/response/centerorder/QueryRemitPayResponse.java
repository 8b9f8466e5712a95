/*
 * Handles the remittance payment query reply. A true isSuccess flag sends REMIT_PAY_SUCCESS with
 * the order numbers given through setOrderNo. A false flag sends REMIT_PAY_FAILURE with the
 * server's errorMsg. A null body, a network error or an exception sends the failure code alone.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class QueryRemitPayResponse extends BaseDataResponse<JSONObject> {
    /**
     * Order numbers stored by setOrderNo and sent back with the success code; null if never set.
     */
    private String gcOrderNos;

    public QueryRemitPayResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.REMIT_PAY_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // getBoolean throws when isSuccess is missing or not a boolean, which sends the
                // failure code through the catch block.
                boolean isSuccess = response.getBoolean("isSuccess");
                // optString gives an empty string when errorMsg is absent, so the failure payload
                // below is never null.
                String errorMsg = response.optString("errorMsg");
                if (isSuccess) {
                    sendMessage(gcOrderNos, ZsHandleMessage.REMIT_PAY_SUCCESS);
                } else {
                    sendMessage(errorMsg, ZsHandleMessage.REMIT_PAY_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.REMIT_PAY_FAILURE);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.REMIT_PAY_FAILURE);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }

    public void setOrderNo(String gcOrderNos) {
        this.gcOrderNos = gcOrderNos;
    }
}
