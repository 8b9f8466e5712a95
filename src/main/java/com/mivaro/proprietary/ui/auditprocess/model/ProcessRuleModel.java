/*
 * Sends the process rule query and the batch pass and reject requests for the rule screen. Each
 * method wraps the caller's map in a cookie-carrying request description, pairs it with a response
 * object bound to the handler from the constructor, and queues it on the shared network service.
 * The batch methods match those in AuditProcessModel line for line, so the same response classes
 * are reused here with this screen's handler.
 */
package com.mivaro.proprietary.ui.auditprocess.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.auditprocess.BatchDealBean;
import com.mivaro.proprietary.common.model.auditprocess.ProcessRuleBean;
import com.mivaro.proprietary.response.auditprocess.BatchCancelResponse;
import com.mivaro.proprietary.response.auditprocess.BatchConfirmResponse;
import com.mivaro.proprietary.response.auditprocess.ProcessRuleListResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

/**
 * 审批流程规则Model层
 */
public class ProcessRuleModel implements IProcessRuleModel {

    /**
     * Both are stored as given; the handler goes into each response object, so results can reach
     * the presenter that created this model.
     */
    private Context mContext;
    private Handler mHandler;
    private SharePreferenceUtil preferenceUtil;

    public ProcessRuleModel(Handler handle, Context context) {
        mContext = context;
        mHandler = handle;
        // Preferences are read from the global data singleton once and reused by every request
        // this model builds.
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void queryAuditProcessRuleFromNet(HashMap<String, String> map) {
        // Unlike the batch calls, this request is typed with ProcessRuleBean, which is the type
        // the rule handler checks msg.obj against before showing the rules.
        BaseCookieRequestData<ProcessRuleBean> auditProcessRuleBaseCookieRequestData = new BaseCookieRequestData<>(mContext,
                map, SuningUrl.getInstance().queryAuditProcessRuleUrl, 0, ProcessRuleBean.class, preferenceUtil);
        ProcessRuleListResponse auditProcessRuleListResponse = new ProcessRuleListResponse(mHandler, auditProcessRuleBaseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest(auditProcessRuleBaseCookieRequestData, auditProcessRuleListResponse);
        VolleyNetService.getInstance().addRequest(request, "queryAuditProcessRuleUrl");
    }

    /**
     * 审批流程列表批量通过/拒绝
     */
    @Override
    public void batchConfirmOrgFromNet(HashMap<String, String> map) {
        // Same URL, bean type and tag as the reject request; the two differ in what is sent only
        // through the caller's map, including operateType.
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
        // Only the response class separates this from the pass request above.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>(mContext, map, SuningUrl.getInstance().batchUpdateAbandonedUrl, 0, BatchDealBean.class, preferenceUtil);
        BatchCancelResponse response = new BatchCancelResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest request = new CustomGsonRequest(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "batchDealUrl");
    }

}
