/*
 * Passes a GeneralRemarkBean to the Handler as OFTEN_QUERY_GENERAL_REMARK_SUCCESS only when both
 * isSuccess and generalRemarkFlag equal the string "1". Every other case, including a null bean or
 * a network error, sends the failure code with no data, so no server text is forwarded.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.oftenbuy.GeneralRemarkBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class GeneralRemarkResponse extends BaseDataResponse<GeneralRemarkBean> {

    public GeneralRemarkResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.OFTEN_QUERY_GENERAL_REMARK_FAILURE);
    }

    @Override
    public void onResponse(GeneralRemarkBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.OFTEN_QUERY_GENERAL_REMARK_FAILURE);
            return;
        }

        // A successful reply whose flag is anything but "1" is reported the same way as a server
        // error, so the receiver cannot tell the two apart.
        if ("1".equals(response.getIsSuccess()) && "1".equals(response.getGeneralRemarkFlag())) {
            sendMessage(response, ZsHandleMessage.OFTEN_QUERY_GENERAL_REMARK_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.OFTEN_QUERY_GENERAL_REMARK_FAILURE);
        }
    }
}
