/*
 * Sends the QR code lookup for a saved needs plan as a cookie-carrying GET through the shared
 * Volley queue. Nothing is returned to the caller. NeedsQrInfoResponse receives the result and
 * posts it to the handler given at construction. The caller must therefore supply the handler that
 * will process the success and failure messages.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.success;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.corpurchase.NeedsQrInfoResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 需求保存成功
 */
public class NeedsSuccessModelImpl implements INeedsSuccessModel {
    private Context context;
    private Handler handler;

    public NeedsSuccessModelImpl(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void queryQrcodeInfo(String assistNo) {
        Map<String, String> map = new HashMap<>();
        // The plan id is the only request parameter; a null id goes into the map unchanged.
        map.put("assistNo", assistNo);
        // 请求方式 0 (GET)
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(context, map,
                SuningUrl.getInstance().needsQrcodeInfoUrl,
                0, JSONObject.class,ZSGlobleData.getInstance().getmSharePref());
        // Binding the response to the caller's handler is how the result travels back to the
        // presenter.
        NeedsQrInfoResponse resultRelation = new NeedsQrInfoResponse(handler, requestData);
        CustomGsonRequest<JSONObject> resultContent = new CustomGsonRequest<>(requestData, resultRelation);
        VolleyNetService.getInstance().addRequest(resultContent, "needsDetail");
    }
}
