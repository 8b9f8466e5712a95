/*
 * Takes the product parameter detail from a JSON reply and sends the "detailInfo" value as a
 * string with GET_PIC_DETAIL_PARAM_SUCCESS. A false or missing success flag, a missing detail
 * field, a null reply, an exception or a request error sends GET_PIC_DETAIL_PARAM_FAILURE.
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
 * 获取商品参数
 */

public class PicParamDetailResponse extends BaseDataResponse<JSONObject> {
    /**
     * 构造方法
     * @param mHandler Handler
     * @param requestData BaseCookieRequestData
     */
    public PicParamDetailResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_PIC_DETAIL_PARAM_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if(response != null){
                // getBoolean throws if "isSuccess" is absent, so that case is recorded through
                // setExceptionData before failing. A false flag or a missing "detailInfo" fails
                // quietly in the else branch. Because of short-circuit evaluation, the has check
                // runs only after a true flag.
                if(response.getBoolean("isSuccess") && response.has("detailInfo")){
                    // getString returns a non-string value in its text form, so the payload is
                    // always a String.
                    String detailInfo = response.getString("detailInfo");
                    sendMessage(detailInfo,ZsHandleMessage.GET_PIC_DETAIL_PARAM_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_PIC_DETAIL_PARAM_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_PIC_DETAIL_PARAM_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_PIC_DETAIL_PARAM_FAILURE);
        }
    }
}
