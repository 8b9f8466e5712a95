/*
 * Passes a DetailParamBean, already parsed from the response, onward when its success flag is
 * true. A false flag, a null bean, a transport error or an exception while reading the flag sends
 * an empty GET_DETAIL_PARAM_FAILURE, so failures never carry server text.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.DetailParamBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class DetailParamResponse extends BaseDataResponse<DetailParamBean> {

    public DetailParamResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_DETAIL_PARAM_FAILURE);
    }

    @Override
    public void onResponse(DetailParamBean json) {
        try {
            if (json != null) {
                boolean success = json.isSuccess();
                if (success) {
                    // The same bean object is forwarded unchanged; no fields are copied or
                    // validated here.
                    sendMessage(json, ZsHandleMessage.GET_DETAIL_PARAM_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_DETAIL_PARAM_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_DETAIL_PARAM_FAILURE);
            }

        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.GET_DETAIL_PARAM_FAILURE);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
