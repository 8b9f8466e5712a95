/*
 * Prepares an order-review reply for the UI. On success, each OrderBean in the nested result list
 * is initialised with initVirtualGoods and initSignFlag, and then the whole OrderReviewBean is
 * posted as MSG_PERSONAL_ORDERLIST_SUCCESS. An unsuccessful reply posts its error message string
 * as MSG_PERSONAL_ORDERLIST_FAIL. A null body, a network error or an exception posts an empty fail
 * message.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.more.OrderReviewBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.List;

public class PersonalOrderReviewResponse extends BaseDataResponse<OrderReviewBean> {

    public PersonalOrderReviewResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_ORDERLIST_FAIL);
    }

    @Override
    public void onResponse(OrderReviewBean response) {
        try {
            if (response != null) {
                boolean isSuccess = response.isSuccess();
                String errorMsg = response.getErrorMsg();
                if (isSuccess) {
                    // The chain getData().getData().getResultObject() is not null-checked. A
                    // missing level or a null list throws here, and the catch records the
                    // exception and sends an empty fail message.
                    List<OrderBean> orderBeanList = response.getData().getData().getResultObject();
                    for (OrderBean orderBean : orderBeanList) {
                        // Both init calls run before sendMessage, so the handler receives orders
                        // that are already prepared.
                        orderBean.initVirtualGoods();
                        orderBean.initSignFlag();
                    }
                    sendMessage(response, ZsHandleMessage.MSG_PERSONAL_ORDERLIST_SUCCESS);
                } else {
                    sendMessage(errorMsg, ZsHandleMessage.MSG_PERSONAL_ORDERLIST_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_ORDERLIST_FAIL);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_ORDERLIST_FAIL);
        }
    }
}
