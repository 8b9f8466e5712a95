package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(24577);
    }

    @Override
    public void onResponse(BillSummaryBean response) {
        try {
            if (null == response) {
                sendEmptyMessage(24577);
                return;
            }
            // Unlike the list responses, only a non-null data object is required; its contents are
            // not checked.
            if (response.isIsSuccess() && null != response.getData()) {
                // The whole bean is sent on success.
                sendMessage(response, 24578);
            } else {
                sendMessage(response.getErrorMsg(), 24577);
            }
        } catch (Exception e) {
            // Notifies first and logs second, so logging cannot suppress the failure message.
            sendEmptyMessage(24577);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
