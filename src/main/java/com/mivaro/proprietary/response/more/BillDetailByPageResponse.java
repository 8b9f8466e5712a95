/*
 * Validates a paged bill detail reply. Success needs isSuccess plus a non-null data object holding
 * a non-empty resultObject, and then the whole bean is sent to the caller.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.BillDetailBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 账单详情
 */
public class BillDetailByPageResponse extends BaseDataResponse<BillDetailBean> {


    public BillDetailByPageResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.BILL_DETAIL_FAIL);
    }

    @Override
    public void onResponse(BillDetailBean response) {
        try {
            if (null == response) {
                sendEmptyMessage(ZsHandleMessage.BILL_DETAIL_FAIL);
                return;
            }
            // The checks run left to right, so each getter is dereferenced only after its null
            // test. An empty page, such as zero rows in resultObject, counts as a failure and
            // sends errorMsg.
            if (response.isIsSuccess() && null != response.getData() && null != response.getData().getResultObject() && !response.getData().getResultObject().isEmpty()) {
                sendMessage(response, ZsHandleMessage.BILL_DETAIL_SUC);
            } else {
                sendMessage(response.getErrorMsg(), ZsHandleMessage.BILL_DETAIL_FAIL);
            }
        } catch (Exception e) {
            // Exceptions become BILL_DETAIL_FAIL with no payload and are then logged under this
            // class name.
            sendEmptyMessage(ZsHandleMessage.BILL_DETAIL_FAIL);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
