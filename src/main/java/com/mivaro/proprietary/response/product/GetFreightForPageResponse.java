/*
 * Converts a JSON array reply into a list of ProductFreightPageBean through JsonUtils.parseArray
 * and sends it with QUERY_FREIGHT_SUCCESS. A null reply, a null or empty list, an exception while
 * parsing or a request error sends QUERY_FREIGHT_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.ProductFreightPageBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.List;

import org.json.JSONArray;

/**
 * 获取配送费用
 */

public class GetFreightForPageResponse extends BaseDataResponse<JSONArray> {

    /**
     * 构造方法
     * @param mHandler Handler
     * @param requestData BaseCookieRequestData
     */
    public GetFreightForPageResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            if (response != null) {

                List<ProductFreightPageBean> freightPageBeans = JsonUtils.parseArray(response,
                        ProductFreightPageBean.class, null);
                // A null result and an empty list both count as failure, so a success message
                // always carries at least one bean.
                if (freightPageBeans != null && !freightPageBeans.isEmpty()) {
                    sendMessage(freightPageBeans, ZsHandleMessage.QUERY_FREIGHT_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
            }
        } catch (Exception e) {
            // The exception is handed to CommonUtils.setExceptionData under this class's simple
            // name before the failure code goes out, so parse problems are both recorded and
            // reported.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
        }
    }
}
