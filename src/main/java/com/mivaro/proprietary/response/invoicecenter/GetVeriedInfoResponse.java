/*
 * Fetches invoice check information and reduces it to INVOICE_VERIED_SUC with the nested DataBean,
 * or to INVOICE_VERIED_FAIL. The error code is checked before the data. A "0" code with null data
 * is therefore still reported as a failure carrying the error message.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceVeriedBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取校验信息
 */

public class GetVeriedInfoResponse extends BaseDataResponse<InvoiceVeriedBean> {
    public GetVeriedInfoResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Sent without payload; the server-side failure branches below attach the error message
        // instead.
        sendEmptyMessage(ZsHandleMessage.INVOICE_VERIED_FAIL);
    }

    @Override
    public void onResponse(InvoiceVeriedBean response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.INVOICE_VERIED_FAIL);
            return;
        }
        // A null error code never equals "0" under TextUtils.equals, so such a bean lands in the
        // outer failure branch.
        if (TextUtils.equals("0", response.getErrorCode())) {
            InvoiceVeriedBean.DataBean data = response.getData();
            // A "0" code alone is not enough, so the receiver of the success code always gets a
            // non-null DataBean.
            if(null == data){
                sendMessage(response.getErrorMsg(),ZsHandleMessage.INVOICE_VERIED_FAIL);
            }else{
                sendMessage(data, ZsHandleMessage.INVOICE_VERIED_SUC);
            }
        } else {
            sendMessage(response.getErrorMsg(), ZsHandleMessage.INVOICE_VERIED_FAIL);
        }
    }
}
