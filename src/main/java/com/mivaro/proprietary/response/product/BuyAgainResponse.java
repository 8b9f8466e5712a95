/*
 * Maps the buy-again answer into an AddToCartAgainBean that carries showStatus and errorMsg. The
 * bean is sent with BUY_AGAIN_SUCCESS or BUY_AGAIN_FAILURE according to isSuccess, so receivers
 * can show the server text either way. Transport errors, a null body and exceptions send an empty
 * failure.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cart.AddToCartAgainBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 再次加购
 */
public class BuyAgainResponse extends BaseDataResponse<JSONObject> {
    public BuyAgainResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.BUY_AGAIN_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {

        if (json == null) {
            sendEmptyMessage(ZsHandleMessage.BUY_AGAIN_FAILURE);
            return;
        }
        try {
            // All three keys are read with throwing getters, so if isSuccess, showStatus or
            // errorMsg is missing, only an empty failure is sent, even when isSuccess is true.
            // getString converts non-string values, so a numeric showStatus 2 becomes "2".
            boolean isSuccess = json.getBoolean("isSuccess");
            String showStatus = json.getString("showStatus");
            String errorMsg = json.getString("errorMsg");

            AddToCartAgainBean shopAgainBean = new AddToCartAgainBean();
            shopAgainBean.setShowStatus(showStatus);
            shopAgainBean.setErrorMsg(errorMsg);

            if (isSuccess) {
                sendMessage(shopAgainBean, ZsHandleMessage.BUY_AGAIN_SUCCESS);
            } else {
                sendMessage(shopAgainBean, ZsHandleMessage.BUY_AGAIN_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.BUY_AGAIN_FAILURE);
        }
    }
}
