/*
 * Sends four invoice-center requests for the combine-invoice screen: committing a batch, changing
 * its remark, checking its ticket info and estimating how many invoices a set of items will
 * produce. Every method follows one pattern. It fills a string parameter map and wraps it in a
 * BaseCookieRequestData with the context, an endpoint from the SuningUrl singleton, a result class
 * and the inherited preferenceUtil. It then attaches a response object built on the Handler given
 * to the constructor and queues a CustomGsonRequest on the VolleyNetService singleton. No method
 * returns a result; outcomes are left to the response object holding that Handler.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceInfoEstimateBean;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.response.invoicecenter.InvoiceCenterConmmitResponse;
import com.mivaro.proprietary.response.invoicecenter.InvoiceInfoEstimateResponse;
import com.mivaro.proprietary.response.invoicecenter.ModifyInvoiceRemarkResponse;
import com.mivaro.proprietary.response.invoicecenter.VertifyInvoiceResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CombineInvoiceModel extends BaseModel implements ICombineInvoiceModel {
    /**
     * The Handler is passed up to BaseModel and later handed to each response object, so whoever
     * builds this model decides where results are delivered.
     */
    public CombineInvoiceModel(Handler mHandler, Context context) {
        super(mHandler, context);
    }

    @Override
    public void invoiceCenterConmmitFromNet(String batchNo) {
        // Only batchNo varies and version is fixed at "1"; a null batchNo is stored as is, because
        // HashMap accepts null values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1");
        params.put("batchNo", batchNo);
        // Reuses the context and preferenceUtil inherited from BaseModel; the result class is a
        // bare JSONObject, so the response object extracts any fields itself.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(
                context, params, SuningUrl.getInstance().mInvoiceCenterConmmitUrl,
                0, JSONObject.class, preferenceUtil);
        InvoiceCenterConmmitResponse invoiceCenterCombineResponse = new InvoiceCenterConmmitResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,
                invoiceCenterCombineResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "invoiceCenterConmmitFromNet");
    }

    @Override
    public void modifyInvoiceRemarkFromNet(String invoiceRemark, String batchNo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1");
        params.put("batchNo", batchNo);
        // The remark is sent exactly as given, with no trimming or length check here, so any limit
        // must be enforced by the caller.
        params.put("invoiceRemark", invoiceRemark);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(
                context, params, SuningUrl.getInstance().modifyInvoiceRemarkUrl,
                1, JSONObject.class, preferenceUtil);
        ModifyInvoiceRemarkResponse modifyInvoiceRemarkResponse = new ModifyInvoiceRemarkResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,
                modifyInvoiceRemarkResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "modifyInvoiceRemarkFromNet");
    }

    @Override
    public void checkTicketInfoReq(String batchNo) {
        // Unlike the commit and remark calls, this request sends no version key, only the batch
        // number.
        Map<String, String> params = new HashMap<String, String>();
        params.put("batchNo", batchNo);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(
                context, params, SuningUrl.getInstance().mCheckTicketInfoUrl,
                1, VertifyInvoiceInfoBean.class, preferenceUtil);
        VertifyInvoiceResponse verifiedInfoResponse = new VertifyInvoiceResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,
                verifiedInfoResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "vertifyInvoiceFromNet");
    }

    @Override
    public void reqInvoiceNumFromNet(String gcItemNos) {
        Map<String, String> params = new HashMap<String, String>();
        // gcItemNos is passed through as one string, so joining several item numbers into it is
        // the caller's job; no version key is sent.
        params.put("gcItemNos", gcItemNos);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(
                context, params, SuningUrl.getInstance().mInvoiceInfoEstimateUrl,
                1, InvoiceInfoEstimateBean.class, preferenceUtil);
        InvoiceInfoEstimateResponse invoiceInfoEstimateResponse = new InvoiceInfoEstimateResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,
                invoiceInfoEstimateResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "InvoiceInfoEstimateFromNet");
    }
}
