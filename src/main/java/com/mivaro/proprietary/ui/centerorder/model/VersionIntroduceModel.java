/*
 * Fetches the version-introduction list. It issues a GET to the introduction URL with the caller's
 * fields. The reply is parsed by Gson into VersionIntroduceListBean and passed to
 * VersionIntroduceResponse, which reports through the handler.
 */
package com.mivaro.proprietary.ui.centerorder.model;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.update.VersionIntroduceListBean;
import com.mivaro.proprietary.response.update.VersionIntroduceResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

public class VersionIntroduceModel implements IVersionIntroduceModel {

    private Context mContext;

    private Handler mHandler;

    /**
     * Shared preferences from the global singleton, supplied to each request built here.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    /**
     * Takes (Context, Handler) in that order, unlike CenterUploadModel.
     */
    public VersionIntroduceModel(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * Asynchronous: the method only queues the request, under the tag "queryVersionInfoUrl". The
     * handler later receives whatever VersionIntroduceResponse sends.
     */
    @Override
    public void queryVersionInfoFromNet(HashMap<String, String> mMoreFields) {
        BaseCookieRequestData<VersionIntroduceListBean> requestData = new BaseCookieRequestData<>(mContext, mMoreFields, SuningUrl.getInstance().mQueryVersionIntroduceUrl, Request.Method.GET, VersionIntroduceListBean.class, sharePreferenceUtil);
        VersionIntroduceResponse responseHandler = new VersionIntroduceResponse(mHandler, requestData);
        CustomGsonRequest<VersionIntroduceListBean> gsonRequest = new CustomGsonRequest<>(requestData, responseHandler);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryVersionInfoUrl");
    }
}
