/*
 * Turns the JSON reply of a subscribe request into Handler messages: a network error, a null reply
 * or a false isSuccess posts SUBSCRIBE_FAILURE, and a successful reply is routed by its
 * returnCode. Return codes 2 and 4 also send a local broadcast for the product favor action before
 * the success or failure message is posted, so listeners can refresh follow state. The Handler
 * plumbing comes from BaseDataResponse through sendMessage and sendEmptyMessage.
 */
package com.mivaro.proprietary.response.subscribe;

import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;

import org.json.JSONObject;

/**
 * 预约
 */
public class SubscribeResponse extends BaseDataResponse<JSONObject> {

    public SubscribeResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Runs after the base class handling, so any Volley error reaches the Handler as an empty
        // SUBSCRIBE_FAILURE.
        sendEmptyMessage(ZsHandleMessage.SUBSCRIBE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // A missing isSuccess key counts as false and lands in the errorMsg branch.
                if (response.optBoolean("isSuccess", false)) {
                    String resultCode = response.optString("returnCode");
                    // The broadcast does not depend on the outcome: code 4 broadcasts and then
                    // still posts SUBSCRIBE_FAILURE below, while code 2 broadcasts and posts
                    // success.
                    if ("2".equals(resultCode) || "4".equals(resultCode)) {
                        // 通知商品关注状态刷新
                        Intent intent = new Intent("android.intent.action.proprietary.product.favor");
                        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);

                    }
                    // The returnCode string itself is the payload, so the receiver can tell 0, 2
                    // and 3 apart; any other code, including an empty one from a missing key, is a
                    // failure.
                    if ("0".equals(resultCode) || "2".equals(resultCode) || "3".equals(resultCode)) {
                        sendMessage(resultCode, ZsHandleMessage.SUBSCRIBE_SUCCESS);
                    } else {
                        sendMessage(resultCode, ZsHandleMessage.SUBSCRIBE_FAILURE);
                    }
                } else {
                    sendMessage(response.optString("errorMsg"), ZsHandleMessage.SUBSCRIBE_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.SUBSCRIBE_FAILURE);
            }
        } catch (Exception e) {
            // Any exception while reading the reply or broadcasting is recorded under this class
            // name and reported as an empty failure.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.SUBSCRIBE_FAILURE);
        }
    }

}
