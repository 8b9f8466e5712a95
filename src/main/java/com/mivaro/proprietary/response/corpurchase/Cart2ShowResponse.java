/*
 * Takes the parsed Cart2ShowBean for the submit-show step and reports success only when the bean,
 * its success flag and its data part are all present. On success it sends the whole bean as the
 * payload. Every failure, including a network error, sends COR_PURCHASE_SUBMIT_SHOW_FAILURE
 * without any message text.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.Cart2ShowBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class Cart2ShowResponse extends BaseDataResponse<Cart2ShowBean> {
    public Cart2ShowResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMIT_SHOW_FAILURE);
    }

    @Override
    public void onResponse(Cart2ShowBean data) {
        // A null bean ends here, so the checks below can call its getters.
        if (data == null) {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMIT_SHOW_FAILURE);
            return;
        }
        if (data.isSuccess() && data.getData() != null) {
            // The whole wrapper is sent, not just getData(), so the receiver reads the data part
            // itself.
            sendMessage(data, ZsHandleMessage.COR_PURCHASE_SUBMIT_SHOW_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMIT_SHOW_FAILURE);
        }
    }
}
