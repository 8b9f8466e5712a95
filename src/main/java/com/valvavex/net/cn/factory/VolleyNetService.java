/*
 * Keeps one process-wide Volley RequestQueue behind a lazily created singleton and sends requests
 * into it. Set the HTTP stack and cache size before the first initBaseTool or getQueue call: the
 * static queue is built once and reused until stopService clears it. getQueue builds the queue on
 * demand, defaulting to an OkHttp-based stack. addRequest, cancelRequest and stopService all reach
 * the queue through getQueue. The debug and HTTP DNS flags are held in static fields.
 */
package com.valvavex.net.cn.factory;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.Network;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.OkHttpStack;
import com.valvavex.net.cn.volley.VolleySSLBuilder;

import java.io.File;

public final class VolleyNetService implements INetworkService {
    /**
     * 对外提供share
     */
    public SharePreferenceUtil getShare() {
        // Stays null unless the two-argument initBaseTool was called.
        return mySharedPreferences;
    }
    public Context getContext() {
        return mContext;
    }

    /**
     * current volley is prod or debug
     */
    public static boolean isProd = false;
    /**
     * http dns switch flag
     */
    public static boolean httpDnsSwitch = false;
    /**
     * volley service class
     */
    private static volatile VolleyNetService service;
    /**
     * context
     */
    private Context mContext;
    /**
     * 可以保存每个App的私有数据
     */
    private SharePreferenceUtil mySharedPreferences;
    /**
     * request queue
     */
    private static RequestQueue mRequestQueue;
    /**
     * Http Stack
     */
    private HttpStack mHttpStack;
    /**
     * max cache size
     */
    private int maxCacheSize;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private VolleyNetService() {
    }

    /**
     * return single instance of VolleyService
     */
    public static VolleyNetService getInstance() {
        // Double-checked locking: the outer check skips the lock after creation, and volatile on
        // service means other threads see a fully built instance.
        if (service == null) {
            synchronized (VolleyNetService.class) {
                if (service == null) {
                    service = new VolleyNetService();
                }
            }
        }
        return service;
    }

    /**
     * set http stack
     * @param httpStack
     */
    public void setHttpStack(HttpStack httpStack) {
        this.mHttpStack = httpStack;
    }

    /**
     * 设置最大缓存size
     *
     * @param size
     */
    public void setMaxCacheSize(int size) {
        this.maxCacheSize = size;
    }

    /**
     * need context
     *
     * @param context
     */
    @Override
    public void initBaseTool(Context context) {
        this.mContext = context;
        // The queue is static, so once it exists later calls only replace the context, and a new
        // stack or cache size is ignored.
        if (mRequestQueue == null) {
            // The branch depends on whether a stack is set and whether the size is nonzero. No
            // stack with size 5000000 gives a custom queue over HurlStack with a 5000000-byte disk
            // cache. A stack with size 0 uses Volley's default cache. Neither set uses Volley's
            // defaults entirely.
            if (mHttpStack == null && maxCacheSize != 0) {
                mRequestQueue = newRequestQueue(mContext, null, maxCacheSize);
            } else if (mHttpStack != null && maxCacheSize == 0) {
                mRequestQueue = Volley.newRequestQueue(mContext, mHttpStack);
            } else if (mHttpStack != null && maxCacheSize != 0) {
                mRequestQueue = newRequestQueue(mContext, mHttpStack, maxCacheSize);
            } else {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            // Only the custom queue from newRequestQueue is not yet started. For the other
            // branches, Volley's start stops and restarts the dispatchers, which is harmless.
            mRequestQueue.start();
        }
    }

    /**
     * 也可以把自己的SharePreferenceUtil暴露出去
     * @param context
     * @param sharePreferenceUtil
     */
    @Override
    public void initBaseTool(Context context, SharePreferenceUtil sharePreferenceUtil) {
        this.mContext = context;
        // The preferences are stored even when the queue already exists.
        this.mySharedPreferences = sharePreferenceUtil;
        if (mRequestQueue == null) {
            if (mHttpStack == null && maxCacheSize != 0) {
                mRequestQueue = newRequestQueue(mContext, null, maxCacheSize);
            } else if (mHttpStack != null && maxCacheSize == 0) {
                mRequestQueue = Volley.newRequestQueue(mContext, mHttpStack);
            } else if (mHttpStack != null && maxCacheSize != 0) {
                mRequestQueue = newRequestQueue(mContext, mHttpStack, maxCacheSize);
            } else {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            mRequestQueue.start();
        }
    }

    /**
     * A queue with a disk cache of the given size in the app's cache folder "volley", over the
     * given stack (the platform's HttpURLConnection when null).
     */
    private static RequestQueue newRequestQueue(Context context, HttpStack stack, int maxCacheSize) {
        // Uses the same "volley" folder under the app cache that Volley's own factory uses.
        File cacheDir = new File(context.getCacheDir(), "volley");
        Network network = stack == null ? new BasicNetwork(new HurlStack()) : new BasicNetwork(stack);
        // The queue is returned unstarted, and initBaseTool starts it.
        return new RequestQueue(new DiskBasedCache(cacheDir, maxCacheSize), network);
    }

    /**
     * set http dns switch
     * @param httpDnsSwitch
     */
    @Override
    public void setHttpDnsSwitch(boolean httpDnsSwitch) {
        // The flag is static, so it applies process-wide.
        VolleyNetService.httpDnsSwitch = httpDnsSwitch;
    }

    /**
     * set prod of debug flag
     * @param isDebugMode
     */
    @Override
    public void setDebugMode(boolean isDebugMode) {
        // VolleyLog.DEBUG is global Volley logging, and isProd is simply its inverse.
        VolleyLog.DEBUG = isDebugMode;
        VolleyNetService.isProd = !isDebugMode;
    }

    /**
     * 队列
     */
    public RequestQueue getQueue() {
        // Rebuilds after stopService or on first use. Without a context from an earlier
        // initBaseTool it returns null, and callers then skip their work.
        if (mRequestQueue == null && mContext != null) {
            if (null == mHttpStack) {
                // Only this lazy path defaults to OkHttpStack. The stack stays set, so later
                // rebuilds reuse it.
                mHttpStack = new OkHttpStack(VolleySSLBuilder.getBuilder().build());
            }
            // Picks the overload that keeps any stored preferences.
            if (null == mySharedPreferences) {
                initBaseTool(mContext);
            } else {
                initBaseTool(mContext, mySharedPreferences);
            }
        }
        return mRequestQueue;
    }

    /**
     * @param request = xxxRequest
     * @param tag     = obj
     */
    public void addRequest(Request request, Object tag) {
        // A null tag leaves whatever tag the request already has.
        if (tag != null) {
            request.setTag(tag);
        }
        addRequest(request);
    }

    /**
     * @param request = xxxRequest
     */
    public void addRequest(Request request) {
        if (request == null) return;
        // Judge is network valible
        JudgeNetwork.isNetWorkAvailable(mContext);
        // If no queue can be produced, the request is dropped without notice.
        if (getQueue() != null ) getQueue().add(request);

    }

    /**
     * 按需取消网络请求
     *
     * @param obj 取消指定请求对应的tag
     */
    public void cancelRequest(Object obj) {
        // Cancels every queued or running request whose tag equals obj. Volley rejects a null tag
        // with IllegalArgumentException.
        if (getQueue() != null) getQueue().cancelAll(obj);
    }

    /**
     * 停止RequestQueue
     */
    public void stopService() {
        if (getQueue() != null) getQueue().stop();
        // Clearing the static queue makes the next getQueue build and start a fresh one.
        mRequestQueue = null;
    }

}
