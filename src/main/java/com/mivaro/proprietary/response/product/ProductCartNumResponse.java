/*
 * Turns the server's cart-count reply into a message for the product page. A successful reply that
 * carries a number sends GET_PRODUCT_CART_NUM_SUCCESS with that number as a string. Every other
 * outcome sends GET_PRODUCT_CART_NUM_FAILURE with no payload. The Handler given to the constructor
 * goes to the base class, whose send methods deliver these codes.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 商品页面 查询购物车数量
 */

public class ProductCartNumResponse extends BaseDataResponse<JSONObject> {

    public ProductCartNumResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_CART_NUM_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // getBoolean throws if isSuccess is missing or is not a boolean, and the catch
                // below then reports failure.
                boolean isSuccess = response.getBoolean("isSuccess");
                if (isSuccess && response.has("number")) {
                    // The count is passed on as text and is not parsed into a number here.
                    String number = response.getString("number");
                    sendMessage(number, ZsHandleMessage.GET_PRODUCT_CART_NUM_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_CART_NUM_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_CART_NUM_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass()
                    .getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_CART_NUM_FAILURE);
        }
    }
}
