/*
 * Checks an already parsed ProductListBean and passes it on whole with the success code. This
 * happens only when isSuccess() is true and getData().getResultObject() is non-null and not empty.
 * Every other case, including a null bean and a Volley error, sends an empty failure message. As a
 * result, an empty product list reaches listeners as a failure.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.ProductListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * @category 报领商品列表
 */
public class SubmissionItemsInfoResponse extends BaseDataResponse<ProductListBean> {

    public SubmissionItemsInfoResponse(final Handler handler, final BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMISSION_ITEM_INFO_PAGE_FAILURE);
    }

    @Override
    public void onResponse(ProductListBean productListBean) {
        if (productListBean != null) {
            // The conditions run left to right and stop at the first false one, so each getter is
            // called only after the previous value proved non-null.
            if (productListBean.isSuccess() && productListBean.getData() != null
                    && productListBean.getData().getResultObject() != null
                    && !productListBean.getData().getResultObject().isEmpty()) {
                sendMessage(productListBean, ZsHandleMessage.COR_PURCHASE_SUBMISSION_ITEM_INFO_PAGE_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMISSION_ITEM_INFO_PAGE_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMISSION_ITEM_INFO_PAGE_FAILURE);
        }
    }


}
