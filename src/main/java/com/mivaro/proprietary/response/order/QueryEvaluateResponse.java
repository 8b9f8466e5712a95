/*
 * Converts the list of orders available for a follow-up review into OrderReviewWithAgainDto
 * objects and posts them. The reply must carry MsgCode "1". A transport error, a null reply, any
 * other code, or an exception while converting posts QUERY_EVALUATE_AGAIN_FAILD with no payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.evaluatewait.model.OrderReviewWithAgainDto;

import org.json.JSONObject;

public class QueryEvaluateResponse extends BaseDataResponse<JSONObject> {

    public QueryEvaluateResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.QUERY_EVALUATE_AGAIN_FAILD);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {

        try {
            if (jsonObject != null) {
                // optString yields an empty string for a missing key, which fails the check below.
                String sendErrorCode = jsonObject.optString("MsgCode");
                if (!TextUtils.isEmpty(sendErrorCode) && "1".equals(sendErrorCode)) {
                    // JsonUtils converts the array found under list, and any exception it raises
                    // is caught below and reported as a failure.
                    sendMessage(JsonUtils.toListBeanNoKey(jsonObject.optJSONArray("list"), OrderReviewWithAgainDto.class), ZsHandleMessage.QUERY_EVALUATE_AGAIN_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_EVALUATE_AGAIN_FAILD);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_EVALUATE_AGAIN_FAILD);
            }
        } catch (Exception e) {
            // The exception is logged first, then the failure is posted.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.QUERY_EVALUATE_AGAIN_FAILD);
        }
    }
}
