/*
 * Handles the reply to adding a recommended extended warranty to the cart. The publicInfo string
 * from the raw JSON is parsed with Gson into a PublicInfoDetailBean, and its return code picks one
 * of three outcomes: success with the return message, a separate E001 code with no payload, or
 * failure with the return message.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cart.PublicInfoDetailBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 推荐延保-----加入购物车
 */

public class AddWarrantyResponse extends BaseDataResponse<JSONObject> {
    public AddWarrantyResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_ADD_WARRANTY_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // optString gives an empty string when publicInfo is absent; Gson then yields no
                // bean, the getter call below throws, and the catch block reports failure.
                String publicInfoStr = response.optString("publicInfo");
                Gson gson = new Gson();
                PublicInfoDetailBean publicInfo = gson.fromJson(publicInfoStr, PublicInfoDetailBean.class);
                String returnCode = publicInfo.getReturnCode();
                String returnMsg = publicInfo.getReturnMsg();
                // Return code "0" means success; comparing from the literal keeps a null code from
                // throwing.
                if ("0".equals(returnCode)) {
                    sendMessage(returnMsg, ZsHandleMessage.MSG_ADD_WARRANTY_SUCCESS);
                } else if ("E001".equals(returnCode)) {
                    sendEmptyMessage(ZsHandleMessage.ADD_WARRANTY_E001);
                } else {
                    sendMessage(returnMsg, ZsHandleMessage.MSG_ADD_WARRANTY_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_ADD_WARRANTY_FAIL);
            }
        } catch (Exception e) {
            // Any parse or access error is reported as failure and also recorded through
            // setExceptionData under the class name.
            sendEmptyMessage(ZsHandleMessage.MSG_ADD_WARRANTY_FAIL);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
