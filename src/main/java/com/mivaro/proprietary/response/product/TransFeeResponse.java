package com.mivaro.proprietary.response.product;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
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
        sendEmptyMessage(327712);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {

                boolean isSuccess = response.getBoolean("isSuccess");

                if (isSuccess && response.has("data")){

                    // data may be a nested object or a JSON string. getString gives its text
                    // either way, and that text is parsed again.
                    String data = response.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    String productInfoStr = dataObject.optString("resultList");
                    // resultList is read as text and mapped to TransFeeBean by Gson.
                    TransFeeBean mTransFeeBean = new Gson().fromJson(productInfoStr, TransFeeBean.class);
                    sendMessage(mTransFeeBean, 327705);

                } else if( response.has("resultMessage")){
                    String message = response.getString("resultMessage");
                    if (TextUtils.isEmpty(message)){
                        message = "";
                    }
                    if ("成功".equals(message)){
                        sendMessage(new TransFeeBean(), 327705);
                    }else {
                        sendMessage(message, 327712);
                    }
                } else{
                    // A reply with neither data nor resultMessage, a network error or any
                    // exception sends 327712 with no payload.
                    sendEmptyMessage(327712);
                }
            } else {
                sendEmptyMessage(327712);
            }
        } catch (Exception e) {
            sendEmptyMessage(327712);
            CommonUtils.setExceptionData(getClass()
                    .getSimpleName(), e);
        }
    }



}
