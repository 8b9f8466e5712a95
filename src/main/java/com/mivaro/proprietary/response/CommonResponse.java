/*
 * Plain JSON dispatcher that forwards any non-null body as COMMON_SUCCESS. Errors, null bodies and
 * exceptions become COMMON_FAILURE. It extends BaseResponseDispatcher directly, so the logout and
 * disabled-account handling of BaseDataResponse never runs for it.
 */
package com.mivaro.proprietary.response;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.utils.CommonUtils;

import org.json.JSONObject;

public class CommonResponse extends BaseResponseDispatcher<JSONObject> {

    /**
     * Instantiates a new volley response dispatcher.
     *
     * @param activityHandle the activity handle
     * @param task           the baseTask
     */
    public CommonResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The caller gets only the failure code, with no error details.
        sendEmptyMessage(ZsHandleMessage.COMMON_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // No field inside the JSON is checked; any non-null object counts as success.
            if (response != null) {
                sendMessage(response, ZsHandleMessage.COMMON_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.COMMON_FAILURE);
            }
        } catch (Exception e) {
            // An exception while posting is recorded under this class's simple name and then
            // reported as failure, so the caller still receives a reply.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.COMMON_FAILURE);
        }
    }
}
