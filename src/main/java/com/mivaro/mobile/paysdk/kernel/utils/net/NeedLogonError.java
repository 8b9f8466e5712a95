package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回未登录（5015）时的错误
 */
public class NeedLogonError extends VolleyError {

    public NeedLogonError(String message) {
        super(message);
    }
}
