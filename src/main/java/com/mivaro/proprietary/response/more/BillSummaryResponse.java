/*
 * Handles the pending bill summary reply. It forwards the whole BillSummaryBean when isSuccess
 * holds and data is present, and otherwise sends its errorMsg.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.BillSummaryBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 待出账单
 */
public class BillSummaryResponse extends BaseDataResponse<BillSummaryBean> {


    public BillSummaryResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.BILL_SUMMARY_FAIL);
    }

    @Override
    public void onResponse(BillSummaryBean response) {
        try {
            if (null == response) {
                sendEmptyMessage(ZsHandleMessage.BILL_SUMMARY_FAIL);
                return;
            }
            // Unlike the list and detail replies, data here only has to be non-null; its contents
            // are not inspected.
            if (response.isIsSuccess() && null != response.getData()) {
                sendMessage(response, ZsHandleMessage.BILL_SUMMARY_SUC);
            } else {
                sendMessage(response.getErrorMsg(), ZsHandleMessage.BILL_SUMMARY_FAIL);
            }
        } catch (Exception e) {
            // Any exception sends the failure code without payload and is then logged under this
            // class name.
            sendEmptyMessage(ZsHandleMessage.BILL_SUMMARY_FAIL);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
