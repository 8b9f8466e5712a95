/*
 * Reads the "prescription" string from a JSON reply, converts it into a LogisticsPrescriptionBean
 * with JsonUtils.toSingleBean, and sends it with GET_PRESCRIPTION_SUCCESS. A null reply, a request
 * error, or any failure to read or convert the field sends GET_PRESCRIPTION_FAILURE.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.LogisticsPrescriptionBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 获取商品配送方案接口
 */

public class LogisticsPrescriptionResponse extends BaseDataResponse<JSONObject> {

    /**
     * 构造方法
     * @param mHandler Handler
     * @param requestData BaseCookieRequestData
     */
    public LogisticsPrescriptionResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_PRESCRIPTION_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if(response != null){
                try {
                    // getString throws when "prescription" is missing. That case goes to the inner
                    // catch and is reported as failure without a setExceptionData record.
                    String data = response.getString("prescription");
                    LogisticsPrescriptionBean logisticsPrescriptionBean = JsonUtils.toSingleBean
                            (data, LogisticsPrescriptionBean.class);
                    // The converted bean is sent exactly as toSingleBean returns it, with no null
                    // check in between.
                    sendMessage(logisticsPrescriptionBean,ZsHandleMessage.GET_PRESCRIPTION_SUCCESS);
                } catch (Exception parseException) {
                    // 解析失败只回调失败，不上报异常
                    sendEmptyMessage(ZsHandleMessage.GET_PRESCRIPTION_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_PRESCRIPTION_FAILURE);
            }
        } catch (Exception e) {
            // The outer catch handles only exceptions raised outside the inner try. Unlike the
            // inner catch, it sends the failure code and then passes the exception to
            // setExceptionData.
            sendEmptyMessage(ZsHandleMessage.GET_PRESCRIPTION_FAILURE);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
