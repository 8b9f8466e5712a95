package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

/**
 * 支付SDK的请求队列：支付、解冻、密码、指纹、认证各业务的请求进同一个队列，以 tag 区分取消
 */
public class VolleyRequestController {

    private static VolleyRequestController instance;

    private RequestQueue mRequestQueue;

    public static synchronized VolleyRequestController getInstance() {
        if (instance == null) {
            instance = new VolleyRequestController();
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(PayKernelApplication.getInstance());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public <T> void addToRequestQueue(Request<T> request, Object tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public <T> void addToRequestQueueWithoutCache(Request<T> request, Object tag) {
        request.setShouldCache(false);
        addToRequestQueue(request, tag);
    }

    public <T> void addToUnFreezeRequestQueueWithoutCache(Request<T> request, Object tag) {
        addToRequestQueueWithoutCache(request, tag);
    }

    public <T> void addToPwdRequestQueueWithoutCache(Request<T> request, Object tag) {
        addToRequestQueueWithoutCache(request, tag);
    }

    public <T> void addToIfaaRequestQueueWithoutCache(Request<T> request, Object tag) {
        addToRequestQueueWithoutCache(request, tag);
    }

    public <T> void addToAuthRequestQueueWithoutCache(Request<T> request, Object tag) {
        addToRequestQueueWithoutCache(request, tag);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null && tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
