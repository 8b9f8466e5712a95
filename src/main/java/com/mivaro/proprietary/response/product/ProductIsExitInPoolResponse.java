/*
 * Reports whether the server's isSuccess flag is true. A true flag sends
 * QUERY_EXIST_INPOOL_SUCCESS with the Boolean true as payload. A false flag, a null reply, a
 * missing or non-boolean flag, or a Volley error all send QUERY_EXIST_INPOOL_FAILURE with no
 * payload, so the answer is carried by the message code.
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
 * 商品页面 商品是否已存在
 */

public class ProductIsExitInPoolResponse extends BaseDataResponse<JSONObject> {
    public ProductIsExitInPoolResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.QUERY_EXIST_INPOOL_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // getBoolean throws when the key is absent, so a reply without isSuccess ends in
                // the catch block rather than the else branch.
                boolean isSuccess = response.getBoolean("isSuccess");
                if (isSuccess){
                    sendMessage(isSuccess,ZsHandleMessage.QUERY_EXIST_INPOOL_SUCCESS);
                }else{
                    sendEmptyMessage(ZsHandleMessage.QUERY_EXIST_INPOOL_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_EXIST_INPOOL_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass()
                    .getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.QUERY_EXIST_INPOOL_FAILURE);
        }
    }
}
