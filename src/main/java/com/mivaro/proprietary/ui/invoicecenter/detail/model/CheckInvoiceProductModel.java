/*
 * Sends two invoice-center queries over the network. Each method builds a string parameter map and
 * wraps it in a BaseCookieRequestData with a service URL from SuningUrl, the expected bean class,
 * and the inherited context and preference utility. It pairs that data with a response object
 * built on the inherited handler, then queues a CustomGsonRequest on the shared VolleyNetService
 * under a tag. Neither method returns a result; each call only enqueues a request.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceDetailProductBean;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceOrderDetailBean;
import com.mivaro.proprietary.response.invoicecenter.InvoiceCenterApplyDetailResponse;
import com.mivaro.proprietary.response.invoicecenter.InvoiceOrderDetailResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;

/**
 * 查看发票项商品列表的model层
 *
 */

public class CheckInvoiceProductModel extends BaseModel implements ICheckInvoiceProductModel {
    public CheckInvoiceProductModel(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void getInvoiceCenterApplyDetailFromNet(String batchNo, int pageNumber) {
        // Every parameter value is sent as a string, so the page number is converted; "version" is
        // fixed at "1" in both queries.
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("version", "1");
        BaseCookieRequestData requestData = new BaseCookieRequestData(context, params,
                SuningUrl.getInstance().mGetInvoiceCenterApplyDetailUrl, 0,
                ApplyInvoiceDetailProductBean.class, preferenceUtil);
        InvoiceCenterApplyDetailResponse response = new InvoiceCenterApplyDetailResponse(mHandler, requestData);
        CustomGsonRequest queryRequest = new CustomGsonRequest(requestData, response);
        // The two methods queue under different tags: this one uses its own method name, and the
        // order query below uses "getInvoiceOrderDetail".
        VolleyNetService.getInstance().addRequest(queryRequest, "getInvoiceCenterApplyDetailFromNet");
    }

    @Override
    public void getInvoiceOrderDetailFromNet(String batchNo, String gcOrderNo, int invoiceStatus) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        // invoiceStatus is sent as its decimal string, so 2 becomes "2"; unlike the first query,
        // no page number is sent.
        params.put("invoiceStatus", String.valueOf(invoiceStatus));
        params.put("gcOrderNo", gcOrderNo);
        params.put("version", "1");
        BaseCookieRequestData requestData = new BaseCookieRequestData(context, params,
                SuningUrl.getInstance().mGetInvoiceOrderDetailUrl, 0,
                InvoiceOrderDetailBean.class, preferenceUtil);
        InvoiceOrderDetailResponse response = new InvoiceOrderDetailResponse(mHandler, requestData);
        CustomGsonRequest queryRequest = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(queryRequest, "getInvoiceOrderDetail");
    }
}
