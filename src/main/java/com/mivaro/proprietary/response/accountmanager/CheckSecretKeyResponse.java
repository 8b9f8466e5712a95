/*
 * Checks a secret-key verification reply. On success it copies in the multi-batch number and key
 * given to setParams, so the receiver gets the checked key along with the result. On failure it
 * sends the server's errorMsg.
 */
package com.mivaro.proprietary.response.accountmanager;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountmanager.AccouCheckSecretBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 校验密钥
 */
public class CheckSecretKeyResponse extends BaseDataResponse<AccouCheckSecretBean> {

    public CheckSecretKeyResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    /**
     * Held only to be copied into a successful reply; both stay null if setParams is never called
     * before the reply arrives.
     */
    private String multiBatchNo;
    private String secretKey;

    public void setParams(String multiBatchNo, String secretKey) {
        this.multiBatchNo = multiBatchNo;
        this.secretKey = secretKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The shared logout and disabled-account check runs before the payload-free failure is
        // posted.
        sendEmptyMessage(ZsHandleMessage.QUERY_CHECK_SECRET_KEY_FAILURE);
    }

    @Override
    public void onResponse(AccouCheckSecretBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_CHECK_SECRET_KEY_FAILURE);
        } else {
            String isSuccess = response.getIsSuccess();
            String errorCode = response.getErrorCode();
            String errorMsg = response.getErrorMsg();

            // Fails when isSuccess is anything but "1" or errorCode is non-empty; for example,
            // isSuccess "1" with errorCode "" passes.
            if (!"1".equals(isSuccess)
                    || !TextUtils.isEmpty(errorCode)) {
                sendMessage(errorMsg, ZsHandleMessage.QUERY_CHECK_SECRET_KEY_FAILURE);
            } else {
                // The bean is changed in place before sending, so it carries the caller's values
                // next to the server's fields.
                response.setMultiBatchNo(multiBatchNo);
                response.setSecretKey(secretKey);
                sendMessage(response, ZsHandleMessage.QUERY_CHECK_SECRET_KEY_SUCCESS);
            }
        }
    }
}
