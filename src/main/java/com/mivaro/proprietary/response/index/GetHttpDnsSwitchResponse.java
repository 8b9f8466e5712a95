/*
 * Reads the httpDnsSwitch string from a JSON response and passes it to the Handler with
 * QUERY_HTTPDNS_SWITCH_SUCCESS. It extends BaseResponseDispatcher directly rather than
 * BaseDataResponse. A network error, a null body, isSuccess false or a JSONException sends
 * QUERY_HTTPDNS_SWITCH_FAILURE with no payload instead.
 */
package com.mivaro.proprietary.response.index;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * httpdns开关
 */
public class GetHttpDnsSwitchResponse extends BaseResponseDispatcher<JSONObject> {

    public GetHttpDnsSwitchResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_HTTPDNS_SWITCH_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (null != response) {
                // Uses getBoolean rather than optBoolean, so a missing isSuccess throws
                // JSONException and is reported as failure instead of silently reading as false.
                boolean success = response.getBoolean("isSuccess");
                if (success) {
                    // getString likewise throws when httpDnsSwitch is absent, so the success
                    // message is sent only with a value present.
                    String httpDnsSwitch = response.getString("httpDnsSwitch");
                    sendMessage(httpDnsSwitch,ZsHandleMessage.QUERY_HTTPDNS_SWITCH_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_HTTPDNS_SWITCH_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_HTTPDNS_SWITCH_FAILURE);
            }
        } catch (JSONException e) {
            sendEmptyMessage(ZsHandleMessage.QUERY_HTTPDNS_SWITCH_FAILURE);
            // The exception is recorded under this class's simple name after the failure message
            // has been sent.
            CommonUtils.setExceptionData(getClass().getSimpleName(),e);
        }
    }
}
