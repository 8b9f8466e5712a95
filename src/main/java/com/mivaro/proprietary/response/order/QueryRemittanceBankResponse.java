/*
 * Parses the raw string reply of a remittance-bank query into a RemittanceBank to check its
 * status. A status of exactly "1" sends the original JSON string, not the parsed object, with the
 * success code. Any other status sends the parsed error message with the failure code. A null
 * reply, a network error or any exception, such as a null bean or status, sends the failure code
 * with no payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.RemittanceBank;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;

public class QueryRemittanceBankResponse extends BaseDataResponse<String> {

    public QueryRemittanceBankResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.REMIT_BANK_FAILURE);
    }


    @Override
    public void onResponse(String response) {
        try {
            if (response != null) {
                RemittanceBank remittanceBank = GsonUtil.gsonToBean(response, RemittanceBank.class);
                // If parsing yields a null bean, or the bean has a null status, the resulting
                // exception is caught below and reported as a failure.
                String status = remittanceBank.getStatus();
                // The isEmpty test adds nothing beyond the equals check: only "1" passes.
                if (!status.isEmpty() && "1".equals(status)) {
                    sendMessage(response, ZsHandleMessage.REMIT_BANK_SUCCESS);
                } else {
                    sendMessage(remittanceBank.getErrorMsg(), ZsHandleMessage.REMIT_BANK_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.REMIT_BANK_FAILURE);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.REMIT_BANK_FAILURE);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
