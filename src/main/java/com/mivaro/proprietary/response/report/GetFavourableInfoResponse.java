/*
 * Handles the JSON reply for rebate detail. When isSuccess reads true, the whole reply is parsed
 * into a FavourableInfoBean and sent with GET_FAVOURABLE_INFO_SUCCESS. A Volley error, a null
 * body, or a flag that is false or missing sends GET_FAVOURABLE_INFO_FAILURE without a payload.
 */
package com.mivaro.proprietary.response.report;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.report.FavourableInfoBean;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 红包返利明细响应
 */
public class GetFavourableInfoResponse extends BaseDataResponse<JSONObject> {

    public GetFavourableInfoResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_FAVOURABLE_INFO_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            // A missing or non-boolean isSuccess makes optBoolean return false, sending the reply
            // down the failure branch.
            if (response.optBoolean("isSuccess")) {
                // The reply is round-tripped through its string form so that GsonUtil can map it
                // onto the bean class.
                FavourableInfoBean list = GsonUtil.gsonToBean(response.toString(), FavourableInfoBean.class);
                sendMessage(list, ZsHandleMessage.GET_FAVOURABLE_INFO_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_FAVOURABLE_INFO_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.GET_FAVOURABLE_INFO_FAILURE);
        }
    }
}
