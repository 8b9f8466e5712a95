/*
 * Response handler for a MessageResetBean request that sends no message of its own. Errors get
 * only the base class handling, and a parsed bean is received and not acted on.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.MessageResetBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class MessageResetResponse extends BaseDataResponse<MessageResetBean> {

    public MessageResetResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(MessageResetBean response) {
    }
}
