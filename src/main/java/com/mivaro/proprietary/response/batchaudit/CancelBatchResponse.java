package com.mivaro.proprietary.response.batchaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.batchaudit.CancelBatchBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * @description 采购订单审核取消
 */
public class CancelBatchResponse extends BaseDataResponse<CancelBatchBean> {
    public CancelBatchResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328056);
    }

    @Override
    public void onResponse(CancelBatchBean response) {
        if (response == null) {
            sendEmptyMessage(328056);
        } else {
            if (response.isIsSuccess()) {
                sendEmptyMessage(328057);
            } else {
                // Failure carries the server message, while null replies and network errors send
                // 328056 with no payload, so receivers must allow a missing object.
                sendMessage(response.getResponseMsg(), 328056);
            }
        }
    }
}
