/*
 * Turns the account-audit batch list reply into handler messages. It posts
 * QUERY_ACCOUNT_AUDIT_LIST_SUCCESS only when the bean reports success and holds a non-empty
 * ZsUserBatchDTO list. Every other case posts the failure code with no payload.
 */
package com.mivaro.proprietary.response.accountaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class AccountAuditListResponse extends BaseDataResponse<AccountAuditListBean> {

    public AccountAuditListResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The shared logout and disabled-account check runs first, then the failure code is
        // posted.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_LIST_FAILURE);
    }

    @Override
    public void onResponse(AccountAuditListBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_LIST_FAILURE);
        } else if (!response.isIsSuccess() || response.getZsUserBatchDTOList() == null || response.getZsUserBatchDTOList().isEmpty()) {
            // A successful reply with a null or empty list lands here too, so an empty result
            // looks the same as an error.
            sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_LIST_FAILURE);
        } else {
            // The receiver gets the full bean and reads the list from it.
            sendMessage(response, ZsHandleMessage.QUERY_ACCOUNT_AUDIT_LIST_SUCCESS);
        }
    }
}
