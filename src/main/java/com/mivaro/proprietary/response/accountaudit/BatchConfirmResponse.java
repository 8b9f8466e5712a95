/*
 * Reports a batch confirm request as QUERY_ACCOUNT_AUDIT_PASS_SUCCESS or
 * QUERY_ACCOUNT_AUDIT_PASS_FAILURE, based on a null check and the bean's success flag.
 */
package com.mivaro.proprietary.response.accountaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountaudit.BatchConfirmBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class BatchConfirmResponse extends BaseDataResponse<BatchConfirmBean> {

    public BatchConfirmResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The shared logout and disabled-account check runs before the failure code is posted.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_PASS_FAILURE);
    }

    @Override
    public void onResponse(BatchConfirmBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_PASS_FAILURE);
        } else if (response.isIsSuccess()) {
            sendMessage(response, ZsHandleMessage.QUERY_ACCOUNT_AUDIT_PASS_SUCCESS);
        } else {
            // Unlike BatchCancelResponse, a refused confirm sends the bean's response message as
            // the failure payload, so the receiver can show it. Null and transport failures send
            // none.
            sendMessage(response.getResponseMsg(), ZsHandleMessage.QUERY_ACCOUNT_AUDIT_PASS_FAILURE);
        }
    }
}
