/*
 * Handles the JSON reply of the extra asynchronous order-info request. On a "success" status it
 * maps the body with Gson into OrdersExtraAsyncInfo, copies the part flag onto the nested async
 * object, and posts the result under SEARCH_ORDER_ASYNC_SUCCESS. setPart must be called before the
 * reply arrives for the flag to carry through.
 */
package com.mivaro.proprietary.response.orderdetail;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.orderdetail.OrdersExtraAsync;
import com.mivaro.proprietary.common.model.orderdetail.OrdersExtraAsyncInfo;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class OrdersExtraAsyncResponse extends BaseDataResponse<JSONObject> {

    /**
     * Copied onto the parsed async info. It stays false unless setPart is called.
     */
    private boolean isPart;

    public void setPart(boolean part) {
        isPart = part;
    }

    public OrdersExtraAsyncResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }
    @Override
    public void onResponse(JSONObject response) {
        // A null reply, or any status other than "success", ends here with no message. Errors only
        // go through the base class, so the handler hears from this request only on success.
        if (response != null) {
            if(TextUtils.equals(response.optString("status"), "success")) {
                OrdersExtraAsyncInfo info = GsonUtil.gsonToBean(response.toString(), OrdersExtraAsyncInfo.class);
                OrdersExtraAsync asyncInfo = info.getAsyncInfo();
                if (asyncInfo != null) {
                    asyncInfo.setPart(isPart);
                }
                sendMessage(info, ZsHandleMessage.SEARCH_ORDER_ASYNC_SUCCESS);
            }
        }
    }
}
