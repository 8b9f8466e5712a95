/*
 * Checks a bill list reply for success and non-empty data. On success it sends the whole
 * BillBaseListBean rather than only its list.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.BillBaseListBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 账单列表
 */
public class BillBaseListResponse extends BaseDataResponse<BillBaseListBean> {
    public BillBaseListResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.BILL_BASE_LIST_FAIL);
    }

    @Override
    public void onResponse(BillBaseListBean response) {
        try {
            if (null == response) {
                sendEmptyMessage(ZsHandleMessage.BILL_BASE_LIST_FAIL);
                return;
            }
            // A successful reply with a null or empty data list is still a failure and sends
            // errorMsg. For example, isSuccess true with zero items goes to BILL_BASE_LIST_FAIL.
            if (response.isIsSuccess() && null != response.getData() && !response.getData().isEmpty()) {
                sendMessage(response, ZsHandleMessage.BILL_BASE_LIST_SUC);
            } else {
                sendMessage(response.getErrorMsg(), ZsHandleMessage.BILL_BASE_LIST_FAIL);
            }
        } catch (Exception e) {
            // The failure code goes out without payload before the exception is logged under this
            // class name.
            sendEmptyMessage(ZsHandleMessage.BILL_BASE_LIST_FAIL);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
