package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(36899);
    }

    @Override
    public void onResponse(CommonModel response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    // Success sends the full model.
                    sendMessage(response, 36907);
                } else if ("RETURN_INVENTORY_CODE".equals(response.getErrorCode())) {
                    sendMessage(response.getInventoryNum(), 37899);
                } else {
                    sendMessage(response.getErrorMsg(), 36899);
                }
            } else {
                sendEmptyMessage(36899);
            }
        } catch (Exception e) {
            sendEmptyMessage(36899);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
