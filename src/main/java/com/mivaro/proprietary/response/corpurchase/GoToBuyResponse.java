/*
 * Handles the reply to a cart go-to-buy request. On success it sends the "batchNo" string as the
 * payload. On failure it sends "errorMsg". A null reply or a network error sends a bare
 * COR_PURCHASE_CART_GO_TO_BUY_FAILURE.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class GoToBuyResponse extends BaseDataResponse<JSONObject> {
    public GoToBuyResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_CART_GO_TO_BUY_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {
        // Returning early keeps the optBoolean and optString calls below from running on null.
        if (json == null) {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_CART_GO_TO_BUY_FAILURE);
            return;
        }

        if (json.optBoolean("success")) {
            // batchNo is not checked, so a successful reply without it still reports success with
            // "" as the payload.
            sendMessage(json.optString("batchNo"), ZsHandleMessage.COR_PURCHASE_CART_GO_TO_BUY_SUCCESS);
        } else {
            // errorMsg is "" when absent.
            sendMessage(json.optString("errorMsg"), ZsHandleMessage.COR_PURCHASE_CART_GO_TO_BUY_FAILURE);
        }
    }
}
