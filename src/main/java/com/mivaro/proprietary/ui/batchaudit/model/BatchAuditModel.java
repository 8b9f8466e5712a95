/*
 * Sends the network requests for the batch list screen: the batch list query, batch confirm and
 * batch cancel. Each method puts the caller's parameters, a URL from SuningUrl, a bean class and
 * the shared preference util into a BaseCookieRequestData. It then binds a response object to the
 * stored Handler and queues a CustomGsonRequest on VolleyNetService under a tag. The confirm and
 * cancel bodies match those in BatchAuditDetailModel line for line.
 */
package com.mivaro.proprietary.ui.batchaudit.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.batchaudit.BatchAuditListBean;
import com.mivaro.proprietary.common.model.batchaudit.CancelBatchBean;
import com.mivaro.proprietary.common.model.batchaudit.ConfirmBatchBean;
import com.mivaro.proprietary.response.batchaudit.BatchAuditListResponse;
import com.mivaro.proprietary.response.batchaudit.CancelBatchResponse;
import com.mivaro.proprietary.response.batchaudit.ConfirmBatchResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

public class BatchAuditModel implements IBatchAuditModel {

    /**
     * Taken from ZSGlobleData when the model is built and reused for every request it sends.
     */
    private SharePreferenceUtil preferenceUtil;
    private Context mContext;
    private Handler mHandler;

    /**
     * The Handler is shared by all three response objects this model creates.
     */
    public BatchAuditModel(Handler handler, Context context) {
        mContext = context;
        mHandler = handler;
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }


    /**
     * 查询批次列表
     */
    @Override
    public void queryBatchListFromNet(HashMap<String, String> postParam) {

        // The list reply is parsed as BatchAuditListBean through BatchAuditListResponse, which
        // also receives the stored Handler.
        BaseCookieRequestData cookieRequestData = new BaseCookieRequestData<BatchAuditListBean>(mContext, postParam,
                SuningUrl.getInstance().mQueryBatchListUrl, 0, BatchAuditListBean.class, preferenceUtil);

        BatchAuditListResponse auditListResponse = new BatchAuditListResponse(mHandler, cookieRequestData);

        CustomGsonRequest gsonRequest = new CustomGsonRequest(cookieRequestData, auditListResponse);
        // This tag, "queryBatchListUrl", is the only one in this class that does not also appear
        // in BatchAuditDetailModel.
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryBatchListUrl");
    }

    /**
     * 批量确认订单
     */
    @Override
    public void confirmBatchOrderFromNet(HashMap<String, String> postParam) {

        // Same URL, bean and response class as the detail model's confirm request.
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

        // The cancel request mirrors the confirm request, using the cancel URL and
        // CancelBatchBean.
        BaseCookieRequestData cookieRequestData = new BaseCookieRequestData<CancelBatchBean>(mContext, postParam,
                SuningUrl.getInstance().mCancelBatchOrderUrl, 0, CancelBatchBean.class, preferenceUtil);

        CancelBatchResponse cancelBatchResponse = new CancelBatchResponse(mHandler, cookieRequestData);

        CustomGsonRequest gsonRequest = new CustomGsonRequest(cookieRequestData, cancelBatchResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "cancelBatchOrder");
    }
}
