/*
 * Requests the details of a single invoice. It builds a parameter map with version "1", the
 * invoice code and the invoice number, then wraps the map with the detail URL and
 * InvoiceCheckDetailBean as the target class in a cookie request. The request is queued on the
 * shared Volley service, and the call returns at once. The parsed result reaches the handler given
 * to the constructor through QueryInvoiceOrderInfoResponse.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckDetailBean;
import com.mivaro.proprietary.response.invoicecenter.QueryInvoiceOrderInfoResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;

public class InvoiceCheckDetailModel extends BaseModel implements IInvoiceCheckDetailModel {
    public InvoiceCheckDetailModel(Handler mHandler, Context context) {
        super(mHandler, context);
    }

    @Override
    public void queryInvoiceOrderInfoFromNet(String invoiceCode, String invoiceNo) {

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("version", "1");
        mParams.put("invoiceCode", invoiceCode);
        mParams.put("invoiceNo", invoiceNo);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(context, mParams, SuningUrl.getInstance().mQueryInvoiceOrderCheckInfoUrl, 0,
                InvoiceCheckDetailBean.class, preferenceUtil);
        QueryInvoiceOrderInfoResponse mResponse = new QueryInvoiceOrderInfoResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest mNotifyRequest = new CustomGsonRequest<>(baseCookieRequestData, mResponse);
        // Queued under the same tag string that the list-query models use.
        VolleyNetService.getInstance().addRequest(mNotifyRequest, "queryHaveInvoiceFromNet");
    }

}
