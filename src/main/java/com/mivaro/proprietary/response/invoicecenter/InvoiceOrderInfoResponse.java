/*
 * Loads the product list for an invoicing batch and stamps two values onto the parsed bean before
 * sending it with INVOICE_ORDER_COMFIRM_SUC. The first is the batch number, read from the request
 * parameter "invoiceCenterBatchNo" at construction. The second is a merge type set by the caller.
 * No error code is checked; any non-null bean counts as success.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceOrderInfoBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 开票中心商品列表页获取网络数据
 */

public class InvoiceOrderInfoResponse extends BaseDataResponse<InvoiceOrderInfoBean>{

    /**
     * Read once from the request parameters; stays null when no request data is given.
     */
    private String mBatchNo;
    /**
     * Holds 0 until setCombineType is called.
     */
    private int mCombineType;

    /**
     * Must be called before the response arrives, since onResponse copies the current value into
     * the bean.
     */
    public void setCombineType(int combineType){
        this.mCombineType = combineType;
    }

    public InvoiceOrderInfoResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
        if(null != requestData ){
            // The value under this key is cast to String and kept so it can be attached to the
            // bean when the response arrives.
            mBatchNo = (String) requestData.getRequestParams().get("invoiceCenterBatchNo");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.INVOICE_ORDER_COMFIRM_FAIL);
    }

    @Override
    public void onResponse(InvoiceOrderInfoBean response) {
        if(null == response){
            sendEmptyMessage(ZsHandleMessage.INVOICE_ORDER_COMFIRM_FAIL);
        }else{
            // Copies both request-side values onto the bean so the receiver gets them together
            // with the server data.
            response.setBatchNo(mBatchNo);
            response.setCombineType(mCombineType);
            sendMessage(response,ZsHandleMessage.INVOICE_ORDER_COMFIRM_SUC);
        }
    }
}
