/*
 * Handles the reply to the cart's commonly-bought-goods request. A network error, a null body, a
 * body whose isSuccess() is false, or an exception while reading it each end in a
 * CART_COMMONLY_GOODS_FAIL message. Only a successful body produces CART_COMMONLY_GOODS_SUC.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class CommonlyGoodsResponse extends BaseDataResponse<CommonlyGoods> {
    public CommonlyGoodsResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.CART_COMMONLY_GOODS_FAIL);
    }

    @Override
    public void onResponse(CommonlyGoods response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    // Only the recommend list travels with the success code, not the whole bean,
                    // so the receiver gets exactly what getRecommendList() returns.
                    sendMessage(response.getRecommendList(), ZsHandleMessage.CART_COMMONLY_GOODS_SUC);
                } else {
                    // The failure message carries the server's error text, passed through without
                    // any empty check.
                    sendMessage(response.getErrMsg(), ZsHandleMessage.CART_COMMONLY_GOODS_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.CART_COMMONLY_GOODS_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.CART_COMMONLY_GOODS_FAIL);
            // The exception is recorded under this class's simple name after the failure code has
            // been sent.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
