/*
 * Checks a batch status reply and, on success, stamps it with the share flag and batch number
 * stored earlier by setParams, so the receiver knows which request it answers. A failure sends the
 * server's errorMsg; a null reply or transport error sends the failure code alone.
 */
package com.mivaro.proprietary.response.accountmanager;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountmanager.AccountBatchStatusBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 账号状态查询
 */

public class AccountStatusResponse extends BaseDataResponse<AccountBatchStatusBean> {

    /**
     * These default to false and null, so setParams must be called before the reply arrives or the
     * success bean carries the defaults.
     */
    private boolean isShare;
    private String batchNO;

    public void setParams(boolean isShare, String batchNO) {
        this.isShare = isShare;
        this.batchNO = batchNO;
    }

    public AccountStatusResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_BATCH_STATUS_FAILURE);
    }

    @Override
    public void onResponse(AccountBatchStatusBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_ACCOUNT_BATCH_STATUS_FAILURE);
        } else {
            String isSuccess = response.getIsSuccess();
            String errorCode = response.getErrorCode();
            String errorMsg = response.getErrorMsg();

            // Fails when isSuccess is anything but "1" or errorCode is non-empty; no data content
            // is checked here.
            if (!"1".equals(isSuccess)
                    || !TextUtils.isEmpty(errorCode)) {
                sendMessage(errorMsg, ZsHandleMessage.QUERY_ACCOUNT_BATCH_STATUS_FAILURE);
            } else {
                // The received bean is changed in place before it is sent.
                response.setShare(isShare);
                response.setBatchNo(batchNO);
                sendMessage(response, ZsHandleMessage.QUERY_ACCOUNT_BATCH_STATUS_SUCCESS);
            }
        }
    }
}
