package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.CommonModel;
import com.mivaro.proprietary.response.BaseDataResponse;

public class PersonalLogoResponse extends BaseDataResponse<CommonModel> {

    public PersonalLogoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(36872);
    }

    @Override
    public void onResponse(CommonModel response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response, 36871);
                } else {
                    sendMessage(response, 36872);
                }
            } else {
                sendEmptyMessage(36872);
            }
        } catch (Exception e) {
            sendEmptyMessage(36872);
        }
    }
}
