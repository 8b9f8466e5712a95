/*
 * Maps the reply to deleting cart products onto handler messages, sending the CommonModel under
 * the success or failure code according to its success flag. A network error, a null body or an
 * exception thrown while handling the reply sends the failure code with no payload, and exceptions
 * are also recorded under the class name.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.CommonModel;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class CartProductDeleteResponse extends BaseDataResponse<CommonModel> {
    public CartProductDeleteResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_DELETE_PRODUCT_FAIL);
    }

    @Override
    public void onResponse(CommonModel response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response, ZsHandleMessage.MSG_DELETE_PRODUCT_SUCCESS);
                } else {
                    // The same failure code arrives with the model attached here and with no
                    // payload on the other failure paths.
                    sendMessage(response, ZsHandleMessage.MSG_DELETE_PRODUCT_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_DELETE_PRODUCT_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.MSG_DELETE_PRODUCT_FAIL);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
