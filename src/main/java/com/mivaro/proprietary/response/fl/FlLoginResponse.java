/*
 * Handles the reply to an asynchronous login request: a successful response string is ignored, and
 * a failed request is only passed on to the base response's error handling, with no message of its
 * own.
 */
package com.mivaro.proprietary.response.fl;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 异步登录
 *
 */
public class FlLoginResponse extends BaseDataResponse<String>
{

    public FlLoginResponse(Handler handler, BaseCookieRequestData request)
    {
        super(handler, request);
    }

    @Override
    public void onResponse(String response)
    {
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        super.onErrorResponse(error);
    }
}
