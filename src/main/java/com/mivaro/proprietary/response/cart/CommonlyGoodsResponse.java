package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * Turns the commonly-bought goods reply into handler messages. 36902 carries the recommend list,
 * and 36903 signals any failure.
 */
public class CommonlyGoodsResponse extends BaseDataResponse<CommonlyGoods> {
    public CommonlyGoodsResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(36903);
    }

    @Override
    public void onResponse(CommonlyGoods response) {
        // A null reply, an unsuccessful reply and a thrown exception all end in 36903. Only the
        // unsuccessful case carries the server's error text.
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response.getRecommendList(), 36902);
                } else {
                    sendMessage(response.getErrMsg(), 36903);
                }
            } else {
                sendEmptyMessage(36903);
            }
        } catch (Exception e) {
            sendEmptyMessage(36903);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
