/*
 * Issues the invoice and order network calls as asynchronous requests, each built the same way.
 * Each call first builds a BaseCookieRequestData from the context, an optional parameter map, an
 * endpoint from the shared URL configuration, an int argument, the class the reply is parsed into
 * and the shared preferences. A response object bound to the handler then wraps it, and a
 * CustomGsonRequest is queued on the VolleyNetService singleton under a string tag. Every method
 * returns void, so the response objects built with the constructor's handler are the only route
 * from a reply back to the caller.
 */
package com.mivaro.proprietary.ui.supplement.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.cart.InvoiceQueryBean;
import com.mivaro.proprietary.common.model.centerorder.OrderListBean;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceVeriedBean;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.common.model.more.ApplyInvoiceBean;
import com.mivaro.proprietary.common.model.more.InvoiceRepairBean;
import com.mivaro.proprietary.common.model.more.MultiAddBean;
import com.mivaro.proprietary.response.cart.QueryInvoiceRegexpResponse;
import com.mivaro.proprietary.response.centerorder.OrderListResponse;
import com.mivaro.proprietary.response.invoicecenter.FillInvoiceVertifyResponse;
import com.mivaro.proprietary.response.invoicecenter.GetVeriedInfoResponse;
import com.mivaro.proprietary.response.more.AddOrModifyInvoiceAddResponse;
import com.mivaro.proprietary.response.more.ApplyInvoiceResponse;
import com.mivaro.proprietary.response.more.DeleteInvoiceAddResponse;
import com.mivaro.proprietary.response.more.InvoiceAddListResponse;
import com.mivaro.proprietary.response.more.InvoiceRepairResponse;
import com.mivaro.proprietary.response.more.InvoiceResponse;
import com.mivaro.proprietary.response.more.ModifyInvoiceResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InvoiceOrderModel implements IInvoiceOrderModel {
    /**
     * Passed into every request this instance builds and held for the model's lifetime.
     */
    private Context context;
    /**
     * Given to every response object built here and shared by all eleven calls.
     */
    private Handler handler;
    private final SharePreferenceUtil preferenceUtil;

    public InvoiceOrderModel(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Read once, at construction, from the global data singleton. A later replacement of
        // mSharePref there is not seen by this instance, and whatever value it holds at this
        // moment goes to every request.
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }
    /**
     * 网络获取订单，支持搜索订单和列出订单
     */
    @Override
    public void requestOrderListFromNet(Map<String, String> params) {
        // The caller's map is passed unchanged, so any search keyword or paging keys must already
        // be in it; the reply is parsed into OrderListBean.
        BaseCookieRequestData mBaseCookieRequestData = new BaseCookieRequestData(context,
                params, SuningUrl.getInstance().mPersonalAllOrderListUrl, 0, OrderListBean.class, preferenceUtil);
        OrderListResponse invoiceOrderListResponse = new OrderListResponse(handler, mBaseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest(mBaseCookieRequestData, invoiceOrderListResponse);
        // Each method in this class uses a different tag, so requests of one kind can be told
        // apart in the shared queue.
        VolleyNetService.getInstance().addRequest(request, "invoiceOrder");
    }

    @Override
    public void requestInvoiceFromNet(HashMap<String, String> params) {
        BaseCookieRequestData mBaseCookieRequestData = new BaseCookieRequestData(context,
                params, SuningUrl.getInstance().invoiceRepairUrl, 0, InvoiceRepairBean.class, preferenceUtil);
        InvoiceRepairResponse invoiceRepairResponse = new InvoiceRepairResponse(handler,mBaseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest(mBaseCookieRequestData,invoiceRepairResponse);
        VolleyNetService.getInstance().addRequest(request,"invoiceRepair");
    }

    @Override
    public void saveInvoiceContentFromNet(HashMap<String, String> params) {
        // Passes 1 as the int argument, as do the address add/modify, modifyInvoiceFromNet and
        // fillTicketVertifyFromNet calls; the remaining calls pass 0.
        BaseCookieRequestData mBaseCookieRequestData = new BaseCookieRequestData(context,
                params, SuningUrl.getInstance().applyInvoiceUrl, 1, ApplyInvoiceBean.class, preferenceUtil);
        ApplyInvoiceResponse applyInvoiceResponse = new ApplyInvoiceResponse(handler,mBaseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest(mBaseCookieRequestData,applyInvoiceResponse);
        VolleyNetService.getInstance().addRequest(request,"applyInvoice");
    }

    @Override
    public void requestMultInvoiceAddFromNet() {
        // Uses the constructor without a parameter map; queryInvoiceRegexp is built the same way,
        // and all other calls send a map.
        BaseCookieRequestData mBaseCookieRequestData = new BaseCookieRequestData(context,
                SuningUrl.getInstance().multInvoiceAddUrl, 0, MultiAddBean.class, preferenceUtil);
        InvoiceAddListResponse mInvoiceAddListResponse = new InvoiceAddListResponse(handler, mBaseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(mBaseCookieRequestData, mInvoiceAddListResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "requestMultInvoiceAdd");
    }

    @Override
    public void requestAddOrModifyInvoiceAddFromNet(HashMap<String, String> params) {
        // The reply is parsed as a plain JSONObject rather than a bean, as in the delete, invoice
        // and modify calls.
        BaseCookieRequestData mBaseCookieRequestData = new BaseCookieRequestData(context,
                params, SuningUrl.getInstance().addOrModifyInvoiceAddUrl, 1, JSONObject.class, preferenceUtil);
        AddOrModifyInvoiceAddResponse addOrModifyInvoiceResponse = new AddOrModifyInvoiceAddResponse(handler, mBaseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(mBaseCookieRequestData, addOrModifyInvoiceResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "requestAddOrModifyInvoiceAdd");
    }

    @Override
    public void requestDeleteInvoiceAddFromNet(HashMap<String, String> params){
        // Has the same JSONObject reply as add/modify, but passes 0 as the int argument.
        BaseCookieRequestData mBaseCookieRequestData = new BaseCookieRequestData(context,
                params, SuningUrl.getInstance().deleteInvoiceAddUrl, 0, JSONObject.class,preferenceUtil);
        DeleteInvoiceAddResponse deleteInvoiceAddResponse = new DeleteInvoiceAddResponse(handler,mBaseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(mBaseCookieRequestData,deleteInvoiceAddResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest,"requestDeleteInvoiceAdd");
    }

    @Override
    public void requestInvoiceMaxFromNet(HashMap<String, String> params) {
        // Sends the caller's map to toInvoiceUrl with 0 as the int argument and parses a
        // JSONObject reply.
        BaseCookieRequestData mBaseCookieRequestData = new BaseCookieRequestData(context,
                params,SuningUrl.getInstance().toInvoiceUrl, 0, JSONObject.class,preferenceUtil);
        InvoiceResponse invoiceResponse = new InvoiceResponse(handler,mBaseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(mBaseCookieRequestData,invoiceResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest,"requestInvoiceMaxFromNet");
    }

    @Override
    public void queryInvoiceRegexp() {
        BaseCookieRequestData mBaseCookieRequestData = new BaseCookieRequestData(context,
                SuningUrl.getInstance().mQueryInvoiceRegexpUrl, 0, InvoiceQueryBean.class, preferenceUtil);
        // The local name repeats the one in the order list method, but this variable holds a
        // QueryInvoiceRegexpResponse that parses into InvoiceQueryBean.
        QueryInvoiceRegexpResponse invoiceOrderListResponse = new QueryInvoiceRegexpResponse(handler, mBaseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest(mBaseCookieRequestData, invoiceOrderListResponse);
        VolleyNetService.getInstance().addRequest(request, "queryInvoiceRegexp");
    }

    @Override
    public void modifyInvoiceFromNet(HashMap<String, String> params) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(context,
                params,SuningUrl.getInstance().modifyInvoiceUrl, 1, JSONObject.class, preferenceUtil);
        ModifyInvoiceResponse modifyInvoiceResponse = new ModifyInvoiceResponse(handler,baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,modifyInvoiceResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "modifyInvoiceFromNet");
    }

    @Override
    public void getVeriedInfoFromNet(String version) {
        // Builds its own one-entry map, so callers pass only the version string; HashMap accepts
        // null, so a null version is stored as a null value.
        Map<String, String> parameters = new HashMap<>(1);
        parameters.put("version", version);
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(context, parameters,
                SuningUrl.getInstance().mGetVeriedInfoUrl, 0, InvoiceVeriedBean.class, preferenceUtil);
        GetVeriedInfoResponse getVeriedInfoResponse = new GetVeriedInfoResponse(handler, baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData, getVeriedInfoResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "getVeriedInfoFromNet");
    }

    @Override
    public void fillTicketVertifyFromNet(HashMap<String, String> params) {
        // Parses into VertifyInvoiceInfoBean with 1 as the int argument and is queued under the
        // tag fillInvoice.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(context,
                params,SuningUrl.getInstance().mFillInvoiceInfoUrl, 1, VertifyInvoiceInfoBean.class, preferenceUtil);
        FillInvoiceVertifyResponse fillInvoiceVertifyResponse = new FillInvoiceVertifyResponse(handler,baseCookieRequestData);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseCookieRequestData,fillInvoiceVertifyResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "fillInvoice");
    }
}
