/*
 * Turns the account-audit detail list reply into handler messages. It posts
 * QUERY_ACCOUNT_AUDIT_DETAIL_LIST_SUCCESS only when the bean reports success and carries a
 * non-empty ZsUserOrgDTO list. Every other case, including transport errors, posts the matching
 * failure code with no payload.
 */
package com.mivaro.proprietary.response.accountaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditDetailListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class AccountAuditDetailListResponse extends BaseDataResponse<AccountAuditDetailListBean> {

    public AccountAuditDetailListResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs the shared logout and disabled-account check before the failure code is posted.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_DETAIL_LIST_FAILURE);
    }

    @Override
    public void onResponse(AccountAuditDetailListBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_DETAIL_LIST_FAILURE);
        } else if (!response.isIsSuccess() || response.getZsUserOrgDTOList() == null || response.getZsUserOrgDTOList().isEmpty()) {
            // An empty list is treated as failure, so the receiver cannot tell "no records" apart
            // from a failed query.
            sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_AUDIT_DETAIL_LIST_FAILURE);
        } else {
            // The whole bean is the payload, not just its list.
            sendMessage(response, ZsHandleMessage.QUERY_ACCOUNT_AUDIT_DETAIL_LIST_SUCCESS);
        }
    }
}
