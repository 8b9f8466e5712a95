/*
 * Handles the reply to a reject-product request, already parsed into a RejectOrderBean. It
 * forwards either the bean's item list under the success code or the server's message under the
 * failure code to the constructor's handler. Network errors and null bodies produce an empty
 * failure message.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.RejectOrderBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class RejectProductResponse extends BaseDataResponse<RejectOrderBean> {
    public RejectProductResponse(Handler handler, BaseCookieRequestData cookieRequestData) {
        super(handler, cookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.REJECT_PRODUCT_RESPONSE_Fail);
    }

    @Override
    public void onResponse(RejectOrderBean response) {
        if (response != null) {
            final String responseMsg = response.getResponseMsg();
            final boolean isSuccess = response.isSuccess();
            if (isSuccess) {
                RejectOrderBean.DataBean data = response.getData();
                // A reply flagged as successful still counts as a failure when it has no data, no
                // item list or an empty list. The return keeps the success send below from calling
                // getItemList on null data.
                boolean productIsEmpty = (data == null || data.getItemList() == null || data.getItemList().isEmpty());
                if (productIsEmpty) {
                    sendMessage(responseMsg, ZsHandleMessage.REJECT_PRODUCT_RESPONSE_Fail);
                    return;
                }
                // On success the receiver gets only the list, not the whole bean, so responseMsg
                // is not passed along.
                sendMessage(data.getItemList(), ZsHandleMessage.REJECT_PRODUCT_RESPONSE_SUC);
            } else {
                sendMessage(responseMsg, ZsHandleMessage.REJECT_PRODUCT_RESPONSE_Fail);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.REJECT_PRODUCT_RESPONSE_Fail);
        }
    }
}
