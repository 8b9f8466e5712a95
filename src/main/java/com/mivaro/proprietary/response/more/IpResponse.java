/*
 * Passes a plain-string reply through unchanged. A non-null body is sent with code 18, and a null
 * body, an exception while sending or a network error leads to code 19.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class IpResponse extends BaseDataResponse<String> {

    public IpResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(19);
    }

    @Override
    public void onResponse(String response) {
        try {
            if (null != response) {
                sendMessage(response, 18);
            } else {
                // The null response itself is the payload here, so a receiver of 19 can get a null
                // object.
                sendMessage(response, 19);
            }
        } catch (Exception e) {
            // The exception is recorded under this class's simple name before the fallback code 19
            // is sent.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendMessage(response, 19);
        }
    }

}
