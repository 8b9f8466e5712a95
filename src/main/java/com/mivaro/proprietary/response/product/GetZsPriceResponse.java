/*
 * Forwards a ProductPriceBean with QUERY_PRICE_SUCCESS whenever it is non-null, without inspecting
 * any of its fields. A null bean, an exception or a request error sends QUERY_PRICE_FAILURE with
 * no payload.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.ProductPriceBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取商品价格
 */

public class GetZsPriceResponse extends BaseDataResponse<ProductPriceBean> {

    /**
     * 构造方法
     * @param mHandler Handler
     * @param requestData BaseCookieRequestData
     */
    public GetZsPriceResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_PRICE_FAILURE);
    }

    @Override
    public void onResponse(ProductPriceBean response) {
        try {
            if(response != null){
                sendMessage(response,ZsHandleMessage.QUERY_PRICE_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_PRICE_FAILURE);
            }
        } catch (Exception e) {
            // The failure code goes out first, and then the exception is passed to
            // setExceptionData under this class's simple name.
            sendEmptyMessage(ZsHandleMessage.QUERY_PRICE_FAILURE);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
