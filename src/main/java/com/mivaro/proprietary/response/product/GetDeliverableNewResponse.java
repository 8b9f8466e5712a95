/*
 * Turns a JSON reply into a DeliverableBean with the earliest delivery date and time, the
 * current-day flag and the nearest cutoff time, and sends it with GET_DELIVERABLE_SUCCESS. Every
 * other outcome, including a request error, sends GET_DELIVERABLE_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.DeliverableBean;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 获取最早配送时间(新接口)
 */

public class GetDeliverableNewResponse extends BaseDataResponse<JSONObject> {

    /**
     * 构造方法
     *
     * @param mHandler
     * @param requestData
     */
    public GetDeliverableNewResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    /**
     * The base class handles the error first, and then the failure code is sent with no payload.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_DELIVERABLE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            String theDate = response.optString("deliveryDate");
            String theTime = response.optString("deliveryTime");
            String currentDay = response.optString("currentFlag");
            String currentCutTime = response.optString("cutoffTime");
            // optString returns an empty string for a missing key, so a reply that lacks any one
            // of the four fields (for example, no cutoffTime) takes the failure branch. The bean
            // is built only when all four values are non-empty.
            if (!TextUtils.isEmpty(theDate) && !TextUtils.isEmpty(theTime) && !TextUtils
                    .isEmpty(currentDay) && !TextUtils.isEmpty(currentCutTime)) {
                DeliverableBean deliverableBean = new DeliverableBean();
                deliverableBean.setEarliestArriveDate(theDate);
                deliverableBean.setEarliestArriveTime(theTime);
                deliverableBean.setCurrentDayFlag(currentDay);
                deliverableBean.setNearestCuttime(currentCutTime);
                sendMessage(deliverableBean,ZsHandleMessage.GET_DELIVERABLE_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_DELIVERABLE_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.GET_DELIVERABLE_FAILURE);
        }
    }
}
