/*
 * Handles the logistics reply for a product. A successful bean is forwarded whole with
 * MSG_QUERY_LOGISTICSAGING_SUCCESS. A failed or null reply sends MSG_QUERY_LOGISTICSAGING_FAIL
 * carrying the productCode set through setProductCode, so the receiver gets the product along with
 * the failure.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.OrderLogisticBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class LogisticsAgingResponse extends BaseDataResponse<OrderLogisticBean> {
    /**
     * Product code attached to failure messages. It is null unless setProductCode was called
     * before the reply arrived.
     */
    private String productCode;

    public LogisticsAgingResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_QUERY_LOGISTICSAGING_FAIL);
    }

    @Override
    public void onResponse(OrderLogisticBean response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response,ZsHandleMessage.MSG_QUERY_LOGISTICSAGING_SUCCESS);
                } else {
                    // The server's failure details are not forwarded, only the stored product
                    // code.
                    sendMessage(productCode,ZsHandleMessage.MSG_QUERY_LOGISTICSAGING_FAIL);
                }

            } else {
                sendMessage(productCode, ZsHandleMessage.MSG_QUERY_LOGISTICSAGING_FAIL);

            }

        } catch (Exception e) {
            // Unlike the other failure paths, an exception sends the failure code without
            // productCode. The exception is recorded before the code is sent.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(),e);
            sendEmptyMessage(ZsHandleMessage.MSG_QUERY_LOGISTICSAGING_FAIL);
        }
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
