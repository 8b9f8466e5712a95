/*
 * Maps the JSON reply to saving an often-buy list onto SAVE_OFTEN_BUY_LIST_SUCCESS or
 * SAVE_OFTEN_BUY_LIST_FAILURE. Success needs both isSuccess equal to "1" and an empty errorCode.
 * Any failure from a non-null reply carries a text for the handler: a fixed message for code E07,
 * otherwise the server's errorMsg.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class SaveAsOftenBuyListResponse extends BaseDataResponse<JSONObject> {
    public SaveAsOftenBuyListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(ZsHandleMessage.SAVE_OFTEN_BUY_LIST_FAILURE);
    }

    @Override
    public void onResponse(JSONObject object) {
        if (object == null) {
            sendEmptyMessage(ZsHandleMessage.SAVE_OFTEN_BUY_LIST_FAILURE);
            return;
        }
        // optString returns an empty string for a missing key, so absent fields never throw here.
        String isSuccess = object.optString("isSuccess");
        String code = object.optString("errorCode");
        String msg = object.optString("errorMsg");
        // Example: isSuccess "1" with errorCode "E07" is not a success, because the code is
        // non-empty, so it falls to the E07 branch.
        if ("1".equals(isSuccess) && TextUtils.isEmpty(code)) {
            sendEmptyMessage(ZsHandleMessage.SAVE_OFTEN_BUY_LIST_SUCCESS);
        } else if ("E07".equals(code)) {
            sendMessage("常购订单仅支持普通商品", ZsHandleMessage.SAVE_OFTEN_BUY_LIST_FAILURE);
        } else {
            // msg is empty when the server sent no errorMsg, and it is posted as it is.
            sendMessage(msg, ZsHandleMessage.SAVE_OFTEN_BUY_LIST_FAILURE);
        }
    }
}
