/*
 * Reports the count returned by the server, always under QUERY_MARKER_NUMBER_SUCCESS. Network
 * errors, null replies and a false success flag send that same code with 0 as the count, so
 * receivers always get a number and read 0 both for none and for failure.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * @类说明：获取当前门店下狐狸未维护的员工的数量
 */
public class MarkerNumResponse extends BaseDataResponse<JSONObject> {

    public MarkerNumResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendMessage(0, ZsHandleMessage.QUERY_MARKER_NUMBER_SUCCESS);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            boolean isSuccess = response.optBoolean("isSuccess");
            // optInt returns 0 when count is missing or not numeric, so a successful reply without
            // it also reports 0.
            int markerNum = response.optInt("count");
            if (isSuccess) {
                sendMessage(markerNum, ZsHandleMessage.QUERY_MARKER_NUMBER_SUCCESS);
            } else {
                sendMessage(0, ZsHandleMessage.QUERY_MARKER_NUMBER_SUCCESS);
            }
        } else {
            sendMessage(0, ZsHandleMessage.QUERY_MARKER_NUMBER_SUCCESS);
        }
    }
}
