/*
 * Handles the Volley result of the sub-user list request and turns it into Handler messages.
 * ALL_SUB_USER_LIST_SUC, carrying the bean, is sent only when isSuccess is "1" and the user map
 * has entries. Every other outcome sends ALL_SUB_USER_LIST_FAIL: with the server's error message
 * for a failure flag or an empty map, and as an empty message for a network error, a null body or
 * an exception.
 */
package com.mivaro.proprietary.ui.more.orderreport;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.AllSubUserNewBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.Map;

public class QueryOrderReportResponse extends BaseDataResponse<AllSubUserNewBean> {
    public QueryOrderReportResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
    }

    @Override
    public void onResponse(AllSubUserNewBean response) {

        Log.d("xxx","QueryOrderReportResponse is: " + (response == null ? null : response.getClass().getName()));
        try {
            if (response == null) {
                sendEmptyMessage(ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
                return;
            }

            // Any value other than "1", including null, counts as failure.
            if (TextUtils.equals("1", response.getIsSuccess())) {//成功的情况
                Map userMap = response.getUserMap();
                if (userMap != null && !userMap.isEmpty()) { //有数据
                    sendMessage(response, ZsHandleMessage.ALL_SUB_USER_LIST_SUC);
                } else {
                    sendMessage(response.getErrorMsg(), ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
                }
            } else {
                sendMessage(response.getErrorMsg(), ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }

}
