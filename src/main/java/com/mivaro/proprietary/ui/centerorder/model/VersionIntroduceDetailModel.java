/*
 * Fetches version-introduction detail for the given query fields. It sends a GET to the detail URL
 * with those fields. The Gson request parses the reply into VersionIntroduceDetailListBean, and
 * VersionIntroduceDetailResponse delivers it to the handler.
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
import com.mivaro.proprietary.common.model.update.VersionIntroduceDetailListBean;
import com.mivaro.proprietary.response.update.VersionIntroduceDetailResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

public class VersionIntroduceDetailModel implements IVersionIntroduceDetailModel {

    private Context mContext;

    private Handler mHandler;

    /**
     * Taken from the global singleton in the constructor and passed into every request this model
     * builds.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    /**
     * Note the argument order (Context, Handler), the reverse of CenterUploadModel.
     */
    public VersionIntroduceDetailModel(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * Returns as soon as the request is queued; the result arrives later as a handler message. The
     * tag "queryVersionDetailInfoUrl" identifies the request in the queue.
     */
    @Override
    public void queryVersionDetailInfoFromNet(HashMap<String, String> mMoreFields) {
        BaseCookieRequestData<VersionIntroduceDetailListBean> requestData = new BaseCookieRequestData<>(mContext, mMoreFields, SuningUrl.getInstance().mQueryVersionIntroduceDetailUrl, Request.Method.GET, VersionIntroduceDetailListBean.class, sharePreferenceUtil);
        VersionIntroduceDetailResponse responseHandler = new VersionIntroduceDetailResponse(mHandler, requestData);
        CustomGsonRequest<VersionIntroduceDetailListBean> gsonRequest = new CustomGsonRequest<>(requestData, responseHandler);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryVersionDetailInfoUrl");
    }
}
