package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.OrderLogisticBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * productCode should be set by the caller. Both failure paths in onResponse echo it back with
 * 32776 so the handler knows which product's lookup failed.
 */
public class LogisticsAgingResponse extends BaseDataResponse<OrderLogisticBean> {
    private String productCode;

    public LogisticsAgingResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(32776);
    }

    @Override
    public void onResponse(OrderLogisticBean response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response,32775);
                } else {
                    sendMessage(productCode,32776);
                }

            } else {
                sendMessage(productCode, 32776);

            }

        } catch (Exception e) {
            // An exception sends 32776 without the productCode, unlike the other failure paths.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(),e);
            sendEmptyMessage(32776);
        }
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
