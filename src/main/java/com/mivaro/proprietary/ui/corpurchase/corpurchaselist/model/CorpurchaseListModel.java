/*
 * Sends the three list-screen requests: fetching a page of activities, querying a need's QR code
 * information and deleting a need. None of them returns anything to the caller. Each method packs
 * its arguments into a string map and builds cookie-carrying request data with a URL from the
 * shared URL singleton and the class the reply is parsed into. It wraps that data with a response
 * object holding the Handler from the constructor, then queues it on the network service singleton
 * under a tag. Results therefore arrive later as Handler messages, for the presenter to read.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.corpurchase.CorpurchaseListBean;
import com.mivaro.proprietary.response.corpurchase.CorpurchaseActivityListResponse;
import com.mivaro.proprietary.response.corpurchase.DeleteNeedsResponse;
import com.mivaro.proprietary.response.corpurchase.NeedsQrInfoResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类的功能描述: 列表model层
 */
public class CorpurchaseListModel extends BaseModel implements ICorpurchaseListModel {

    public CorpurchaseListModel(Handler mHandler, Context context) {
        super(mHandler, context);
    }

    @Override
    public void getActivityListFromNet(String activityStatus, int pageNum) {
        // The page number travels as text, so pageNum 2 is sent as "2"; activityStatus is put in
        // as given, null included.
        Map<String, String> params = new HashMap<>();
        params.put("activityStatus", activityStatus);
        params.put("pageNo", String.valueOf(pageNum));
        // Unlike the other two requests, this one reads preferences through the inherited
        // preferenceUtil rather than the global shared preferences.
        BaseCookieRequestData<CorpurchaseListBean> requestData =
                new BaseCookieRequestData<>(context, params, SuningUrl.getInstance().mCorpurchaseActivityListUrl,
                        0, CorpurchaseListBean.class, preferenceUtil);
        CorpurchaseActivityListResponse response = new CorpurchaseActivityListResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "getActivityListFromNet");
    }

    @Override
    public void queryQrcodeInfo(String assistNo) {
        Map<String, String> params = new HashMap<>();
        params.put("assistNo", assistNo);
        BaseCookieRequestData<JSONObject> requestData
                = new BaseCookieRequestData<>(context, params, SuningUrl.getInstance().needsQrcodeInfoUrl,
                0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsQrInfoResponse response = new NeedsQrInfoResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, response);
        // The tag "needsDetail" differs from the method name, so any lookup of this request by tag
        // must use this string.
        VolleyNetService.getInstance().addRequest(request, "needsDetail");
    }

    @Override
    public void deleteActivity(String assistNo) {
        Map<String, String> params = new HashMap<>();
        params.put("assistNo", assistNo);
        BaseCookieRequestData<JSONObject> requestData
                = new BaseCookieRequestData<>(context, params, SuningUrl.getInstance().deleteNeedsUrl,
                0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        DeleteNeedsResponse response = new DeleteNeedsResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "deleteActivity");
    }
}
