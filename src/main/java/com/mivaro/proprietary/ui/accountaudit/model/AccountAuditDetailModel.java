/*
 * Sends the three network calls of the audit detail screen: the paged detail list for one batch,
 * and batch-level approve and reject. Each method wraps the caller's parameter map, a URL from
 * SuningUrl, the bean class the reply is parsed into and the shared preferences in a
 * BaseCookieRequestData. It then builds the matching Response object around the Handler given at
 * construction and queues a CustomGsonRequest on the VolleyNetService singleton. The methods
 * return at once and hand nothing back, so any outcome reaches the caller only through the
 * Response objects, which hold that Handler.
 */
package com.mivaro.proprietary.ui.accountaudit.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditDetailListBean;
import com.mivaro.proprietary.common.model.accountaudit.BatchCancelBean;
import com.mivaro.proprietary.common.model.accountaudit.BatchConfirmBean;
import com.mivaro.proprietary.response.accountaudit.AccountAuditDetailListResponse;
import com.mivaro.proprietary.response.accountaudit.BatchCancelResponse;
import com.mivaro.proprietary.response.accountaudit.BatchConfirmResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

/**
 * @decription 账号审核详情页的请求后台等操作
 */

public class AccountAuditDetailModel implements IAccountAuditDetailModel {
    private Handler mHandler;
    private Context mContext;
    private SharePreferenceUtil preferenceUtil;

    public AccountAuditDetailModel(Handler accountAuditHandler, Context mContext) {
        this.mContext = mContext;
        this.mHandler = accountAuditHandler;
        // The preference object is read from the ZSGlobleData singleton once, here, and that same
        // reference is passed into every request; if the singleton's field is later replaced, this
        // model does not see the change.
        this.preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void queryAccountListDetailFromNet(HashMap<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().queryUserOrgBatchDetailListUrl,
                0, AccountAuditDetailListBean.class, preferenceUtil);
        AccountAuditDetailListResponse itemResponse = new AccountAuditDetailListResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, itemResponse);
        // The tag string is a plain label for the queued request; the confirm and cancel tags
        // below are the same strings AccountAuditModel uses for its own approve and reject calls.
        VolleyNetService.getInstance().addRequest(request, "queryAccountDetailListUrl");
    }

    @Override
    public void batchConfirmOrgFromNet(HashMap<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().batchConfirmOrgUrl,
                0, BatchConfirmBean.class, preferenceUtil);
        BatchConfirmResponse itemResponse = new BatchConfirmResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, itemResponse);
        VolleyNetService.getInstance().addRequest(request, "batchConfirmOrgUrl");
    }

    @Override
    public void batchCancelOrgFromNet(HashMap<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().batchCancelOrgUrl,
                0, BatchCancelBean.class, preferenceUtil);
        BatchCancelResponse itemResponse = new BatchCancelResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, itemResponse);
        VolleyNetService.getInstance().addRequest(request, "batchCancelOrgUrl");
    }
}
