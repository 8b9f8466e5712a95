/*
 * Checks the parsed evaluation bean for a return code of "1". If it matches, the whole bean is
 * sent with GET_PRODUCR_EVALUATE_SUCCESS. A null bean, any other code or an exception sends
 * GET_PRODUCR_EVALUATE_FAILURE with no payload. A Volley transport error sends
 * GET_GOODS_INFO_FAILURE instead.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.EvaluateProductInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 商品页面 查询商品评价返回的数据处理类
 */

public class ProductEvaluateInfoRespone extends BaseDataResponse<EvaluateProductInfoBean> {

    public ProductEvaluateInfoRespone(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.GET_GOODS_INFO_FAILURE);
    }

    @Override
    public void onResponse(EvaluateProductInfoBean response) {
        try {
            if (response != null) {
                String returnCode = response.getReturnCode();
                // Only the exact string "1" counts as success. "0", " 1", null and an empty code
                // all take the failure branch.
                if (!TextUtils.isEmpty(returnCode) && "1".equals(returnCode)) {
                    // 处理数据
                    sendMessage(response, ZsHandleMessage.GET_PRODUCR_EVALUATE_SUCCESS);
                } else {
                    // 请求失败，但服务器返回数据
                    sendEmptyMessage(ZsHandleMessage.GET_PRODUCR_EVALUATE_FAILURE);
                }
            } else {
                // 请求失败，服务器未返回数据
                sendEmptyMessage(ZsHandleMessage.GET_PRODUCR_EVALUATE_FAILURE);
            }
        } catch (Exception e) {
            // Exceptions are recorded under the class's simple name, and then the failure code is
            // sent.
            CommonUtils.setExceptionData(getClass()
                    .getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_PRODUCR_EVALUATE_FAILURE);
        }
    }
}
