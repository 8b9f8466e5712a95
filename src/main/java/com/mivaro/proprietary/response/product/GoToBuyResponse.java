/*
 * Handles the reply to an immediate-purchase request. When "isSuccess" is true, it sends the
 * boolean true with GO_TO_BUY_SUCCESS. When it is false, it sends GO_TO_BUY_FAILURE with one
 * payload, chosen in this order: a PublishReturnBean parsed from "publicInfo", a new bean holding
 * only the "errorMsg" text, or null.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.PublishReturnBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 立即购买
 */

public class GoToBuyResponse extends BaseDataResponse<JSONObject> {
    /**
     * 构造方法
     * @param mHandler Handler
     * @param requestData BaseCookieRequestData
     */
    public GoToBuyResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GO_TO_BUY_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null reply is handled before the try block, so it sends the failure code and leaves no
        // exception record.
        if(response == null){
            sendEmptyMessage(ZsHandleMessage.GO_TO_BUY_FAILURE);
            return;
        }
        try {
            // getBoolean throws when "isSuccess" is missing or cannot be read as a boolean. That
            // case lands in the catch, which records it and sends the failure code with no
            // payload.
            boolean success = response.getBoolean("isSuccess");
            if (success) {
                sendMessage(success,ZsHandleMessage.GO_TO_BUY_SUCCESS);
            } else {
                String result = JsonUtils.getValue(response, "publicInfo");
                if (!TextUtils.isEmpty(result)) {
                    PublishReturnBean publishReturnBean=JsonUtils.toSingleBean(result, PublishReturnBean.class);
                    sendMessage(publishReturnBean,ZsHandleMessage.GO_TO_BUY_FAILURE);
                }else {
                    // This branch is reached only when publicInfo is empty. The error text is
                    // wrapped in a new PublishReturnBean as its return message, so a failure
                    // payload is always a PublishReturnBean or null.
                    String errorMsg = JsonUtils.getValue(response, "errorMsg");
                    if(!TextUtils.isEmpty(errorMsg)){
                        PublishReturnBean publishReturnBean = new PublishReturnBean();
                        publishReturnBean.setReturnMsg(errorMsg);
                        sendMessage(publishReturnBean,ZsHandleMessage.GO_TO_BUY_FAILURE);
                    }else {
                        // When neither field is present, the failure still goes through
                        // sendMessage, with a null object.
                        sendMessage(null,ZsHandleMessage.GO_TO_BUY_FAILURE);
                    }

                }
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GO_TO_BUY_FAILURE);
        }
    }
}
