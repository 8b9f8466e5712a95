/*
 * Forwards the raw string reply to a cart selection request, choosing the success code by the page
 * type set before the response arrives. Any failure, whether a network error, a null body or an
 * exception, sends one shared failure code with no payload.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class CartProductSelectResponse extends BaseDataResponse<String> {

    /**
     * Stays at its default of 0 unless setPageType is called; 1 selects the all-products code, 2
     * the group code, and 0 or any other value the single-product code.
     */
    private int pageType;

    public CartProductSelectResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_SELECT_PRODUCT_FAIL);
    }

    @Override
    public void onResponse(String response) {
        try {
            // The string is passed on unparsed and no success flag is checked, so any non-null
            // body counts as success.
            if (response != null) {
                if (pageType == 1) {
                    sendMessage(response, ZsHandleMessage.MSG_SELECT_ALL_PRODUCT_SUCCESS);
                } else if (pageType == 2) {
                    sendMessage(response, ZsHandleMessage.MSG_SELECT_GROUP_PRODUCT_SUCCESS);
                } else {
                    sendMessage(response, ZsHandleMessage.MSG_SELECT_SINGLE_PRODUCT_SUCCESS);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_SELECT_PRODUCT_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.MSG_SELECT_PRODUCT_FAIL);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
