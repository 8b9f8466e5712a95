/*
 * Reports whether deleting an often-buy item succeeded. isSuccess equal to 1 with an empty
 * errorCode sends DELETE_OFTEN_BUY_ITEM_SUCCESS with no payload; every other reply sends errorMsg
 * as DELETE_OFTEN_BUY_ITEM_FAILURE.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class DeleteOftenBuyItemResponse extends BaseDataResponse<JSONObject> {

    public DeleteOftenBuyItemResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.DELETE_OFTEN_BUY_ITEM_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.DELETE_OFTEN_BUY_ITEM_FAILURE);
            return;
        }

        // isSuccess is read as a number, so 1 and "1" both pass. A missing or non-numeric value
        // falls back to 0 and fails.
        int isSuccess = response.optInt("isSuccess", 0);
        String errorCode = response.optString("errorCode");
        String errorMsg = response.optString("errorMsg");
        if (isSuccess == 1 && TextUtils.isEmpty(errorCode)) {
            sendEmptyMessage(ZsHandleMessage.DELETE_OFTEN_BUY_ITEM_SUCCESS);
        } else {
            sendMessage(errorMsg, ZsHandleMessage.DELETE_OFTEN_BUY_ITEM_FAILURE);
        }
    }
}
