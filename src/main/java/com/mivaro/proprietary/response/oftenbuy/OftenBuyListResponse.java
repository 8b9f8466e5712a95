package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(328009);
    }

    @Override
    public void onResponse(OftenBuyListBean response) {
        if (response == null) {
            sendEmptyMessage(328009);
            return;
        }

        String isSuccess = response.getIsSuccess();
        String errorCode = response.getErrorCode();
        // All three must hold: isSuccess "1", an empty errorCode and non-null data. The whole bean
        // is sent, and failures carry no error text.
        if ("1".equals(isSuccess) && TextUtils.isEmpty(errorCode) && response.getData() != null) {
            sendMessage(response, 328008);
        } else {
            sendEmptyMessage(328009);
        }
    }
}
