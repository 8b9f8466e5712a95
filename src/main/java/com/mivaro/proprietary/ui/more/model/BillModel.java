/*
 * Queues the three bill queries: an overall summary, a list of bills and a paged detail list. Each
 * method builds a BaseCookieRequestData with the matching URL from the SuningUrl singleton and the
 * bean class the reply is parsed into. It attaches a response object that reports through the
 * Handler given at construction, then adds the CustomGsonRequest to VolleyNetService under a
 * per-query tag. Nothing is returned; results arrive only as Handler messages.
 */
package com.mivaro.proprietary.ui.more.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.more.BillBaseListBean;
import com.mivaro.proprietary.common.model.more.BillDetailBean;
import com.mivaro.proprietary.common.model.more.BillSummaryBean;
import com.mivaro.proprietary.response.more.BillBaseListResponse;
import com.mivaro.proprietary.response.more.BillDetailByPageResponse;
import com.mivaro.proprietary.response.more.BillSummaryResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

public class BillModel implements IBillModel {
    private Context context;
    private Handler handler;
    private SharePreferenceUtil sharePreferenceUtil;

    public BillModel(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Read once here, so all three queries share the same preference instance.
        this.sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void queryBillSummaryForNet() {
        // The summary takes no parameter map and parses its reply into BillSummaryBean.
        BaseCookieRequestData request = new BaseCookieRequestData(context, SuningUrl.getInstance().mQueryBillSummaryUrl, 0, BillSummaryBean.class, sharePreferenceUtil);
        BillSummaryResponse response = new BillSummaryResponse(handler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(customRequest, "queryBillSummary");
    }

    @Override
    public void queryBillBaseListForNet(Map<String, String> params) {
        // The caller's params pass through unchanged; no paging or filter keys are added here.
        BaseCookieRequestData request = new BaseCookieRequestData(context, params, SuningUrl.getInstance().mQueryBillBaseListUrl, 0, BillBaseListBean.class, sharePreferenceUtil);
        BillBaseListResponse response = new BillBaseListResponse(handler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(customRequest, "queryBillBaseList");
    }

    @Override
    public void queryBillDetailByPageForNet(Map<String, String> params) {
        // Paging values for the detail list come only from the caller's map; this method adds
        // none.
        BaseCookieRequestData request = new BaseCookieRequestData(context, params, SuningUrl.getInstance().mQueryBillDetailListUrl, 0, BillDetailBean.class, sharePreferenceUtil);
        BillDetailByPageResponse response = new BillDetailByPageResponse(handler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(customRequest, "queryBillDetailByPage");
    }

}
