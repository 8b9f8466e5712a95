/*
 * Turns the reply to a sub-company list request into a HELPBUY_SUBCOMPANY message. Success needs
 * both the success flag and a non-empty list, and then the list alone is the payload. A failed or
 * empty reply sends the whole SubCompanyListBean so the receiver can read its details. Null
 * bodies, network errors and exceptions send a bare failure code.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.SubCompanyBean;
import com.mivaro.proprietary.common.model.order.SubCompanyListBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.List;

public class SubCompanyResponse extends BaseDataResponse<SubCompanyListBean> {

    public SubCompanyResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.HELPBUY_SUBCOMPANY_FAILURE);
    }

    @Override
    public void onResponse(SubCompanyListBean response) {
        try {
            if (response != null) {
                boolean isSuccess = response.isSuccess();
                List<SubCompanyBean> subCompanyList = response.getSubCompanyDtoList();
                // Example: isSuccess true with an empty list takes the failure branch, so a
                // receiver of the success code can rely on at least one entry.
                if (isSuccess && subCompanyList != null && !subCompanyList.isEmpty()) {

                    sendMessage(subCompanyList, ZsHandleMessage.HELPBUY_SUBCOMPANY_SUCCESS);

                } else {
                    // The failure payload is the full bean, not the list, so receivers must tell
                    // the two apart by message code.
                    sendMessage(response, ZsHandleMessage.HELPBUY_SUBCOMPANY_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.HELPBUY_SUBCOMPANY_FAILURE);
            }
        } catch (Exception error) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), error);
            sendEmptyMessage(ZsHandleMessage.HELPBUY_SUBCOMPANY_FAILURE);
        }
    }
}
