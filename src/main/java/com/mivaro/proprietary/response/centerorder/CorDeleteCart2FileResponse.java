/*
 * Handles the reply to deleting an uploaded file for the enterprise cart. Every outcome is reduced
 * to DELETE_CENTER_FILE_SUCCESS or DELETE_CENTER_FILE_FAILURE, with no payload.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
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
        sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // optBoolean returns false when success is absent or cannot be read as a boolean,
                // so a missing flag counts as failure instead of throwing.
                boolean isSuccess = response.optBoolean("success");
                if (isSuccess) {
                    // No data travels with either code. Unlike DeleteCart2FileResponse, this class
                    // does not report the names of failed files.
                    sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_FAILURE);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_FAILURE);
            // The exception is recorded under this class's simple name after the failure code is
            // sent.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
