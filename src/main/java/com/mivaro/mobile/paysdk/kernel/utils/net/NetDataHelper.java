package com.mivaro.mobile.paysdk.kernel.utils.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求基类：自身是请求的 tag 和默认的错误监听
 */
public class NetDataHelper implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.d("NetDataHelper", "onErrorResponse:" + VolleyErrorHelper.getMessage(error));
    }

    /**
     * 取消本 helper 发出的未完成请求
     */
    public void cancelPendingRequests() {
        VolleyRequestController.getInstance().cancelPendingRequests(this);
    }

    /**
     * 查询支付方式时上送的终端信息
     */
    public static Map<String, Object> payModesDeviceInfoMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("terminalType", "ANDROID");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("deviceModel", Build.MODEL);
        return map;
    }
}
