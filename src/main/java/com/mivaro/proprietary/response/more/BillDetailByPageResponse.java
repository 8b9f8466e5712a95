package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(24581);
    }

    @Override
    public void onResponse(BillDetailBean response) {
        try {
            if (null == response) {
                sendEmptyMessage(24581);
                return;
            }
            // Success needs the flag and a non-null data object whose resultObject is non-null and
            // non-empty. An empty page is reported as failure 24581.
            if (response.isIsSuccess() && null != response.getData() && null != response.getData().getResultObject() && !response.getData().getResultObject().isEmpty()) {
                // The whole bean is sent, not the extracted result list.
                sendMessage(response, 24582);
            } else {
                sendMessage(response.getErrorMsg(), 24581);
            }
        } catch (Exception e) {
            // Notifies first and logs second, so logging cannot suppress the failure message.
            sendEmptyMessage(24581);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
