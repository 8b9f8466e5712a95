package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.AbstractRequest;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.CustomJsonRequest;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A network task: a subclass names the url, method and parameters, execute() sends the request
 * through the app's Volley queue ({@link VolleyNetService}, with the cookie and header handling of
 * {@link BaseCookieRequestData}), and the parsed answer or the error is turned into a
 * {@link SuningNetResult} and handed to the {@link OnResultListener} on the main thread.
 */
public abstract class SuningNetTask<T> {

    private static final String TAG = "SuningNetTask";

    private static final int DEFAULT_TIMEOUT_MS = 15000;

    public interface OnResultListener {
        <T> void onResult(SuningNetTask<T> task, SuningNetResult result);
    }

    public interface LifecycleCallbacks {
        <T> void onStart(SuningNetTask<T> task);

        <T> void onCanceled(SuningNetTask<T> task);

        <T> void onFinished(SuningNetTask<T> task);
    }

    private OnResultListener mOnResultListener;

    private LifecycleCallbacks mLifecycleCallbacks;

    private int mId;

    private Object mTag;

    // 0: no loading view; 1: loading view while the task runs; 2: loading view stays after it ends
    private int mLoadingType = 1;

    private boolean mLoadingCancelable = true;

    private String mPageName = "";

    private AbstractRequest<?> mRequest;

    private Map<String, String> mRequestHeaders;

    private boolean mCanceled;

    private long mRequestStartTime;
    private long mRequestFinishTime;
    private long mParseStartTime;
    private long mParseFinishTime;
    private long mDataStartTime;
    private long mDataEndTime;

    public abstract String getUrl();

    /**
     * Volley's method constants: 0 GET, 1 POST.
     */
    public int getMethod() {
        return Request.Method.GET;
    }

    public int getTimeoutMs() {
        return DEFAULT_TIMEOUT_MS;
    }

    public List<NameValuePair> getRequestBody() {
        return null;
    }

    /**
     * The body of a request that sends no parameter list: by default the parameters in
     * form-urlencoded form; tasks that post a JSON text return it here.
     */
    public String getPostBody() {
        List<NameValuePair> body = getRequestBody();
        if (body == null || body.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (NameValuePair pair : body) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
        }
        return builder.toString();
    }

    public boolean encryptRequestBody() {
        return false;
    }

    public boolean encryptResponseBody() {
        return false;
    }

    /**
     * The class that the request parses the answer into (String or JSONObject).
     */
    protected abstract Class<?> getResponseClass();

    /**
     * Turns the parsed answer into the result handed to the listener.
     */
    protected abstract SuningNetResult onResponse(Object response);

    public abstract SuningNetResult onNetErrorResponse(SuningNetError error);

    public void execute() {
        mCanceled = false;
        mRequestStartTime = System.currentTimeMillis();
        if (mLifecycleCallbacks != null) {
            mLifecycleCallbacks.onStart(this);
        }
        VolleyNetService service = VolleyNetService.getInstance();
        Context context = service.getContext();
        SharePreferenceUtil share = service.getShare();
        String url = getUrl();
        if (context == null || share == null || TextUtils.isEmpty(url)) {
            final SuningNetError error = new SuningNetError(SuningNetError.ERROR_TYPE_UNKNOWN,
                    context == null || share == null ? "network service is not initialized" : "request url is empty");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverError(error);
                }
            });
            return;
        }

        int method = getMethod();
        Map<String, String> params = new LinkedHashMap<String, String>();
        List<NameValuePair> body = getRequestBody();
        if (body != null) {
            for (NameValuePair pair : body) {
                String value = pair.getValue() == null ? "" : pair.getValue();
                // GET parameters are joined into the url as they are, so they are encoded here
                params.put(pair.getName(), method == Request.Method.GET ? encode(value) : value);
            }
        }
        String postJson = params.isEmpty() && method != Request.Method.GET ? getPostBody() : null;
        BaseCookieRequestData requestData = new BaseCookieRequestData(context, params, url, method,
                getResponseClass(), share, postJson);
        requestData.setConnectOutTime(getTimeoutMs());
        mRequestHeaders = new HashMap<String, String>(requestData.getRequestHeader());

        BaseResponseDispatcher dispatcher = new BaseResponseDispatcher<Object>(null, requestData) {
            @Override
            public void onResponse(Object response) {
                mRequestFinishTime = System.currentTimeMillis();
                if (mCanceled) {
                    return;
                }
                mParseStartTime = System.currentTimeMillis();
                SuningNetResult result;
                try {
                    result = SuningNetTask.this.onResponse(response);
                } catch (RuntimeException e) {
                    SuningLog.e(TAG, "parse response of " + getUrl(), e);
                    SuningNetError error = new SuningNetError(SuningNetError.ERROR_TYPE_PARSE, e.toString());
                    result = onNetErrorResponse(error);
                    if (result == null) {
                        result = new BasicNetResult(error.errorType, error.statusCode, error.getMessage());
                    }
                }
                mParseFinishTime = System.currentTimeMillis();
                deliverResult(result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                mRequestFinishTime = System.currentTimeMillis();
                if (mCanceled) {
                    return;
                }
                deliverError(new SuningNetError(error));
            }
        };
        AbstractRequest<?> request;
        if (TextUtils.isEmpty(postJson)) {
            request = new CustomGsonRequest(requestData, dispatcher);
        } else {
            request = new CustomJsonRequest(requestData, dispatcher);
        }
        mRequest = request;
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "execute " + requestData.getRequestUrl());
        }
        service.addRequest(request, this);
    }

    public void cancel() {
        if (mCanceled) {
            return;
        }
        mCanceled = true;
        if (mRequest != null) {
            mRequest.cancel();
        }
        if (mLifecycleCallbacks != null) {
            mLifecycleCallbacks.onCanceled(this);
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    private void deliverError(SuningNetError error) {
        if (mCanceled) {
            return;
        }
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, getUrl() + " : " + error.getMessage());
        }
        SuningNetResult result = onNetErrorResponse(error);
        if (result == null) {
            result = new BasicNetResult(error.errorType, error.statusCode, error.getMessage());
        }
        deliverResult(result);
    }

    private void deliverResult(SuningNetResult result) {
        mDataStartTime = System.currentTimeMillis();
        if (mLifecycleCallbacks != null) {
            mLifecycleCallbacks.onFinished(this);
        }
        if (mOnResultListener != null) {
            mOnResultListener.onResult(this, result);
        }
        mDataEndTime = System.currentTimeMillis();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    public void setLifecycleCallbacks(LifecycleCallbacks callbacks) {
        mLifecycleCallbacks = callbacks;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public void setLoadingType(int loadingType) {
        mLoadingType = loadingType;
    }

    public int getLoadingType() {
        return mLoadingType;
    }

    public void setLoadingCancelable(boolean cancelable) {
        mLoadingCancelable = cancelable;
    }

    public boolean isLoadingCancelable() {
        return mLoadingCancelable;
    }

    public void setPageName(String pageName) {
        mPageName = pageName == null ? "" : pageName;
    }

    public String getPageName() {
        return mPageName;
    }

    public Map<String, String> getRequestHeaders() {
        return mRequestHeaders;
    }

    public long getRequestStartTime() {
        return mRequestStartTime;
    }

    public long getRequestFinishTime() {
        return mRequestFinishTime;
    }

    public long getParseStartTime() {
        return mParseStartTime;
    }

    public long getParseFinishTime() {
        return mParseFinishTime;
    }

    public long getDataStartTime() {
        return mDataStartTime;
    }

    public long getDataEndTime() {
        return mDataEndTime;
    }
}
