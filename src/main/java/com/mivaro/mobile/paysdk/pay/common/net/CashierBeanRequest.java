package com.mivaro.mobile.paysdk.pay.common.net;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import org.apache.http.NameValuePair;

import java.util.List;
import java.util.Map;

/**
 * 收银台请求（支付层），解析规则同内核的 CashierBeanRequest
 */
public class CashierBeanRequest extends com.mivaro.mobile.paysdk.kernel.utils.net.CashierBeanRequest {

    public CashierBeanRequest(int method, String url, Map params, Response.Listener<CashierBean> listener,
                              Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }

    public CashierBeanRequest(String url, List<NameValuePair> list, Response.Listener<CashierBean> listener,
                              Response.ErrorListener errorListener) {
        super(url, list, listener, errorListener);
    }
}
