/*
 * Takes the orderCountDTO value from the JSON reply, converts it to an OrderCountBean and posts it
 * as MSG_PERSONAL_ORDERCOUNT_SUCCESS. A null body, an empty or missing value, a thrown exception
 * or a network error all produce an empty MSG_PERSONAL_ORDERCOUNT_FAIL.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.OrderCountBean;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class PersonalOrderCountResponse extends BaseDataResponse<JSONObject> {

    public PersonalOrderCountResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_ORDERCOUNT_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // No isSuccess flag is checked here; a non-empty orderCountDTO value alone decides
                // success.
                String jsonStr = JsonUtils.getValue(response, "orderCountDTO");

                if (!TextUtils.isEmpty(jsonStr)) {
                    OrderCountBean orderCountBean = JsonUtils.toSingleBean(jsonStr, OrderCountBean.class);
                    sendMessage(orderCountBean, ZsHandleMessage.MSG_PERSONAL_ORDERCOUNT_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_ORDERCOUNT_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_ORDERCOUNT_FAIL);
            }
        } catch (Exception e) {
            // Any exception raised while extracting or converting the value ends as the same empty
            // fail message.
            sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_ORDERCOUNT_FAIL);
        }
    }
}
