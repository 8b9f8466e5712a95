/*
 * Forwards a ProductBigPolyBean with GET_ACTIVITY_LIST_SUCCESS when isIsSuccess() is true. A false
 * flag, a null bean or a request error sends GET_ACTIVITY_LIST_FAIL. Unlike the older activity
 * handler, it writes into no other bean and uses separate success and failure codes.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.ProductBigPolyBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取大聚惠活动信息
 */

public class ProductBigPolyResponse_New extends BaseDataResponse<ProductBigPolyBean> {

    /**
     * 构造方法
     *
     * @param mHandler
     * @param requestData
     */
    public ProductBigPolyResponse_New(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_ACTIVITY_LIST_FAIL);
    }

    @Override
    public void onResponse(ProductBigPolyBean response) {
        // No try/catch wraps this check. The null test comes first, so isIsSuccess() is never
        // called on null.
        if (null != response && response.isIsSuccess()) {
            sendMessage(response, ZsHandleMessage.GET_ACTIVITY_LIST_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.GET_ACTIVITY_LIST_FAIL);
        }
    }
}
