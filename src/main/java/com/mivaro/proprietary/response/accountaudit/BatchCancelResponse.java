/*
 * Reports a batch cancel request as QUERY_ACCOUNT_AUDIT_REJECT_SUCCESS or
 * QUERY_ACCOUNT_AUDIT_REJECT_FAILURE. The choice rests only on the bean's success flag and a null
 * check.
 */
package com.mivaro.proprietary.response.accountaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountaudit.BatchCancelBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class BatchCancelResponse extends BaseDataResponse<BatchCancelBean> {

    public BatchCancelResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The shared logout and disabled-account check runs before the failure code is posted.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_REJECT_FAILURE);
    }


    @Override
    public void onResponse(BatchCancelBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_REJECT_FAILURE);
        } else if (response.isIsSuccess()) {
            // No content is checked beyond the flag; the bean is forwarded as received.
            sendMessage(response, ZsHandleMessage.QUERY_ACCOUNT_AUDIT_REJECT_SUCCESS);
        } else {
            // The failure carries no payload, so any message from the server is not passed on.
            sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_REJECT_FAILURE);
        }
    }
}
