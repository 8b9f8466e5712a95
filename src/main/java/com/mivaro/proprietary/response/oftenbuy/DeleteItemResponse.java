/*
 * Reports whether an item delete succeeded. isSuccess "1" with an empty errorCode sends
 * OFTEN_DELETE_ITEM_SUCCESS with no payload. Any other reply sends errorMsg as
 * OFTEN_DELETE_ITEM_FAILURE, and a null reply or network error sends that code without data.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class DeleteItemResponse extends BaseDataResponse<JSONObject> {

    public DeleteItemResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.OFTEN_DELETE_ITEM_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.OFTEN_DELETE_ITEM_FAILURE);
            return;
        }

        String isSuccess = response.optString("isSuccess");
        String errorCode = response.optString("errorCode");
        String errorMsg = response.optString("errorMsg");
        // A missing errorCode reads as empty, so isSuccess "1" alone succeeds; a value such as
        // "true" or "01" fails the exact string check.
        if ("1".equals(isSuccess) && TextUtils.isEmpty(errorCode)) {
            sendEmptyMessage(ZsHandleMessage.OFTEN_DELETE_ITEM_SUCCESS);
        } else {
            sendMessage(errorMsg, ZsHandleMessage.OFTEN_DELETE_ITEM_FAILURE);
        }
    }
}
