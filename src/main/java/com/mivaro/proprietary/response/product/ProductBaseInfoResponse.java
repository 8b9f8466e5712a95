/*
 * Forwards a ProductBaseInfoBean with GET_GOODS_INFO_SUCCESS when the bean's isSuccess() is true.
 * A false flag, a null bean, an exception or a request error sends GET_GOODS_INFO_FAILURE.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取商品基本信息
 */

public class ProductBaseInfoResponse extends BaseDataResponse<ProductBaseInfoBean> {

    /**
     * 构造方法
     *
     * @param mHandler
     * @param requestData
     */
    public ProductBaseInfoResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_GOODS_INFO_FAILURE);
    }

    @Override
    public void onResponse(ProductBaseInfoBean response) {
        try {
            if (response != null) {
                // The received bean itself is passed to sendMessage, and only its success flag
                // decides the branch.
                if (response.isSuccess()) {
                    sendMessage(response, ZsHandleMessage.GET_GOODS_INFO_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_GOODS_INFO_FAILURE);
                }

            } else {
                sendEmptyMessage(ZsHandleMessage.GET_GOODS_INFO_FAILURE);
            }
        } catch (Exception e) {
            // The exception is passed to setExceptionData under this class's simple name before
            // the failure code is sent.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_GOODS_INFO_FAILURE);
        }
    }
}
