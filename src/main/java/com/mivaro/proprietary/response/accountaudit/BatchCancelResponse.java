package com.mivaro.proprietary.response.accountaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountaudit.BatchCancelBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class BatchCancelResponse extends BaseDataResponse<BatchCancelBean> {

    public BatchCancelResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Session handling runs first, then the failure code.
        super.onErrorResponse(error);
        sendEmptyMessage(328193);
    }


    @Override
    public void onResponse(BatchCancelBean response) {
        // Only isSuccess decides. A failed response sends no bean, just the empty failure code.
        if (null == response) {
            sendEmptyMessage(328193);
        } else if (response.isIsSuccess()) {
            sendMessage(response, 328194);
        } else {
            sendEmptyMessage(328193);
        }
    }
}
