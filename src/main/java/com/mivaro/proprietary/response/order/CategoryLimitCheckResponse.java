/*
 * Interprets the category limit check made before an order is submitted. A successful bean sends
 * SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_SUCCESS without payload, and an unsuccessful one is passed
 * whole with SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_FAILED. Volley errors, a null bean and exceptions
 * share the separate SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_EXCEPTION code. That lets the handler tell
 * a rejected check from one that did not complete.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.CategoryDataBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class CategoryLimitCheckResponse extends BaseDataResponse<CategoryDataBean> {
    public CategoryLimitCheckResponse (Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_EXCEPTION);
    }

    @Override
    public void onResponse(CategoryDataBean response) {
        // A null bean or an exception here sends 4691, as onErrorResponse does.
        if (response != null) {
            try {
                if (response.isSuccess()) {
                    sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_SUCCESS);
                } else {
                    // The whole bean goes with this failure, unlike the success and exception
                    // messages, which are empty.
                    sendMessage(response, ZsHandleMessage.SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_FAILED);
                }
            } catch (Exception e) {
                // Only exceptions from isSuccess or the send calls reach this catch, because the
                // null case is handled outside the try.
                CommonUtils.setExceptionData(getClass().getSimpleName(), e);
                sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_EXCEPTION);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_EXCEPTION);
        }
    }
}
