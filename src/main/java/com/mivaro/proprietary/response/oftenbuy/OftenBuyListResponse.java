/*
 * Forwards the whole OftenBuyListBean, not just its data, as QUERY_OFTEN_BUY_LIST_SUCCESS when
 * isSuccess is "1", errorCode is empty and data is present. Every other outcome sends the failure
 * code with no text.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class OftenBuyListResponse extends BaseDataResponse<OftenBuyListBean> {

    public OftenBuyListResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_OFTEN_BUY_LIST_FAILURE);
    }

    @Override
    public void onResponse(OftenBuyListBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.QUERY_OFTEN_BUY_LIST_FAILURE);
            return;
        }

        String isSuccess = response.getIsSuccess();
        String errorCode = response.getErrorCode();
        // All three checks must hold. For example, isSuccess "1" with data but errorCode "E1"
        // fails, and that errorCode is dropped rather than passed on.
        if ("1".equals(isSuccess) && TextUtils.isEmpty(errorCode) && response.getData() != null) {
            sendMessage(response, ZsHandleMessage.QUERY_OFTEN_BUY_LIST_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_OFTEN_BUY_LIST_FAILURE);
        }
    }
}
