/*
 * Reports the outcome of an often-buy quantity update. Success is sent without payload when
 * isSuccess is "1" and the error message is empty. Otherwise a failure is sent that carries the
 * whole bean, so the handler can read its fields.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.oftenbuy.UpdateNumBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class UpdateQuantityResponse extends BaseDataResponse<UpdateNumBean> {
    public UpdateQuantityResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(ZsHandleMessage.OFTEN_UPDATE_QUANTITY_FAILURE);
    }

    @Override
    public void onResponse(UpdateNumBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.OFTEN_UPDATE_QUANTITY_FAILURE);
            return;
        }
        String isSuccess = response.getIsSuccess();
        // The local is named code but holds the error message, not an error code. Any non-empty
        // text turns an isSuccess of "1" into a failure.
        String code = response.getErrorMsg();
        if ("1".equals(isSuccess) && TextUtils.isEmpty(code)) {
            sendEmptyMessage(ZsHandleMessage.OFTEN_UPDATE_QUANTITY_SUCCESS);
        } else {
            // Unlike the null case above, this failure includes the bean as payload.
            sendMessage(response, ZsHandleMessage.OFTEN_UPDATE_QUANTITY_FAILURE);
        }
    }
}
