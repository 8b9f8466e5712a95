package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(328051);
    }

    @Override
    public void onResponse(GeneralRemarkBean response) {
        if (response == null) {
            sendEmptyMessage(328051);
            return;
        }

        // isSuccess and generalRemarkFlag must both be "1". Any other flag value is treated like a
        // failure and sends 328051 with no text.
        if ("1".equals(response.getIsSuccess()) && "1".equals(response.getGeneralRemarkFlag())) {
            sendMessage(response, 328050);
        } else {
            sendEmptyMessage(328051);
        }
    }
}
