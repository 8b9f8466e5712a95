/*
 * Takes the parsed cart product list and forwards only its data part on success. The result list
 * must be non-empty, so an empty cart and a failed call both report
 * COR_PURCHASE_CART_PRODUCTS_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.CartProductsListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class CartProductsListResponse extends BaseDataResponse<CartProductsListBean> {

    public CartProductsListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The base class handles the error first, then a bare failure code follows.
        sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_CART_PRODUCTS_FAILURE);
    }

    @Override
    public void onResponse(CartProductsListBean data) {
        if (data == null) {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_CART_PRODUCTS_FAILURE);
            return;
        }
        // The checks run left to right and stop at the first false one, so each getter runs only
        // on a non-null owner. For example, a successful reply whose resultObject is an empty list
        // still takes the failure branch.
        if (data.isSuccess() && data.getData() != null && data.getData().getResultObject() != null && !data.getData().getResultObject().isEmpty()) {
            // Only getData() is sent, unlike Cart2ShowResponse, which sends the whole bean.
            sendMessage(data.getData(), ZsHandleMessage.COR_PURCHASE_CART_PRODUCTS_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_CART_PRODUCTS_FAILURE);
        }
    }
}
