/*
 * Starts the network requests for the order-make screen. These look up how an invoice type may be
 * combined, check whether an order's invoice can be modified, page through orders waiting for an
 * invoice, confirm a selection of order items and fetch the order info for a batch. Each method
 * fills a string map and wraps it with an endpoint from the SuningUrl singleton and a result class
 * in a BaseCookieRequestData. It then binds a response object to the constructor's Handler and
 * queues a CustomGsonRequest on the VolleyNetService singleton. The calls are independent and
 * share no state beyond the inherited context, Handler and preferenceUtil.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceOrderInfoBean;
import com.mivaro.proprietary.common.model.invoicecenter.WaitMakeInvoicBean;
import com.mivaro.proprietary.response.invoicecenter.GetInvoiceCenterCombineTypeResponse;
import com.mivaro.proprietary.response.invoicecenter.InvoiceCenterConfimResponse;
import com.mivaro.proprietary.response.invoicecenter.InvoiceOrderInfoResponse;
import com.mivaro.proprietary.response.invoicecenter.QueryWaitInvoiceResponse;
import com.mivaro.proprietary.response.order.CanModifyInvoiceInfoResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderMakeModel extends BaseModel implements IOrderMakeModel {
    /**
     * The Handler goes to BaseModel and is handed to every response object this class creates.
     */
    public OrderMakeModel(Handler mHandler, Context context) {
        super(mHandler, context);
    }

    @Override
    public void getInvoiceCenterCombineTypeFromNet(String invoiceType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1");
        // Only invoiceType varies; the result is parsed as a bare JSONObject and left to
        // GetInvoiceCenterCombineTypeResponse to interpret.
        params.put("invoiceType", invoiceType);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(
                context, params, SuningUrl.getInstance().mGetInvoiceCenterCombineTypeUrl,
                0, JSONObject.class, preferenceUtil);
        GetInvoiceCenterCombineTypeResponse invoiceCenterCombineTypeResponse = new GetInvoiceCenterCombineTypeResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,
                invoiceCenterCombineTypeResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "getVeriedInfoFromNet");
    }
    @Override
    public void queryWaitInvoiceFromNet(String orderStatus,String zsInvoiceType,int pageNo,String startDate, String endDate) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1");
        // pageNo is sent as its decimal text, so page 3 becomes "3"; there is no bounds check, so
        // zero or negative pages go to the server as given.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("orderStatus", orderStatus);
        params.put("zsInvoiceType", zsInvoiceType);

        // The date range is sent only as a pair. If either bound is null or empty, both keys are
        // left out, so a start with no end queries without any date filter.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            params.put("createTimeStart", startDate);
            params.put("createTimeEnd", endDate);
        }

        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(
                context, params, SuningUrl.getInstance().mQueryWaitInvoiceUrl,
                0, WaitMakeInvoicBean.class, preferenceUtil);
        QueryWaitInvoiceResponse queryWaitInvoiceResponse = new QueryWaitInvoiceResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,
                queryWaitInvoiceResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "queryWaitInvoiceFromNet");
    }
    @Override
    public void invoiceCenterConfimFromNet(String invoiceType, boolean allOrderCommit, String jsonArray) {
        Map<String, String> params = new HashMap<String, String>();
        // This is the only request in the class that sends version "2"; the boolean travels as
        // "true" or "false".
        params.put("version", "2");
        params.put("invoiceType", invoiceType);
        params.put("allOrderCommit", String.valueOf(allOrderCommit));
        // jsonArray is JSON text already serialized by the presenter's invoiceCenterConfim, so it
        // is sent as a single string value.
        params.put("jsonArray", jsonArray);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(
                context, params, SuningUrl.getInstance().mInvoiceCenterConfimUrl,
                1, JSONObject.class, preferenceUtil);
        InvoiceCenterConfimResponse invoiceCenterConfimResponse = new InvoiceCenterConfimResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,
                invoiceCenterConfimResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "invoiceCenterConfimFromNet");
    }

    @Override
    public void queryInvoiceOrderInfoFromNet(String invoiceCenterBatchNo, int combineType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1");
        // Only the batch number is sent; combineType is not a request parameter.
        params.put("invoiceCenterBatchNo", invoiceCenterBatchNo);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(
                context, params, SuningUrl.getInstance().mQueryInvoiceOrderInfoUrl,
                0, InvoiceOrderInfoBean.class, preferenceUtil);
        InvoiceOrderInfoResponse invoiceOrderInfoResponse = new InvoiceOrderInfoResponse(mHandler, baseCookieRequestData);
        // combineType is stored on the response object before queuing, so it is available when
        // this batch's reply is handled without a round trip through the server.
        invoiceOrderInfoResponse.setCombineType(combineType);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,
                invoiceOrderInfoResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "invoiceCenterConfimFromNet");
    }

    @Override
    public void canModifyInvoiceInfoByOrderNo(String orderNo) {
        Map<String, String> params = new HashMap<String, String>();
        // The order number is the only parameter; no version key is sent.
        params.put("orderNo", orderNo);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(
                context, params, SuningUrl.getInstance().mCanModifyInvoiceUrl,
                1, JSONObject.class, preferenceUtil);
        CanModifyInvoiceInfoResponse canModifyInvoiceInfoResponse = new CanModifyInvoiceInfoResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,
                canModifyInvoiceInfoResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "canModifyInvoiceInfoByOrderNo");
    }
}
