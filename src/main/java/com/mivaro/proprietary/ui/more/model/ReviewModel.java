/*
 * Sends the order-audit queries: the list of orders awaiting review, the status-bar text and
 * remarks for an order, and the audit schedule. Each method builds a BaseCookieRequestData from
 * the caller's params, a SuningUrl address, the expected bean class and the shared preferences. It
 * wraps that with a response object built with the Handler and enqueues the pair on
 * VolleyNetService under its own tag, returning at once.
 */
package com.mivaro.proprietary.ui.more.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleInfoBean;
import com.mivaro.proprietary.common.model.more.OrderExamineBean;
import com.mivaro.proprietary.common.model.more.OrderStatusInfoBean;
import com.mivaro.proprietary.response.centerorder.QueryAuditScheduleResponse;
import com.mivaro.proprietary.response.more.OrderExamineResponse;
import com.mivaro.proprietary.response.more.OrderStatusInfoResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

/**   
 * 功能描述：订单审核
 *
 */

public class ReviewModel implements IReviewModel {
    /**
     * Context handed to every request built by this model.
     */
    private Context context;
    /**
     * Handler given to each response object; since the methods return void, replies can only come
     * back through it.
     */
    private Handler handler;
    private SharePreferenceUtil sharePreferenceUtil;

    public ReviewModel(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Captured once, so every request from this instance uses the preference reference current
        // at construction.
        this.sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * 进入订单审核页面查询待审核订单列表
     */
    @Override
    public void queryOrderExamineForNet(Map<String, String> params) {
        // Passes 1 as the integer request argument; the reply is typed as OrderExamineBean.
        BaseCookieRequestData request = new BaseCookieRequestData(context, params,
                SuningUrl.getInstance().mQueryOrderExamineUrl, 1,
                OrderExamineBean.class, sharePreferenceUtil);
        OrderExamineResponse response = new OrderExamineResponse(handler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryOrderExamine");
    }

    /**
     * 查询订单状态栏文字和备注
     */

    @Override
    public void queryOrderStatusInfoForNet(Map<String, String> params) {
        // Also passes 1, and types the reply as OrderStatusInfoBean.
        BaseCookieRequestData request = new BaseCookieRequestData(context, params,
                SuningUrl.getInstance().mQueryOrderStatusInfoUrl, 1,
                OrderStatusInfoBean.class, sharePreferenceUtil);
        OrderStatusInfoResponse response = new OrderStatusInfoResponse(handler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryOrderStatus");
    }


    /**
     * Unlike the other two methods here, it passes 0 as the integer argument; the reply is typed
     * as AuditScheduleInfoBean.
     */
    @Override
    public void queryAduitSchedule(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(context, params,
                SuningUrl.getInstance().mQueryAduitScheduleUrl, 0,
                AuditScheduleInfoBean.class, sharePreferenceUtil);
        QueryAuditScheduleResponse response = new QueryAuditScheduleResponse(handler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "aduitSchedule");
    }
}
