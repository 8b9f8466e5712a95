package com.mivaro.mobile.paysdk.kernel.daq.net;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the response codes PaySdkDAQ collected (one JSON string per scene) to the cashier server's
 * monitor. Nothing waits for the answer; it is only logged.
 */
public class SdkDaqNetDataHelper extends NetDataHelper {
    private static final String TAG = "SdkDaqNetDataHelper";

    public void monitorStatistic(String scene, ArrayList dataList) {
        String url = ConfigNetwork.getInstance().sdkServiceUrl + "monitor/monitorStatistic.do";
        Map<String, Object> params = new HashMap<>();
        params.put("monitorScene", scene);
        params.put("monitorInfos", dataList);
        HashMap<String, String> maps = new HashMap<>();
        SdkEncrypt.getSymMap(maps, SdkEncrypt.symEncrypt(JSON.toJSONString(params), 0));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, url, maps,
                new Response.Listener<CashierBean>() {
                    @Override
                    public void onResponse(CashierBean response) {
                        LogUtils.d(TAG, "monitorStatistic " + scene + ": " + (response == null ? null : response.getResponseCode()));
                    }
                }, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
