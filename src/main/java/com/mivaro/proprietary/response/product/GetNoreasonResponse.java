/*
 * Forwards a ProductReturnNoReasonBean with QUERY_NOREASON_SUCCESS whenever the bean is non-null,
 * without checking its contents. A null bean, an exception or a request error sends
 * QUERY_NOREASON_FAILURE.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.ProductReturnNoReasonBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 *  无理由退货
 */

public class GetNoreasonResponse extends BaseDataResponse<ProductReturnNoReasonBean> {

    /**
     * 构造方法
     * @param mHandler Handler
     * @param requestData BaseCookieRequestData
     */
    public GetNoreasonResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_NOREASON_FAILURE);
    }

    @Override
    public void onResponse(ProductReturnNoReasonBean response) {
        try {
            if(response != null){
                sendMessage(response,ZsHandleMessage.QUERY_NOREASON_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_NOREASON_FAILURE);
            }
        } catch (Exception e) {
            // In this catch the failure code is sent first, and only then is the exception handed
            // to setExceptionData under this class's simple name.
            sendEmptyMessage(ZsHandleMessage.QUERY_NOREASON_FAILURE);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
