package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.MessageCenterBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class MessageCenterResponse extends BaseDataResponse<MessageCenterBean> {
    public MessageCenterResponse(Handler mHandler,
                                 BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(328320);
    }

    /**
     * Success needs errorCode "0" and non-null data. A non-null code other than "0" alone does not
     * count.
     */
    @Override
    public void onResponse(MessageCenterBean response) {
        try {
            // This if has no braces, so the last else belongs to it. A null response and a failed
            // check both send 328320.
            if (null != response)
                if ("0".equals(response.getErrorCode()) && null != response.getData()) {
                    sendMessage(response, 328313);
                } else {
                    sendEmptyMessage(328320);
                }
            else {
                sendEmptyMessage(328320);
            }
        } catch (Exception e) {
            sendEmptyMessage(328320);
        }
    }

}
