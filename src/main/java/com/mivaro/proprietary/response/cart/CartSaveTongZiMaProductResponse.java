/*
 * Handles the reply to saving the cart product, reading the success flag and error fields from the
 * raw JSON. A true flag and the error code RETURN_INVENTORY_CODE both send the empty success code.
 * Other server failures send errorMsg with the failure code. A network error, a null body or an
 * exception sends the failure code empty.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CartSaveTongZiMaProductResponse extends BaseDataResponse<JSONObject> {
    public CartSaveTongZiMaProductResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.SAVE_TONGZI_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // getBoolean throws when isSuccess is missing or is not a boolean, and the catch
                // block turns that into failure.
                boolean isSuccess = response.getBoolean("isSuccess");
                String errorCode = response.optString("errorCode");
                String errorMsg = response.optString("errorMsg");
                if (isSuccess) {
                    sendEmptyMessage(ZsHandleMessage.SAVE_TONGZI_SUC);
                } else {
                    if (TextUtils.equals("RETURN_INVENTORY_CODE", errorCode)) {
                        sendEmptyMessage(ZsHandleMessage.SAVE_TONGZI_SUC);
                    } else {
                        sendMessage(errorMsg, ZsHandleMessage.SAVE_TONGZI_FAIL);
                    }
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.SAVE_TONGZI_FAIL);
            }
        } catch (Exception e) {
            // The exception is recorded before the failure code is sent.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.SAVE_TONGZI_FAIL);
        }
    }
}
