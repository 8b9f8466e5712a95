/*
 * Handles the reply that fetches a phone number for a batch. On success it stamps the bean with
 * the batch number from setBatchNo before posting it. A refused reply is still posted whole under
 * the failure code.
 */
package com.mivaro.proprietary.response.accountmanager;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.accountmanager.GetPhoneNumberBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取手机号码
 */
public class GetPhoneNumberResponse extends BaseDataResponse<GetPhoneNumberBean> {

    public GetPhoneNumberResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    /**
     * Null until setBatchNo is called, and copied into the success bean as is.
     */
    private String mBatchNo;

    public void setBatchNo(String batchNo) {
        this.mBatchNo = batchNo;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The shared logout and disabled-account check runs before the failure code is posted.
        sendEmptyMessage(ZsHandleMessage.QUERY_GET_PHONE_NUMBER_FAILURE);
    }

    @Override
    public void onResponse(GetPhoneNumberBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_GET_PHONE_NUMBER_FAILURE);
        } else if (!response.isSuccess()) {
            // Unlike most siblings, a refused reply sends the whole bean as the failure payload,
            // so the receiver can read its details.
            sendMessage(response, ZsHandleMessage.QUERY_GET_PHONE_NUMBER_FAILURE);
        } else {
            // Changes the received bean in place so it carries the batch number the request was
            // made for.
            response.setBatchNo(mBatchNo);
            sendMessage(response, ZsHandleMessage.QUERY_GET_PHONE_NUMBER_SUCCESS);
        }
    }
}
