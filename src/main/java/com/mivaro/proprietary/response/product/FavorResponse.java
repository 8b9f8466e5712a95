/*
 * Reports the result of a favourite action by sending the parsed FavorBean itself with
 * FAVOR_SUCCESS or FAVOR_FAILURE, according to its success flag. A null bean is replaced by a
 * fresh FavorBean, and an exception resends the received bean, so every failure from onResponse
 * carries a bean. Only transport errors send an empty FAVOR_FAILURE.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.favor.FavorBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 收藏
 */
public class FavorResponse extends BaseDataResponse<FavorBean> {
    public FavorResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.FAVOR_FAILURE);
    }

    @Override
    public void onResponse(FavorBean json) {
        if (json == null) {
            sendMessage(new FavorBean(), ZsHandleMessage.FAVOR_FAILURE);
            return;
        }
        try {
            boolean isSuccess = json.isSuccess();
            if (isSuccess) {
                // Both branches send the same object; only the message code tells the outcome.
                sendMessage(json, ZsHandleMessage.FAVOR_SUCCESS);
            } else {
                sendMessage(json, ZsHandleMessage.FAVOR_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendMessage(json, ZsHandleMessage.FAVOR_FAILURE);
        }
    }
}
