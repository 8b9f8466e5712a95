/*
 * Sends the audit process list query and the batch pass and batch reject requests over the
 * network. Each method wraps the caller's parameter map in a cookie-carrying request description,
 * pairs it with a response object bound to the handler given at construction, and queues the
 * result on the shared network service under a tag. The methods return nothing, so any result can
 * reach the caller only through what the response objects do with that handler.
 */
package com.mivaro.proprietary.ui.auditprocess.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;
import com.mivaro.proprietary.common.model.auditprocess.BatchDealBean;
import com.mivaro.proprietary.response.auditprocess.AuditProcessListResponse;
import com.mivaro.proprietary.response.auditprocess.BatchCancelResponse;
import com.mivaro.proprietary.response.auditprocess.BatchConfirmResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

/**
 * 审批流程通过Model层
 */
public class AuditProcessModel implements IAuditProcessModel {

    /**
     * Context and handler are stored as given; the handler is handed to each response object built
     * here, and the context to each request description.
     */
    private Context mContext;
    private Handler mHandler;
    private SharePreferenceUtil preferenceUtil;

    public AuditProcessModel(Handler handle, Context context) {
        mContext = context;
        mHandler = handle;
        // The shared preferences are read from the global data singleton once, at construction,
        // and reused by every request built later.
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void queryAuditProcessListFromNet(HashMap<String, String> map) {
        // The map becomes the request parameters as given; the presenter fills in the paging and
        // filter keys before this call.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(mContext, map, SuningUrl.getInstance().getZsAuditProcessListUrl, 0, AuditProcessListBean.class, preferenceUtil);
        AuditProcessListResponse auditProcessListResponse  = new AuditProcessListResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest(baseCookieRequestData, auditProcessListResponse);
        VolleyNetService.getInstance().addRequest(request, "queryAuditProcessListUrl");
    }

    /**
     * 审批流程列表批量通过/拒绝
     */
    @Override
    public void batchConfirmOrgFromNet(HashMap<String, String> map) {
        // Pass and reject post to the same URL with the same bean type and tag, so what is sent
        // differs only by the map contents, such as operateType, set by the caller.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(mContext, map, SuningUrl.getInstance().batchUpdateAbandonedUrl, 0, BatchDealBean.class, preferenceUtil);
        BatchConfirmResponse response = new BatchConfirmResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "batchDealUrl");
    }

    /**
     * 审批流程列表批量通过/拒绝
     */
    @Override
    public void batchCancelOrgFromNet(HashMap<String, String> map) {
        // Built exactly like the pass request apart from the response class, so changing the URL
        // or bean in one method without the other makes the two diverge.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(mContext, map, SuningUrl.getInstance().batchUpdateAbandonedUrl, 0, BatchDealBean.class, preferenceUtil);
        BatchCancelResponse response = new BatchCancelResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "batchDealUrl");
    }

}
