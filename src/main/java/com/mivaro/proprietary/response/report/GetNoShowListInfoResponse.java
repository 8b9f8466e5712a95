/*
 * Reads the comma-separated shieldReportSwitch value from a JSON reply and sends it as a List of
 * strings with GET_NOSHOWLIST_INFO_DATA. Every outcome uses that one code, and the reply's
 * isSuccess key is never checked. A Volley error or a null body sends an empty ArrayList instead.
 */
package com.mivaro.proprietary.response.report;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class GetNoShowListInfoResponse extends BaseDataResponse<JSONObject> {

    public GetNoShowListInfoResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        super.onErrorResponse(e);
        // The error is reported with the data code and an empty list, not with a failure code.
        sendMessage(new ArrayList<String>(), ZsHandleMessage.GET_NOSHOWLIST_INFO_DATA);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            // optString gives "" for a missing key, and "".split(",") yields one empty string, so
            // the list is [""] rather than empty. "a,b," yields [a, b], because split drops
            // trailing empty strings. Arrays.asList returns a fixed-size list, unlike the
            // ArrayList sent on the other paths.
            List<String> reportList = Arrays.asList(response.optString("shieldReportSwitch").split(","));
            sendMessage(reportList, ZsHandleMessage.GET_NOSHOWLIST_INFO_DATA);
        } else {
            sendMessage(new ArrayList<String>(), ZsHandleMessage.GET_NOSHOWLIST_INFO_DATA);
        }

    }
}
