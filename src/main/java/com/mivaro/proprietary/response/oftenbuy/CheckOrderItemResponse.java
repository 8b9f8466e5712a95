/*
 * Sorts the reply to an often-buy item checkout into three outcomes. errorCode MUCH_AUDIT_ERROR_04
 * is checked first and forwards the data object as CHECKOUT_AUDIT_PRODUCT, even when isSuccess is
 * "1". Otherwise, isSuccess "1" with no errorCode forwards the whole JSON reply as success, and
 * anything else sends errorMsg as CHECKOUT_OFTEN_BUY_ITEM_FAILURE.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CheckOrderItemResponse extends BaseDataResponse<JSONObject> {

    public CheckOrderItemResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.CHECKOUT_OFTEN_BUY_ITEM_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.CHECKOUT_OFTEN_BUY_ITEM_FAILURE);
            return;
        }

        // isSuccess is compared as text, so a numeric 1 in the JSON also passes because optString
        // turns it into "1".
        String isSuccess = response.optString("isSuccess");
        String errorCode = response.optString("errorCode");
        String errorMsg = response.optString("errorMsg");
        // MUCH_AUDIT_ERROR_04 单独回传 data 数据
        if (TextUtils.equals("MUCH_AUDIT_ERROR_04", errorCode)) {
            // optJSONObject gives null when data is missing or not an object, so the receiver may
            // get a null payload.
            sendMessage(response.optJSONObject("data"), ZsHandleMessage.CHECKOUT_AUDIT_PRODUCT);
        } else if ("1".equals(isSuccess) && TextUtils.isEmpty(errorCode)) {
            sendMessage(response, ZsHandleMessage.CHECKOUT_OFTEN_BUY_ITEM_SUCCESS);
        } else {
            sendMessage(errorMsg, ZsHandleMessage.CHECKOUT_OFTEN_BUY_ITEM_FAILURE);
        }
    }
}
