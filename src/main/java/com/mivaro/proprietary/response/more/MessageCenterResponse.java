/*
 * Checks a message-center reply. A MessageCenterBean is forwarded with GET_MESSAGE_CENTER_SUCCESS
 * only when its error code is the string "0" and its data is non-null. Every other case, including
 * network errors and exceptions thrown while checking, sends GET_MESSAGE_CENTER_FAILURE without a
 * payload.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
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
        sendEmptyMessage(ZsHandleMessage.GET_MESSAGE_CENTER_FAILURE);
    }

    @Override
    public void onResponse(MessageCenterBean response) {
        try {
            // Without braces, this if owns the nested if/else, and the outer else pairs with it to
            // handle a null bean. Putting "0" first in equals lets a null error code count as
            // failure instead of throwing.
            if (null != response)
                if ("0".equals(response.getErrorCode()) && null != response.getData()) {
                    sendMessage(response, ZsHandleMessage.GET_MESSAGE_CENTER_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_MESSAGE_CENTER_FAILURE);
                }
            else {
                sendEmptyMessage(ZsHandleMessage.GET_MESSAGE_CENTER_FAILURE);
            }
        } catch (Exception e) {
            // Any exception in the checks above becomes the same failure code as a bad reply.
            sendEmptyMessage(ZsHandleMessage.GET_MESSAGE_CENTER_FAILURE);
        }
    }

}
