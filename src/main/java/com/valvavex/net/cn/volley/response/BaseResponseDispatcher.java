/*
 * Abstract Volley listener base that handles a request's error callback by reporting the error
 * text to a statistics processor, and forwards results to an Android Handler as Messages. The
 * constructor stores the handler and the request data. The request data only feeds
 * getCloudyTraceInfo, which builds a multi-line text report for tracing. Subclasses must supply
 * onResponse, since Response.Listener is declared here but not implemented. All send methods do
 * nothing when the handler is null.
 */
package com.valvavex.net.cn.volley.response;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.service.ResponseDispatcherService;
import com.valvavex.net.cn.utils.RegexUtils;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * 网络请求返回的监听处理类
 *
 */
public abstract class BaseResponseDispatcher<T> implements Response.Listener<T>, Response.ErrorListener,
        ResponseDispatcherService {

    /**
     * Moudule id
     */
    private String moduleId;

    /**
     * 返回处理消息的handler
     */
    private Handler mHandler;

    /**
     * 请求服务的数据封装类
     */
    private BaseCookieRequestData mRequestData;

    /**
     * Only written by setSaveCookie and read by getSaveCookie; no other code in this class uses
     * it.
     */
    private String cookie;

    /**
     * 设置模块id号
     *
     * @param moduleId
     */
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * 获取模块id号
     *
     * @return
     */
    public String getModuleId() {
        return moduleId;
    }

    /**
     * 构造器
     *
     * @param handler
     * @param data
     */
    public BaseResponseDispatcher(Handler handler, BaseCookieRequestData data) {
        // Either argument may be null; the send methods and trace helpers check for null instead
        // of the constructor.
        mHandler = handler;
        mRequestData = data;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.android.volley.Response.ErrorListener#onErrorResponse(com.android.
     * volley.VolleyError)
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Both branches report under the same "info" key and class name, so a null error still
        // leaves a record with fixed text instead of throwing.
        if (error != null) {
            CloudytraceStatisticsProcessor.setCustomData("info", getClass().getSimpleName(),
                    RegexUtils.replaceAllSecretData(error.getMessage()), false, true);
        } else {
            CloudytraceStatisticsProcessor.setCustomData("info", getClass().getSimpleName(),
                    "VolleyError is Null", false, true);
        }
    }

    private String getUrl() {
        return mRequestData != null ? mRequestData.getRequestUrl() : null;
    }

    private Map<String, String> getParams() {
        return mRequestData != null ? mRequestData.getRequestParams() : null;
    }

    /**
     * Only GET and POST map to names; any other Volley method, or missing request data, yields
     * null.
     */
    private String getMethod() {
        if (mRequestData != null) {
            if (mRequestData.getRequestMethod() == Method.GET) {
                return "GET";
            } else if (mRequestData.getRequestMethod() == Method.POST) {
                return "POST";
            }
        }
        return null;
    }

    /**
     * Appends lines in a fixed order: Url, Params, Method (only when request data exists), CustNo,
     * Response, then exception. With no request data, a non-empty user value "42" and a response
     * "ok", the result is "CustNo = 42\nResponse = ok\n". A null response or a null method is
     * appended as the text "null".
     */
    public String getCloudyTraceInfo(Object response, Exception e) {
        StringBuilder sb = new StringBuilder();

        if (mRequestData != null) {
            sb.append("Url = ").append(getUrl()).append("\n");
            sb.append("Params = ").append(getParams()).append("\n");
            sb.append("Method = ").append(getMethod()).append("\n");
        }
        if (VolleyNetService.getInstance().getShare() != null) {
            // Reads the "user" entry from shared storage with an empty default; an empty value
            // omits the CustNo line.
            String custno = VolleyNetService.getInstance().getShare().getString("user", "");
            if (!TextUtils.isEmpty(custno)) {
                sb.append("CustNo = ").append(custno).append("\n");
            }
        }
        sb.append("Response = ").append(response).append("\n");
        if (e != null) {
            StringWriter writer = new StringWriter();
            // Autoflush is on, so the printed stack trace is in the StringWriter before toString
            // is called.
            PrintWriter pWriter = new PrintWriter(writer, true);
            e.printStackTrace(pWriter);
            sb.append("exception = ").append(writer.toString());
        }
        return sb.toString();
    }

    public String getCloudyTraceInfo(Object response) {
        return getCloudyTraceInfo(response, null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valvavex.net.cn.service.ResponseDispatcherService#sendMessage(java
     * .lang.Object, int)
     */
    @Override
    public void sendMessage(Object object, int key) {
        if (mHandler == null) {
            return;
        }
        // A null object sends a message carrying only the key as what.
        if (object == null) {
            mHandler.sendEmptyMessage(key);
        } else {
            // Message.obtain takes a message from the pool rather than allocating a new one.
            Message message = Message.obtain();
            message.what = key;
            message.obj = object;
            mHandler.sendMessage(message);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valvavex.net.cn.service.ResponseDispatcherService#sendEmptyMessage(int)
     */
    @Override
    public void sendEmptyMessage(int key) {
        if (mHandler == null) {
            return;
        }

        mHandler.sendEmptyMessage(key);
    }

    @Override
    public void sendMultiMessage(Object object, int key, int arg1) {
        if (mHandler == null)
            return;
        // arg1 is set even when object is null, so callers can send an int payload without an
        // object.
        Message msg = Message.obtain();
        msg.what = key;
        msg.arg1 = arg1;
        if (object != null)
            msg.obj = object;
        mHandler.sendMessage(msg);
    }

    @Override
    public void sendMultiMessage(Object object, int key, int arg1, int arg2) {
        if (mHandler == null)
            return;
        Message msg = Message.obtain();
        msg.what = key;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        if (object != null)
            msg.obj = object;
        mHandler.sendMessage(msg);
    }

    /**
     * Stores the string as is; nothing here sends it with a request.
     */
    public void setSaveCookie(String cookieString) {
        cookie = cookieString;
    }

    public String getSaveCookie() {
        return cookie;
    }

}
