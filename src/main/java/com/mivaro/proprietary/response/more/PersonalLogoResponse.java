/*
 * Passes the result of a logo request to the Handler. A non-null CommonModel whose isSuccess is
 * true is posted as REQUEST_LOGO_SUCCESS, and a false one as REQUEST_LOGO_FAIL with the model
 * attached. A null body, a thrown exception or a network error gives an empty REQUEST_LOGO_FAIL.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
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
        sendEmptyMessage(ZsHandleMessage.REQUEST_LOGO_FAIL);
    }

    @Override
    public void onResponse(CommonModel response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response, ZsHandleMessage.REQUEST_LOGO_SUCCESS);
                } else {
                    // A REQUEST_LOGO_FAIL message can therefore carry either the model or no
                    // object at all, and the receiver has to handle both.
                    sendMessage(response, ZsHandleMessage.REQUEST_LOGO_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.REQUEST_LOGO_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.REQUEST_LOGO_FAIL);
        }
    }
}
