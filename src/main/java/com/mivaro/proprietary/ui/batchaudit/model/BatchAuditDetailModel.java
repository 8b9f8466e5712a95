/*
 * Sends four network requests for the batch detail screen: current batch info, batch confirm,
 * batch cancel and the batch order code list. Each method wraps the caller's parameter map in a
 * BaseCookieRequestData. That object pairs the parameters with a URL from the SuningUrl singleton,
 * a bean class and the shared preference util. The method then builds a response object bound to
 * the stored Handler and queues a CustomGsonRequest on VolleyNetService under a string tag. Every
 * method returns as soon as the request is queued; nothing here waits for or reads the reply.
 */
package com.mivaro.proprietary.ui.batchaudit.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditDetailListBean;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditInfoBean;
import com.mivaro.proprietary.common.model.batchaudit.CancelBatchBean;
import com.mivaro.proprietary.common.model.batchaudit.ConfirmBatchBean;
import com.mivaro.proprietary.response.batchaudit.BatchAuditDetailListResponse;
import com.mivaro.proprietary.response.batchaudit.BatchAuditInfoResponse;
import com.mivaro.proprietary.response.batchaudit.CancelBatchResponse;
import com.mivaro.proprietary.response.batchaudit.ConfirmBatchResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

public class BatchAuditDetailModel implements IBatchAuditDetailModel {

    /**
     * Read once from the ZSGlobleData singleton at construction and handed to every request built
     * by this model.
     */
    private SharePreferenceUtil preferenceUtil;
    private Context mContext;
    private Handler mHandler;

    /**
     * The one Handler given here is passed to all four response objects, so the same handler is
     * wired to every request this model sends.
     */
    public BatchAuditDetailModel(Handler handler, Context context) {
        mContext = context;
        mHandler = handler;
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }


    /**
     * 查询当前批次信息
     */
    @Override
    public void queryCurrentBatchInfoFromNet(HashMap<String, String> postParam) {

        // The generic type and the class argument both name BatchAuditInfoBean. Keep them matched
        // if the reply type changes. The postParam map is passed in as given.
        BaseCookieRequestData cookieRequestData = new BaseCookieRequestData<BatchAuditInfoBean>(mContext, postParam,
                SuningUrl.getInstance().mQueryCurrentBatchInfoUrl, 0, BatchAuditInfoBean.class, preferenceUtil);

        BatchAuditInfoResponse auditInfoResponse = new BatchAuditInfoResponse(mHandler, cookieRequestData);

        CustomGsonRequest gsonRequest = new CustomGsonRequest(cookieRequestData, auditInfoResponse);
        // The string tag goes to VolleyNetService with the request. The confirm and cancel tags in
        // this class are the same strings BatchAuditModel uses.
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryCurrentBatchInfo");
    }


    /**
     * 批量确认订单
     */
    @Override
    public void confirmBatchOrderFromNet(HashMap<String, String> postParam) {

        // Same URL, bean and response class as the confirm request in BatchAuditModel. Only the
        // Handler and Context differ, depending on which model created the request.
        BaseCookieRequestData cookieRequestData = new BaseCookieRequestData<ConfirmBatchBean>(mContext, postParam,
                SuningUrl.getInstance().mConfirmBatchOrderUrl, 0, ConfirmBatchBean.class, preferenceUtil);

        ConfirmBatchResponse confirmBatchResponse = new ConfirmBatchResponse(mHandler, cookieRequestData);

        CustomGsonRequest gsonRequest = new CustomGsonRequest(cookieRequestData, confirmBatchResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "confirmBatchOrder");
    }


    /**
     * 批量取消订单
     */
    @Override
    public void cancelBatchOrderFromNet(HashMap<String, String> postParam) {

        // Built like the confirm request, but pointed at the cancel URL and parsed as
        // CancelBatchBean through CancelBatchResponse.
        BaseCookieRequestData cookieRequestData = new BaseCookieRequestData<CancelBatchBean>(mContext, postParam,
                SuningUrl.getInstance().mCancelBatchOrderUrl, 0, CancelBatchBean.class, preferenceUtil);

        CancelBatchResponse cancelBatchResponse = new CancelBatchResponse(mHandler, cookieRequestData);

        CustomGsonRequest gsonRequest = new CustomGsonRequest(cookieRequestData, cancelBatchResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "cancelBatchOrder");
    }

    /**
     * 查询批次订单列表
     */
    @Override
    public void queryBatchOrderCodeListFromNet(HashMap<String, String> postParam) {

        // The order code list reply is parsed as BatchAuditDetailListBean. Any paging or batch-id
        // keys must already be in postParam, because none are added here.
        BaseCookieRequestData cookieRequestData = new BaseCookieRequestData<BatchAuditDetailListBean>(mContext, postParam,
                SuningUrl.getInstance().mQueryBatchOrderCodeListUrl, 0, BatchAuditDetailListBean.class, preferenceUtil);

        BatchAuditDetailListResponse detailListResponse = new BatchAuditDetailListResponse(mHandler, cookieRequestData);

        CustomGsonRequest gsonRequest = new CustomGsonRequest(cookieRequestData, detailListResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryBatchOrderCodeList");
    }
}
