/*
 * Passes the parsed ProductSaleInfoBean straight through. Any non-null bean is sent with
 * GET_GOODS_SALE_INFO_SUCCESS_NEW without its contents being checked. A null bean or a Volley
 * error sends GET_GOODS_SALE_INFO_FAILURE_NEW.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.ProductSaleInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 *      商品详情页 销售信息
 */

public class ProductSaleInfoResponse extends BaseDataResponse<ProductSaleInfoBean> {

    public ProductSaleInfoResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
            sendEmptyMessage(ZsHandleMessage.GET_GOODS_SALE_INFO_FAILURE_NEW);
    }

    @Override
    public void onResponse(ProductSaleInfoBean response) {
        try {
            if (response != null) {
                // No return code is inspected, so a bean that the server marked as failed still
                // goes out as a success. Any such check is left to the receiver.
                sendMessage(response, ZsHandleMessage.GET_GOODS_SALE_INFO_SUCCESS_NEW);
            }else {
                sendEmptyMessage(ZsHandleMessage.GET_GOODS_SALE_INFO_FAILURE_NEW);
            }
        } catch (Exception e) {
            // The try body holds only the send calls. An exception from them is logged and then
            // followed by the failure code.
            CommonUtils.setExceptionData(getClass()
                    .getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_GOODS_SALE_INFO_FAILURE_NEW);
        }
    }

}
