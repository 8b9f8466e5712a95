/*
 * Reads the reply to a share-link request and posts a GET_SHARE code to the Handler. On success
 * the shareUrl string travels as the message payload. A failure reported by the server carries its
 * errorMsg instead. Network errors, null bodies, blank URLs and exceptions send a bare failure
 * code.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class ShareUrlResponse extends BaseDataResponse<JSONObject> {
    public ShareUrlResponse(Handler mHandler, BaseCookieRequestData request) {
        super(mHandler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_SHARE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (null != response) {
                // optBoolean yields false when isSuccess is missing, which routes the reply to the
                // errorMsg branch.
                boolean isSuccess = response.optBoolean("isSuccess");
                if (isSuccess) {
                    String shareUrl = response.optString("shareUrl");
                    // A reply flagged as successful but with an empty or missing shareUrl is still
                    // reported as failure, so receivers of the success code never get an empty
                    // link.
                    if (TextUtils.isEmpty(shareUrl)) {
                        sendEmptyMessage(ZsHandleMessage.GET_SHARE_FAILURE);
                    } else {
                        sendMessage(response.optString("shareUrl"), ZsHandleMessage.GET_SHARE_SUCCESS);
                    }
                } else {
                    String errorMsg = response.optString("errorMsg");
                    // errorMsg becomes an empty string when the server omits it, and it is sent
                    // either way.
                    sendMessage(errorMsg, ZsHandleMessage.GET_SHARE_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_SHARE_FAILURE);
            }
        } catch (Exception error) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), error);
            sendEmptyMessage(ZsHandleMessage.GET_SHARE_FAILURE);
        }
    }
}
