/*
 * Forwards the newer ProductBaseInfoBeanNew with GET_GOODS_INFO_SUCCESS_NEW when isIsSuccess() is
 * true. A false flag, a null bean, an exception or a request error sends
 * GET_GOODS_INFO_FAILURE_NEW. These codes differ from those of the older base-info handler, so
 * replies to the two requests carry distinct codes.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 新的商品详情接口
 */
public class ProductBaseInfoResponseNew extends BaseDataResponse<ProductBaseInfoBeanNew> {

    /**
     * 构造方法
     *
     * @param mHandler
     * @param requestData
     */
    public ProductBaseInfoResponseNew(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_GOODS_INFO_FAILURE_NEW);
    }

    @Override
    public void onResponse(ProductBaseInfoBeanNew response) {
        try {
            if (response != null) {
                // The success flag is read through the bean's isIsSuccess getter, and the received
                // bean is passed on as it is.
                if (response.isIsSuccess()) {
                    sendMessage(response, ZsHandleMessage.GET_GOODS_INFO_SUCCESS_NEW);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_GOODS_INFO_FAILURE_NEW);
                }

            } else {
                sendEmptyMessage(ZsHandleMessage.GET_GOODS_INFO_FAILURE_NEW);
            }
        } catch (Exception e) {
            // An exception is recorded under this class's simple name and then reported with the
            // failure code.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_GOODS_INFO_FAILURE_NEW);
        }
    }
}
