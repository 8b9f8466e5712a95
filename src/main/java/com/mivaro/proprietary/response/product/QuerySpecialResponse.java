/*
 * Reads the special business type string from a successful reply and sends it with
 * GET_SPECIAL_TYPE_SUCCESS. A Volley error, a null reply, isSuccess false or a missing key sends
 * GET_SPECIAL_TYPE_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 商品页面 查询商品是否有特殊属性
 */

public class QuerySpecialResponse extends BaseDataResponse<JSONObject> {

    public QuerySpecialResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.GET_SPECIAL_TYPE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // getBoolean and getString both throw on a missing key. A reply such as
                // {"isSuccess":true} without specialBusinessType therefore reaches the catch and
                // is reported as a failure.
                boolean isSuccess = response.getBoolean("isSuccess");
                if (isSuccess){
                    // The type is passed on as the raw string, and reading its meaning is left to
                    // the receiver.
                    String specialBusinessType = response.getString("specialBusinessType");
                    sendMessage(specialBusinessType,ZsHandleMessage.GET_SPECIAL_TYPE_SUCCESS);
                }else{
                    sendEmptyMessage(ZsHandleMessage.GET_SPECIAL_TYPE_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_SPECIAL_TYPE_FAILURE);
            }
        } catch (Exception e) {
            // Logging comes before the failure code, so the exception is recorded even when the
            // receiver acts on the failure at once.
            CommonUtils.setExceptionData(getClass()
                    .getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_SPECIAL_TYPE_FAILURE);
        }
    }

}
