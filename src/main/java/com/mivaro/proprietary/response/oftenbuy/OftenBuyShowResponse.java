/*
 * Extracts the nested Cart2SeparteCommonParamBean from an OftenBuyShowBean and sends it as
 * OFTEN_BUY_SHOW_SUCCESS. A null reply, a missing nested bean or a network error yields
 * OFTEN_BUY_SHOW_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyShowBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class OftenBuyShowResponse extends BaseDataResponse<OftenBuyShowBean> {

    public OftenBuyShowResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.OFTEN_BUY_SHOW_FAILURE);
    }

    @Override
    public void onResponse(OftenBuyShowBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.OFTEN_BUY_SHOW_FAILURE);
            return;
        }

        // No status field is checked here; whether this nested object is present is all that
        // decides success.
        OftenBuyShowBean.Cart2SeparteCommonParamBean bean = response.getCart2SeparteCommonParam();
        if (bean == null) {
            sendEmptyMessage(ZsHandleMessage.OFTEN_BUY_SHOW_FAILURE);
        } else {
            sendMessage(bean, ZsHandleMessage.OFTEN_BUY_SHOW_SUCCESS);
        }
    }
}
