/*
 * Builds one paged request for invoice application records and queues it on the shared network
 * service. Nothing is returned; the response object gets the handler from BaseModel, and results
 * come back through that handler. Each call sends page size 10 and version 1.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceRecordBean;
import com.mivaro.proprietary.response.invoicecenter.MakeInvoiceRecordResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class MakeInvoiceRecordModel extends BaseModel implements IMakeInvoiceRecordModel {
    public MakeInvoiceRecordModel(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * 获取开票记录列表
     *
     * @param pageNum
     * @param startTime
     * @param endTime
     */
    @Override
    public void getInvoiceCenterApplyListFromNet(int pageNum, final String startTime, final String endTime) {
        Map<String, String> requestParams = new HashMap<>();
        // The page number is sent as given, with no range check, and the page size is fixed at 10
        // whatever the caller needs.
        requestParams.put("pageNumber", String.valueOf(pageNum));
        requestParams.put("pageSize", "10");
        // Each date bound is added only when it is non-empty, so a null or "" bound leaves that
        // parameter out of the request.
        if (!TextUtils.isEmpty(startTime)) {
            requestParams.put("createTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            requestParams.put("endCreateTime", endTime);
        }
        requestParams.put("version", "1");

        // Pairs the parameters with the record-list URL and ApplyInvoiceRecordBean as the parse
        // target; context and preferenceUtil come from BaseModel.
        BaseCookieRequestData<ApplyInvoiceRecordBean> requestData = new BaseCookieRequestData<>(context, requestParams, SuningUrl.getInstance()
                .mGetInvoiceCenterApplyListUrl, 0,
                ApplyInvoiceRecordBean.class, preferenceUtil);
        MakeInvoiceRecordResponse response = new MakeInvoiceRecordResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        // The method name is the tag the request is queued under.
        VolleyNetService.getInstance().
                addRequest(gsonRequest, "getInvoiceCenterApplyListFromNet");
    }
}
