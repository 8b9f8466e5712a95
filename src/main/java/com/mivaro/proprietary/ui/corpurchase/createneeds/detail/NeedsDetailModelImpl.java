/*
 * Sends five kinds of request about one needs record (detail, tags, QR code, end-time edit and
 * submit-count limit) through the shared VolleyNetService queue. Every method builds a string map
 * keyed by assistNo, wraps it with a URL and the shared preferences in a BaseCookieRequestData,
 * pairs that with a response object built on the constructor's handler, and queues a
 * CustomGsonRequest. The methods return void and return at once, so that handler is the only path
 * back to the caller. Four requests share the queue tag "needsDetail", while updateSubmitMaxTimes
 * uses its own tag.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.detail;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.corpurchase.NeedsDetailResponse;
import com.mivaro.proprietary.response.corpurchase.NeedsModifyInfoResponse;
import com.mivaro.proprietary.response.corpurchase.NeedsQrInfoResponse;
import com.mivaro.proprietary.response.corpurchase.NeedsTagResponse;
import com.mivaro.proprietary.response.corpurchase.UpdateSubmitTimesResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NeedsDetailModelImpl implements INeedsDetailModel {
    /**
     * Handed to every response object, so all results of this model arrive on this one handler.
     */
    private Handler mHandler;
    /**
     * Passed into every BaseCookieRequestData together with the global shared preferences.
     */
    private Context context;

    public NeedsDetailModelImpl(Handler handler, Context context) {
        mHandler = handler;
        this.context = context;
    }

    @Override
    public void queryNeedsDetail(String assistNo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("assistNo", assistNo);
        // The other constructor arguments are the same in all five methods; only the map and the
        // URL differ between requests.
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, map, SuningUrl.getInstance().needsDetailUrl, 0,
                JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsDetailResponse response = new NeedsDetailResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        // This tag is shared with the tag, QR and edit requests, so any operation the service
        // applies by tag reaches all four together.
        VolleyNetService.getInstance().addRequest(gsonRequest, "needsDetail");
    }

    @Override
    public void queryTagInfo(String assistNo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("assistNo", assistNo);
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, map, SuningUrl.getInstance().needsTagInfoUrl, 0,
                JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsTagResponse response = new NeedsTagResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "needsDetail");
    }

    @Override
    public void queryQrcodeInfo(String assistNo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("assistNo", assistNo);
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, map, SuningUrl.getInstance().needsQrcodeInfoUrl, 0,
                JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsQrInfoResponse response = new NeedsQrInfoResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "needsDetail");
    }

    @Override
    public void modifyNeedsInfo(String assistNo, String endTime) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("assistNo", assistNo);
        map.put("endTime", endTime);
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, map, SuningUrl.getInstance().needsUpdateInfoUrl, 0,
                JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsModifyInfoResponse response = new NeedsModifyInfoResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "needsDetail");
    }

    @Override
    public void updateSubmitMaxTimes(String assistNo, String times) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("assistNo", assistNo);
        map.put("submitMaxTimes", times);
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, map, SuningUrl.getInstance().updateSubmitMaxTimes, 0,
                JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        UpdateSubmitTimesResponse response = new UpdateSubmitTimesResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        // This is the only request not queued under "needsDetail".
        VolleyNetService.getInstance().addRequest(gsonRequest, "updateSubmitMaxTimes");
    }
}
