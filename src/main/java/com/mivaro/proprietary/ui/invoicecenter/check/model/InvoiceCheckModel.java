/*
 * Requests one page of issued invoices filtered by type. The parameter map carries version "1",
 * the page number and the type under exactly one of two keys, chosen by iseVisionAll. It is sent
 * to the issued-invoice list URL with InvoiceCheckBean as the target class and queued on the
 * shared Volley service. The call returns immediately, and QueryHaveInvoiceResponse delivers the
 * result to the constructor's handler.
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

public class InvoiceCheckModel extends BaseModel implements IInvoiceCheckModel {
    public InvoiceCheckModel(Handler mHandler, Context context) {
        super(mHandler, context);
    }

    @Override
    public void queryHaveInvoiceFromNet(String invoiceType, String pageNum, boolean iseVisionAll) {

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("version", "1");
        // For example, true with type "04" sends zsNoInvoiceType=04, and false sends
        // zsInvoiceType=04; the other key is left out.
        if (iseVisionAll) {
            mParams.put("zsNoInvoiceType", invoiceType);
        } else {
            mParams.put("zsInvoiceType", invoiceType);
        }
        // The page number is passed through as the caller's string and is not checked or
        // converted.
        mParams.put("pageNo", pageNum);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(context, mParams, SuningUrl.getInstance().mQueryHaveInvoiceUrl, 0,
                InvoiceCheckBean.class, preferenceUtil);
        QueryHaveInvoiceResponse mResponse = new QueryHaveInvoiceResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest mNotifyRequest = new CustomGsonRequest<>(baseCookieRequestData, mResponse);
        VolleyNetService.getInstance().addRequest(mNotifyRequest, "queryHaveInvoiceFromNet");
    }

}
