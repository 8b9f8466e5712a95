/*
 * Handles the category tree reply and forwards the whole CategoriesBean. It chooses
 * REQUEST_CATEGORY_SUCCESS or REQUEST_CATEGORY_FAIL from the bean's isSuccess() flag.
 */
package com.mivaro.proprietary.response.category;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.category.CategoriesBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class CategoryResponse extends BaseDataResponse<CategoriesBean> {
    public CategoryResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // A network error sends the failure code with no object. The null-body path below instead
        // sends a message whose object is null.
        sendEmptyMessage(ZsHandleMessage.REQUEST_CATEGORY_FAIL);
    }

    @Override
    public void onResponse(CategoriesBean response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    // Both the success and the failure branch send the full bean, so the receiver
                    // of the failure code can still read the server's fields.
                    sendMessage(response,ZsHandleMessage.REQUEST_CATEGORY_SUCCESS);
                } else {
                    sendMessage(response,ZsHandleMessage.REQUEST_CATEGORY_FAIL);
                }
            } else {
                // The message object is null here, since response is null on this branch.
                sendMessage(response,ZsHandleMessage.REQUEST_CATEGORY_FAIL);
            }
        } catch (Exception e) {
            // On an exception the bean is still sent as received, together with the failure code.
            // The error is then recorded under this class's simple name.
            sendMessage(response,ZsHandleMessage.REQUEST_CATEGORY_FAIL);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(),e);
        }
    }
}
