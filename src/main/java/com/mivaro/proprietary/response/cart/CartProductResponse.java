/*
 * Maps the cart contents reply onto handler messages: the CartDataBean goes out with the success
 * or failure code, depending on its success flag. A network error, a null body or an exception
 * sends the failure code with no payload, and exceptions are recorded through setExceptionData.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cart.CartDataBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class CartProductResponse extends BaseDataResponse<CartDataBean> {

    public CartProductResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.REQUEST_CART_FAIL);
    }

    @Override
    public void onResponse(CartDataBean response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response, ZsHandleMessage.REQUEST_CART_SUCCESS);
                } else {
                    // An unsuccessful bean is still attached, so the failure code may or may not
                    // carry a payload.
                    sendMessage(response, ZsHandleMessage.REQUEST_CART_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.REQUEST_CART_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.REQUEST_CART_FAIL);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
