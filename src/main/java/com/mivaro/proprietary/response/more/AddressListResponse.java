/*
 * Maps the address list reply onto handler messages. It passes the bean's address list on success
 * and its error text otherwise.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.more.model.AddressListBean;

public class AddressListResponse extends BaseDataResponse<AddressListBean> {
    public AddressListResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ADDRESS_LIST_FAILD);
    }

    @Override
    public void onResponse(AddressListBean response) {
        // A null bean has no error text, so the failure code goes out alone.
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.ADDRESS_LIST_FAILD);
            return;
        }
        // Success is the string "1", not a boolean. Any other value, null included, sends
        // getErrorMsg() with ADDRESS_LIST_FAILD.
        if ("1".equals(response.getIsSuccess())) {
            sendMessage(response.getAddressList(), ZsHandleMessage.ADDRESS_LIST_SUC);
        } else {
            sendMessage(response.getErrorMsg(), ZsHandleMessage.ADDRESS_LIST_FAILD);
        }
    }
}
