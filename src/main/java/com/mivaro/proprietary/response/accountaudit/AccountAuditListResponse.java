package com.mivaro.proprietary.response.accountaudit;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class AccountAuditListResponse extends BaseDataResponse<AccountAuditListBean> {

    public AccountAuditListResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Session handling runs first. The failure code is sent even after a "loginOut" error.
        super.onErrorResponse(error);
        sendEmptyMessage(328087);
    }

    @Override
    public void onResponse(AccountAuditListBean response) {
        // Success needs isSuccess and a non-empty batch list. An empty list counts as failure.
        if (null == response) {
            sendEmptyMessage(328087);
        } else if (!response.isIsSuccess() || response.getZsUserBatchDTOList() == null || response.getZsUserBatchDTOList().isEmpty()) {
            sendEmptyMessage(328087);
        } else {
            sendMessage(response, 328088);
        }
    }
}
