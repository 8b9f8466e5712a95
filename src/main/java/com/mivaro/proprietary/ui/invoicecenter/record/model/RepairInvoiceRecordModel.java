/*
 * Builds one paged query for after-sales repair invoice records and queues it on the shared
 * network service. Nothing is returned; the response object gets the handler from BaseModel, and
 * results come back through that handler.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceRecordBean;
import com.mivaro.proprietary.response.invoicecenter.RepairInvoiceRecordResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class RepairInvoiceRecordModel extends BaseModel implements IRepairInvoiceRecordModel {
    public RepairInvoiceRecordModel(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * 获取售后签单开票记录
     *
     * @param nextIndex
     * @param PageSize
     * @param startTime
     * @param endTime
     */
    @Override
    public void queryRepairInvoiceList(int nextIndex, int PageSize, String startTime, String endTime) {
        Map<String, String> requestParams = new HashMap<>();
        // Unlike the other record model, the page size comes from the caller, the date keys are
        // startTime and endTime, and no version is sent.
        requestParams.put("pageNumber", String.valueOf(nextIndex));
        requestParams.put("pageSize", String.valueOf(PageSize));
        // A null or empty bound is left out of the request entirely.
        if (!TextUtils.isEmpty(startTime)) {
            requestParams.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            requestParams.put("endTime", endTime);
        }

        // Pairs the parameters with the repair-invoice URL and RepairInvoiceRecordBean as the
        // parse target; context and preferenceUtil come from BaseModel.
        BaseCookieRequestData<RepairInvoiceRecordBean> requestData = new BaseCookieRequestData<>(context, requestParams, SuningUrl.getInstance()
                .queryRepairInvoiceListUrl, 0,
                RepairInvoiceRecordBean.class, preferenceUtil);
        RepairInvoiceRecordResponse response = new RepairInvoiceRecordResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        // The method name is the tag the request is queued under.
        VolleyNetService.getInstance().
                addRequest(gsonRequest, "queryRepairInvoiceList");
    }
}
