package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 把网络错误转换为给用户看的提示
 */
public class VolleyErrorHelper {

    public static String getMessage(Object error) {
        if (error instanceof TimeoutError) {
            return "网络连接超时，请稍后再试";
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "网络连接失败，请检查网络设置";
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            return "服务器繁忙，请稍后再试";
        } else if (error instanceof VolleyError && ((VolleyError) error).getMessage() != null) {
            return ((VolleyError) error).getMessage();
        }
        return "系统繁忙，请稍后再试";
    }
}
