/*
 * Receives the result of recording a product browse trace and only logs the raw response. Neither
 * callback sends a message code, so callers get no notice of success or failure.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;
import android.util.Log;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class AddBrowseTraceResponse extends BaseDataResponse<JSONObject> {
    public AddBrowseTraceResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        // The whole JSON text is written to the log under the tag ZsApp; nothing is parsed or
        // checked.
        Log.i("ZsApp", "onResponse: 添加浏览足迹" + response.toString());
    }
}
