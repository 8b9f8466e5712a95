/*
 * Searches the issued-invoice list by invoice code rather than by type. It sends version "1", the
 * code and a page number to the same list URL and response class that InvoiceCheckModel uses, so
 * both results reach the handler in the same InvoiceCheckBean shape. The request is queued on the
 * shared Volley service, and the call returns immediately.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckBean;
import com.mivaro.proprietary.response.invoicecenter.QueryHaveInvoiceResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;

public class InvoiceCheckSearchModel extends BaseModel implements IInvoiceCheckSearchModel {
    public InvoiceCheckSearchModel(Handler mHandler, Context context) {
        super(mHandler, context);
    }


    @Override
    public void queryHaveInvoiceFromNet(String invoiceNum, String pageNum) {

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("version", "1");
        // The argument named invoiceNum is sent under the key invoiceCode, and no type filter is
        // included.
        mParams.put("invoiceCode", invoiceNum);
        mParams.put("pageNo", pageNum);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(context, mParams, SuningUrl.getInstance().mQueryHaveInvoiceUrl, 0,
                InvoiceCheckBean.class, preferenceUtil);
        QueryHaveInvoiceResponse mResponse = new QueryHaveInvoiceResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest mNotifyRequest = new CustomGsonRequest<>(baseCookieRequestData, mResponse);
        VolleyNetService.getInstance().addRequest(mNotifyRequest, "queryHaveInvoiceFromNet");
    }

}
