package com.mivaro.proprietary.response.accountaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountaudit.BatchConfirmBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class BatchConfirmResponse extends BaseDataResponse<BatchConfirmBean> {

    public BatchConfirmResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328089);
    }

    /**
     * Failure code 328089 carries either nothing (null body or network error) or the server
     * message text, so the receiver must handle both.
     */
    @Override
    public void onResponse(BatchConfirmBean response) {
        if (null == response) {
            sendEmptyMessage(328089);
        } else if (response.isIsSuccess()) {
            sendMessage(response, 328192);
        } else {
            sendMessage(response.getResponseMsg(), 328089);
        }
    }
}
