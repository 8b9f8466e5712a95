package com.mivaro.proprietary.response.accountaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditDetailListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class AccountAuditDetailListResponse extends BaseDataResponse<AccountAuditDetailListBean> {

    public AccountAuditDetailListResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Session handling runs first. The failure code is sent even after a "loginOut" error.
        super.onErrorResponse(error);
        sendEmptyMessage(328195);
    }

    @Override
    public void onResponse(AccountAuditDetailListBean response) {
        // Success needs isSuccess and a non-empty org list. A successful call with an empty list
        // is reported as failure.
        if (null == response) {
            sendEmptyMessage(328195);
        } else if (!response.isIsSuccess() || response.getZsUserOrgDTOList() == null || response.getZsUserOrgDTOList().isEmpty()) {
            sendEmptyMessage(328195);
        } else {
            sendMessage(response, 328196);
        }
    }
}
