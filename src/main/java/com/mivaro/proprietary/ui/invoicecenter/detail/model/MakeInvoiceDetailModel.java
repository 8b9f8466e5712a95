/*
 * Queues one network query for a page of a batch's apply-detail list. The batch number, page
 * number and invoice status are sent as strings, along with version "1". The request data names
 * ApplyInvocieDetailBean as the expected type and goes to an ApplyDetailListResponse built on the
 * inherited handler. The request is then queued on the shared VolleyNetService, and the method
 * returns at once without a result.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvocieDetailBean;
import com.mivaro.proprietary.response.invoicecenter.ApplyDetailListResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;

public class MakeInvoiceDetailModel extends BaseModel implements IMakeInvoiceDetailModel{
    public MakeInvoiceDetailModel(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void getApplyDetailListFromNet(String batchNo, int pageNumber, int invoiceStatus) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("invoiceStatus", String.valueOf(invoiceStatus));
        params.put("version", "1");
        BaseCookieRequestData requestData = new BaseCookieRequestData(context, params,
                SuningUrl.getInstance().mGetApplyDetailListUrl, 0, ApplyInvocieDetailBean.class, preferenceUtil);
        ApplyDetailListResponse response = new ApplyDetailListResponse(mHandler, requestData);
        CustomGsonRequest queryRequest = new CustomGsonRequest(requestData, response);
        // The same tag string is also passed by OtherMakeInvoiceDetailModel and
        // RepairMakeInvoiceDetailModel, so requests from all three share it.
        VolleyNetService.getInstance().addRequest(queryRequest, "getVeriedInfoFromNet");
    }
}
