/*
 * Sends the evaluation-detail query for an order over the network and returns the result through
 * the Handler given at construction, not as a return value. The constructor keeps the context and
 * handler and reads the global shared-preference helper once. Each query wraps the parameters and
 * the configured URL in a cookie-carrying GET request. It pairs that request with a response
 * object bound to the handler and queues the combined request on the shared Volley service.
 */
package com.mivaro.proprietary.ui.evaluatewait.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.order.QueryEvaluateResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 描          述： 实现评论Model层
 */
public class EvaluateWaitModelImpl implements IEvaluateWaitModel {

    private Context mContext;

    private Handler mHandler;

    private SharePreferenceUtil sharePreferenceUtil;
    public EvaluateWaitModelImpl(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        // Read once here and passed to every request this instance builds, so the cookie request
        // sees the preferences as they are when each request runs.
        this.sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;

    }

    /**
     * 描述：获取评价详情
     *
     * @param requestParams 请求参数
     */
    @Override
    public void queryEvaluateDetailForNet( HashMap<String, String> requestParams) {
        // 0 为 GET 请求
        BaseCookieRequestData<JSONObject> commentCenterRequest = new BaseCookieRequestData<>(mContext,
                requestParams, SuningUrl.getInstance().mUpdataEvaluate, 0, JSONObject.class, sharePreferenceUtil);
        // The response object is given the caller's handler, which is how the outcome of this
        // request reaches the presenter.
        QueryEvaluateResponse queryEvaluateResponse = new QueryEvaluateResponse(mHandler, commentCenterRequest);
        CustomGsonRequest<JSONObject> jsonObjectRequest=new CustomGsonRequest<>(commentCenterRequest, queryEvaluateResponse);
        // The string is the tag this request is queued under on the shared service.
        VolleyNetService.getInstance().addRequest(jsonObjectRequest,"queryEvaluateDetailForNet");

    }
}
