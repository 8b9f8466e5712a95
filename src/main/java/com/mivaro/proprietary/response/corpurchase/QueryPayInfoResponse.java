/*
 * Receives an already parsed QueryPayInfoBean rather than raw JSON. It forwards the bean with the
 * success code only when isSuccess() is true and getData() is non-null. A null bean, a false flag,
 * missing data or a Volley error each send an empty failure message, so the receiver gets no error
 * text.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.QueryPayInfoBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class QueryPayInfoResponse extends BaseDataResponse<QueryPayInfoBean> {

    public QueryPayInfoResponse(final Handler handler,
                                final BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMIT_QUERY_PAY_INFO_FAILURE);
    }

    @Override
    public void onResponse(QueryPayInfoBean payInfoBean) {
        if (payInfoBean == null) {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMIT_QUERY_PAY_INFO_FAILURE);
        } else if (payInfoBean.isSuccess() && payInfoBean.getData() != null) {
            // The payload is the whole bean, not just its data.
            sendMessage(payInfoBean, ZsHandleMessage.COR_PURCHASE_SUBMIT_QUERY_PAY_INFO_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMIT_QUERY_PAY_INFO_FAILURE);
        }
    }
}
