/*
 * Routes the result of the invoice-address request. A successful MultiAddBean is sent with
 * MULTI_ADDRESS_SUC, while a network error, a null body or an unsuccessful bean sends
 * MULTI_ADDRESS_FAIL.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.more.MultiAddBean;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;

/***
 * 新增发票地址
 */
public class InvoiceAddListResponse extends BaseDataResponse<MultiAddBean> {

    public InvoiceAddListResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MULTI_ADDRESS_FAIL);
    }

    @Override
    public void onResponse(MultiAddBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.MULTI_ADDRESS_FAIL);
            // Returning here keeps a null bean away from isIsSuccess.
            return;
        }
        if (response.isIsSuccess()) {
            sendMessage(response, ZsHandleMessage.MULTI_ADDRESS_SUC);
        } else {
            // The error code string doubles as the failure text. When it is null or empty, the
            // localized address_list_error string is sent instead, so this failure message always
            // carries text while the error and null paths carry none.
            String msg = response.getErrorCode();
            sendMessage(TextUtils.isEmpty(msg) ? BaseApplication.getInstance().getString(R.string.address_list_error) : msg, ZsHandleMessage.MULTI_ADDRESS_FAIL);
        }
    }
}
