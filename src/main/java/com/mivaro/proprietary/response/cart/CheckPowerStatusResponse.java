/*
 * Handles the permission status reply and passes its data object to the handler, stamped with the
 * caller's show-popup choice. Success sends the data object and a refusal sends the server's error
 * code. A network error, a null body or an exception sends a separate request-failure code with no
 * payload, so the receiver can tell a refused check from a failed request.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cart.CheckPowerStatusBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 权限状态判断
 */

public class CheckPowerStatusResponse extends BaseDataResponse<CheckPowerStatusBean> {
    /**
     * Defaults to false; setIsShowPop must be called before the response arrives to take effect.
     */
    private boolean isShowPop;

    public CheckPowerStatusResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    public void setIsShowPop(boolean isShowPop) {
        this.isShowPop = isShowPop;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.CHECK_POWER_STATUS_REQUEST_FAIL);
    }

    @Override
    public void onResponse(CheckPowerStatusBean response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    // A null data object is still sent under the success code, only without the
                    // flag set.
                    if (response.getData() != null) {
                        response.getData().setShow(isShowPop);
                    }
                    sendMessage(response.getData(), ZsHandleMessage.CHECK_POWER_STATUS_SUC);
                } else {
                    sendMessage(response.getErrorCode(), ZsHandleMessage.CHECK_POWER_STATUS_FAIL);

                }
            } else {
                sendEmptyMessage(ZsHandleMessage.CHECK_POWER_STATUS_REQUEST_FAIL);

            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.CHECK_POWER_STATUS_REQUEST_FAIL);
        }
    }
}
