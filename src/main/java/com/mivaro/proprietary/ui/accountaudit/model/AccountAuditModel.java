/*
 * Sends the three network calls of the account audit list screen: a paged list of batches filtered
 * by approval status, and batch-level approve and reject. Each method packs the caller's map into
 * a BaseCookieRequestData with a URL from SuningUrl, the bean class for the reply and the shared
 * preferences. It wraps that in the matching Response built around the presenter's Handler and
 * queues it on VolleyNetService. The approve and reject calls use the same URLs, beans, responses
 * and tags as AccountAuditDetailModel.
 */
package com.mivaro.proprietary.ui.accountaudit.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditListBean;
import com.mivaro.proprietary.common.model.accountaudit.BatchCancelBean;
import com.mivaro.proprietary.common.model.accountaudit.BatchConfirmBean;
import com.mivaro.proprietary.response.accountaudit.AccountAuditListResponse;
import com.mivaro.proprietary.response.accountaudit.BatchCancelResponse;
import com.mivaro.proprietary.response.accountaudit.BatchConfirmResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

/**
 * @decription 账号审核页的请求后台等操作
 */

public class AccountAuditModel implements IAccountAuditModel {
    private Handler mHandler;
    private Context mContext;
    private SharePreferenceUtil preferenceUtil;

    public AccountAuditModel(Handler accountAuditHandler, Context mContext) {
        this.mContext = mContext;
        this.mHandler = accountAuditHandler;
        // Reads the preference object from ZSGlobleData once; a later replacement of that global
        // field is not seen by this model.
        this.preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void queryAccountListFromNet(HashMap<String, String> params) {
        // Only the URL, bean class, Response type and tag differ between the three methods; the
        // list reply is parsed as AccountAuditListBean rather than the detail screen's bean.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().queryUserOrgBatchListUrl,
                0, AccountAuditListBean.class, preferenceUtil);

        AccountAuditListResponse itemResponse = new AccountAuditListResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, itemResponse);
        VolleyNetService.getInstance().addRequest(request, "queryAccountListUrl");
    }

    @Override
    public void batchConfirmOrgFromNet(HashMap<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().batchConfirmOrgUrl,
                0, BatchConfirmBean.class, preferenceUtil);
        // BatchConfirmResponse gets the same Handler as the list response, so all three kinds of
        // reply report to one Handler.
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
