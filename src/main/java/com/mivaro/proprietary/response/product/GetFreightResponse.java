/*
 * Receives a ProductFreightBean and forwards it with QUERY_FREIGHT_SUCCESS only when its result
 * code equals "Y". Any other code, a null bean, an exception or a request error sends
 * QUERY_FREIGHT_FAILURE. It shares both message codes with the paged freight handler, so the code
 * alone does not show which request answered.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.ProductFreightBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取商品配送费用
 */

public class GetFreightResponse extends BaseDataResponse<ProductFreightBean> {

    /**
     * 构造方法
     * @param mHandler Handler
     * @param requestData BaseCookieRequestData
     */
    public GetFreightResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
    }

    @Override
    public void onResponse(ProductFreightBean response) {
        try {
            if(response != null){
                // TextUtils.equals is null-safe, so a missing result code compares unequal to "Y"
                // and takes the failure branch instead of throwing.
                if(TextUtils.equals(response.getResultCode(), "Y")){
                    sendMessage(response,ZsHandleMessage.QUERY_FREIGHT_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
        }
    }
}
