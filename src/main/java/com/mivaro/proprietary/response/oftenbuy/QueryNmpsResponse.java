/*
 * Turns the reply to an NMPS query into a handler message. Only an isSuccess of "1" passes the
 * whole bean on with QUERY_NMPS_SUCCESS. Volley errors, a null bean and any other isSuccess value
 * all send QUERY_NMPS_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.oftenbuy.QueryNmpsBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class QueryNmpsResponse extends BaseDataResponse<QueryNmpsBean> {
    public QueryNmpsResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        // Base class handling runs before the failure message is posted.
        super.onErrorResponse(voleyError);
        sendEmptyMessage(ZsHandleMessage.QUERY_NMPS_FAILURE);
    }

    @Override
    public void onResponse(QueryNmpsBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.QUERY_NMPS_FAILURE);
            return;
        }
        // This is an exact string match, so values such as "true", " 1" or null count as failure.
        if ("1".equals(response.getIsSuccess())) {
            sendMessage(response, ZsHandleMessage.QUERY_NMPS_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_NMPS_FAILURE);
        }
    }
}
