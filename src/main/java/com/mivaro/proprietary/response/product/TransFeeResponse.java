/*
 * Parses freight information into a TransFeeBean and sends it with CART_TRANSFEE_SUCCESS. The data
 * field is read as a string and parsed again as JSON, and then Gson maps its resultList onto
 * TransFeeBean. Without usable data, a resultMessage of "成功" still counts as success with an empty
 * bean. Any other message is sent as a String payload with CART_TRANSFEE_FAILURE. All remaining
 * cases send the failure code with no payload.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cart.TransFeeBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 *  获取运费信息
 */

public class TransFeeResponse extends BaseDataResponse<JSONObject> {

    public TransFeeResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.CART_TRANSFEE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {

                boolean isSuccess = response.getBoolean("isSuccess");

                // Both conditions are needed. With isSuccess false, the code falls to the
                // resultMessage branch even when data is present.
                if (isSuccess && response.has("data")){

                    String data = response.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    // optString yields "" when resultList is absent, and that text is handed to
                    // Gson unchanged.
                    String productInfoStr = dataObject.optString("resultList");
                    TransFeeBean mTransFeeBean = new Gson().fromJson(productInfoStr, TransFeeBean.class);
                    sendMessage(mTransFeeBean, ZsHandleMessage.CART_TRANSFEE_SUCCESS);

                } else if( response.has("resultMessage")){
                    String message = response.getString("resultMessage");
                    if (TextUtils.isEmpty(message)){
                        message = "";
                    }
                    // Any other text, including an empty message, is sent as the failure payload
                    // so that the receiver can display it.
                    if ("成功".equals(message)){
                        sendMessage(new TransFeeBean(), ZsHandleMessage.CART_TRANSFEE_SUCCESS);
                    }else {
                        sendMessage(message, ZsHandleMessage.CART_TRANSFEE_FAILURE);
                    }
                } else{
                    sendEmptyMessage(ZsHandleMessage.CART_TRANSFEE_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.CART_TRANSFEE_FAILURE);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.CART_TRANSFEE_FAILURE);
            CommonUtils.setExceptionData(getClass()
                    .getSimpleName(), e);
        }
    }



}
