/*
 * Extracts the ticket from the IAR ticket reply and hands it to the Handler as
 * GET_IAR_TICKET_SUCCESS. A network error, a null reply, a false result or an empty ticket all
 * send the same pair (1, 8), so the receiver cannot tell these failures apart.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class IarTicketResponse extends BaseDataResponse<JSONObject> {

    /**
     * 创建一个新的实例 IarTicketResponse.
     */
    public IarTicketResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendMessage(1, 8);
    }

    @Override
    public void onResponse(JSONObject resultObj) {
        if (resultObj == null) {
            sendMessage(1, 8);
        } else {
            boolean result = resultObj.optBoolean("result");
            String ticket = resultObj.optString("ticket");
            // A missing ticket key reads as an empty string and so fails this check.
            if (result && !TextUtils.isEmpty(ticket)) {
                sendMessage(ticket, ZsHandleMessage.GET_IAR_TICKET_SUCCESS);
            } else {
                sendMessage(1, 8);
            }
        }
    }

}
