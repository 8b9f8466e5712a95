/*
 * Queues a query for one page of a batch's repair invoice details. RepairInvoiceDetailBean is
 * named as the expected type, and its nested result entries are the element type that
 * RepairMakeInvoiceDetailAdapter displays. The request data goes to a RepairInvoiceDetailResponse
 * built on the inherited handler and is queued on the shared VolleyNetService. The method returns
 * without a result.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceDetailBean;
import com.mivaro.proprietary.response.invoicecenter.RepairInvoiceDetailResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;

public class RepairMakeInvoiceDetailModel extends BaseModel implements IRepairMakeInvoiceDetailModel {
    public RepairMakeInvoiceDetailModel(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void queryRepairInvoiceDetail(String batchNo, int pageNumber) {
        // Unlike the other models here, this query adds no "version" entry; only batchNo and the
        // page number as a string are sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        params.put("pageNumber", String.valueOf(pageNumber));
        BaseCookieRequestData requestData = new BaseCookieRequestData(context, params,
                SuningUrl.getInstance().queryRepairInvoiceDetailUrl, 0, RepairInvoiceDetailBean.class, preferenceUtil);
        RepairInvoiceDetailResponse response = new RepairInvoiceDetailResponse(mHandler, requestData);
        CustomGsonRequest queryRequest = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(queryRequest, "getVeriedInfoFromNet");
    }
}
