/*
 * Validates the account-manager list reply, whose success flag is the string "1", and on success
 * forwards only its inner data bean. On failure the server's error message is the payload; a null
 * reply or transport error sends the failure code alone.
 */
package com.mivaro.proprietary.response.accountmanager;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountmanager.AccountListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.List;

public class AccountListResponse extends BaseDataResponse<AccountListBean> {

    public AccountListResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The shared logout and disabled-account check runs first, then the payload-free failure
        // is posted.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_MANAGER_LIST_FAILURE);
    }

    @Override
    public void onResponse(AccountListBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_MANAGER_LIST_FAILURE);
        } else {
            String isSuccess = response.getIsSuccess();
            String errorCode = response.getErrorCode();
            String errorMsg = response.getErrorMsg();
            AccountListBean.DataBean dataBean = response.getData();
            // dataList stays null when data is absent, so the combined test below treats that as
            // failure without a separate branch.
            List<AccountListBean.DataBean.DataListBean> dataList = null;

            if (dataBean != null) {
                dataList = dataBean.getDataList();
            }

            // Success needs all four: isSuccess exactly "1", a null or empty errorCode, a data
            // bean, and a non-empty list. For example, isSuccess "1", errorCode "" and 3 items
            // succeed, while errorCode "E01" or 0 items fail.
            if (!"1".equals(isSuccess)
                    || !TextUtils.isEmpty(errorCode)
                    || dataBean == null
                    || dataList == null || dataList.isEmpty()) {
                // errorMsg may be null; it is sent as is.
                sendMessage(errorMsg, ZsHandleMessage.QUERY_ACCOUNT_MANAGER_LIST_FAILURE);
            } else {
                // Only the DataBean is sent, not the outer response with its flags.
                sendMessage(dataBean, ZsHandleMessage.QUERY_ACCOUNT_MANAGER_LIST_SUCCESS);
            }
        }
    }
}
