/*
 * Reads a JSON reply, parses it into a BeiTieUserInfoBean with GsonUtil, and sends the bean with
 * GET_BEI_TIE_USER_INFO_SUCCESS. If the isSuccess key is false, absent or not a boolean, or the
 * body is null, or Volley reports an error, GET_BEI_TIE_USER_INFO_FAILURE is sent with no payload.
 */
package com.mivaro.proprietary.response.report;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.report.BeiTieUserInfoBean;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class GetBeiTieUserInfoResponse extends BaseDataResponse<JSONObject> {

    public GetBeiTieUserInfoResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_BEI_TIE_USER_INFO_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            // optBoolean yields false rather than throwing when the key is missing, so {} takes
            // the failure branch.
            if (response.optBoolean("isSuccess")) {
                // The whole reply object is serialised back to a string and parsed by Gson, so the
                // bean's fields map to the top-level JSON keys.
                BeiTieUserInfoBean list = GsonUtil.gsonToBean(response.toString(), BeiTieUserInfoBean.class);
                sendMessage(list, ZsHandleMessage.GET_BEI_TIE_USER_INFO_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_BEI_TIE_USER_INFO_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.GET_BEI_TIE_USER_INFO_FAILURE);
        }
    }
}
