/*
 * Maps the reply to updating a cart product onto handler messages, with a different payload for
 * each outcome. Success sends the whole CommonModel. Error code RETURN_INVENTORY_CODE sends only
 * the inventory number, under a no-inventory code. Any other server failure sends errorMsg. A
 * network error, a null body or an exception sends the failure code with no payload.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.CommonModel;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class CartProductUpdateResponse extends BaseDataResponse<CommonModel> {

    public CartProductUpdateResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_UPDATE_PRODUCT_FAIL);
    }

    @Override
    public void onResponse(CommonModel response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    sendMessage(response, ZsHandleMessage.MSG_UPDATE_PRODUCT_SUCCESS);
                } else if ("RETURN_INVENTORY_CODE".equals(response.getErrorCode())) {
                    sendMessage(response.getInventoryNum(), ZsHandleMessage.MSG_UPDATE_PRODUCT_NO_INVENTORY);
                } else {
                    sendMessage(response.getErrorMsg(), ZsHandleMessage.MSG_UPDATE_PRODUCT_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_UPDATE_PRODUCT_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.MSG_UPDATE_PRODUCT_FAIL);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
