/*
 * Handles the JSON reply for the report overview. When isSuccess reads true, the reply is parsed
 * into a PurchaseReportBean and sent with GET_PURCHASE_REPORT_INFO_SUCCESS. Otherwise, and on a
 * null body or a Volley error, GET_PURCHASE_REPORT_INFO_FAILURE is sent with no payload.
 */
package com.mivaro.proprietary.response.report;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.report.PurchaseReportBean;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 *  报表概览响应
 */
public class GetPurchaseViewResponse extends BaseDataResponse<JSONObject> {

    public GetPurchaseViewResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_PURCHASE_REPORT_INFO_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            // optBoolean treats a missing or non-boolean isSuccess as false instead of throwing.
            if (response.optBoolean("isSuccess")) {
                // The reply's full text is handed to Gson, so the bean's fields match the
                // top-level keys of the reply.
                PurchaseReportBean list = GsonUtil.gsonToBean(response.toString(), PurchaseReportBean.class);
                sendMessage(list, ZsHandleMessage.GET_PURCHASE_REPORT_INFO_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_PURCHASE_REPORT_INFO_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.GET_PURCHASE_REPORT_INFO_FAILURE);
        }
    }
}
