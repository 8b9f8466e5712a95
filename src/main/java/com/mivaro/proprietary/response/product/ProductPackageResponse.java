/*
 * Takes the packing-list remarks from a successful reply and sends them as a string with
 * GET_PRODUCR_PACKAGE_SUCCESS. Every failure path sends GET_PRODUCR_PACKAGE_FAILURE with no
 * payload. The failure paths are a Volley error, a null reply, isSuccess false, and any JSON
 * lookup that throws.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 商品页面 获取包装清单信息
 */

public class ProductPackageResponse extends BaseDataResponse<JSONObject> {
    public ProductPackageResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.GET_PRODUCR_PACKAGE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                boolean isSuccess = response.getBoolean("isSuccess");
                if (isSuccess) {
                    // There is no has() check before this read. If isSuccess is true but
                    // packingListRemarks is missing, getString throws and the catch reports
                    // failure instead of success.
                    String info = response.getString("packingListRemarks");
                    sendMessage(info, ZsHandleMessage.GET_PRODUCR_PACKAGE_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_PRODUCR_PACKAGE_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_PRODUCR_PACKAGE_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass()
                    .getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_PRODUCR_PACKAGE_FAILURE);
        }
    }

}
