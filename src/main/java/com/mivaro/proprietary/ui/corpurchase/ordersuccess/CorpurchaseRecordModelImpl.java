/*
 * Network layer for the record screen. It builds cookie-carrying requests for the record list and
 * the email action and queues them on the shared Volley service. Each request carries its response
 * class, which receives the Handler passed in, so results reach the view only through that Handler
 * and never through a return value.
 */
package com.mivaro.proprietary.ui.corpurchase.ordersuccess;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.corpurchase.NeedsRecordListResponse;
import com.mivaro.proprietary.response.corpurchase.NeedsSendEmailResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CorpurchaseRecordModelImpl implements ICorpuchaseRecordModel {
    private Context context;
    private Handler handler;

    public CorpurchaseRecordModelImpl(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void queryRecordList(String start, String end, int page) {
        Map<String,String> paramMap = new HashMap<>();
        // Key names are sent exactly as the server expects them; page numbers are sent as strings,
        // starting from 1.
        paramMap.put("starTime",start);
        paramMap.put("endTime",end);
        paramMap.put("currentPageNum",String.valueOf(page));
        BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<>(context,paramMap,
                SuningUrl.getInstance().needsRecordListUrl, 0,
                JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsRecordListResponse responseListener = new NeedsRecordListResponse(handler, request);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(request,
                responseListener);
        // Both request types are queued under the same "record" tag.
        VolleyNetService.getInstance().addRequest(customGsonRequest, "record");
    }

    @Override
    public void sendEmail(String batchNo, String email) {
        Map<String,String> map = new HashMap<>();
        // The batch number comes from the selected record, and the email address comes from the
        // dialog input.
        map.put("batchNo",batchNo);
        map.put("email",email);
        BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<>(context,map,
                SuningUrl.getInstance().needsSendEmailUrl, 0,
                JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsSendEmailResponse responseListener = new NeedsSendEmailResponse(handler, request);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(request,
                responseListener);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "record");
    }
}
