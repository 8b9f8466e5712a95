/*
 * Reports whether the cart request found products, forwarding the HasProductBean on both outcomes.
 * Success needs both the success flag and the has-products flag. If either flag is false, the bean
 * still goes out under the failure code so the receiver can read its fields. A network error, a
 * null body or a thrown exception sends the failure code with no payload.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.category.HasProductBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class CartHasProductResponse extends BaseDataResponse<HasProductBean> {

    public CartHasProductResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_HAS_PRODUCT_FAIL);
    }

    @Override
    public void onResponse(HasProductBean response) {
        try {
            if (response != null) {
                boolean success = response.isSuccess();
                boolean hasProds = response.isHasProds();
                // For example, success true with hasProds false is sent as a failure, with the
                // bean attached.
                if (success && hasProds) {
                    sendMessage(response, ZsHandleMessage.MSG_HAS_PRODUCT_SUCCESS);
                } else {
                    sendMessage(response, ZsHandleMessage.MSG_HAS_PRODUCT_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_HAS_PRODUCT_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.MSG_HAS_PRODUCT_FAIL);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
