/*
 * Maps the server's subscription reply to one of two codes with no payload:
 * MSG_HAS_SUBSCRIBE_STATE or MSG_NO_SUBSCRIBE_STATE. Only a reply whose isSuccess reads as "1" and
 * whose subscribtionStatus is true gives the first code. A Volley error, a null reply, any other
 * isSuccess value or an exception all fall back to the second, so the page never receives a
 * separate failure code.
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
 * 商品页面 查询商品预约状态
 */

public class SubscribeStatusResponse extends BaseDataResponse<JSONObject> {

    public SubscribeStatusResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.MSG_NO_SUBSCRIBE_STATE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // isSuccess is read as text. A numeric 1 or the string "1" passes, while a JSON
                // boolean true becomes "true" and takes the not-subscribed path.
                String successResponse = response.optString("isSuccess");
                if ("1".equals(successResponse)) {
                    // A missing status defaults to false, which is treated as not subscribed.
                    boolean subState = response.optBoolean("subscribtionStatus", false);
                    if (subState) {
                        //已预约
                        sendEmptyMessage(ZsHandleMessage.MSG_HAS_SUBSCRIBE_STATE);
                    } else {
                        //未预约
                        sendEmptyMessage(ZsHandleMessage.MSG_NO_SUBSCRIBE_STATE);
                    }
                } else {
                    sendEmptyMessage(ZsHandleMessage.MSG_NO_SUBSCRIBE_STATE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_NO_SUBSCRIBE_STATE);
            }
        } catch (Exception e) {
            // The code is sent before logging, so the page hears the outcome even if the logging
            // call throws.
            sendEmptyMessage(ZsHandleMessage.MSG_NO_SUBSCRIBE_STATE);
            CommonUtils.setExceptionData(getClass()
                    .getSimpleName(), e);
        }
    }
}
