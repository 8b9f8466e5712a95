package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CorDeleteCart2FileResponse extends BaseDataResponse<JSONObject> {

    public CorDeleteCart2FileResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(327747);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // optBoolean gives false when "success" is absent or not convertible, so a
                // malformed reply reports failure instead of throwing.
                boolean isSuccess = response.optBoolean("success");
                if (isSuccess) {
                    // Both outcomes send empty messages: 327746 on success and 327747 on any
                    // failure, with no server text attached.
                    sendEmptyMessage(327746);
                } else {
                    sendEmptyMessage(327747);
                }
            } else {
                sendEmptyMessage(327747);
            }
        } catch (Exception e) {
            sendEmptyMessage(327747);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
