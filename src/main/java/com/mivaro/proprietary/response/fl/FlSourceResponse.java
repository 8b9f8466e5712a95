/*
 * Fetches a list of script URLs and caches each script locally. onResponse first compares the
 * reply's numeric timeStamp with the "jsTime" value kept in shared preferences and, when the
 * server's is newer, stores it and empties the cache directory. Only then, if isSuccess is "true",
 * is each URL in data passed to preDownLoadJs, which queues a download only when no cached file
 * named after the URL's MD5 exists yet.
 */
package com.mivaro.proprietary.response.fl;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.FileUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.response.order.ImageDownloadDispatcher;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取js源
 *
 */
public class FlSourceResponse extends BaseDataResponse<JSONObject>
{

    public FlSourceResponse(Handler handler, BaseCookieRequestData request)
    {
        super(handler, request);
    }

    @Override
    public void onResponse(JSONObject response)
    {

        if (response != null)
        {
            String isSuccess = response.optString("isSuccess");
            JSONArray jdArray = response.optJSONArray("data");
            String timeStr = response.optString("timeStamp");
            // The digit check keeps signs and letters out, but a digit string too long for a long
            // still makes parseLong throw, which the catch logs without touching the cache.
            if (!TextUtils.isEmpty(timeStr) && TextUtils.isDigitsOnly(timeStr))
            {
                // With nothing stored, the default 0 makes any positive stamp newer; e.g. stored 0
                // and received 1700 stores 1700 and clears the cache, while receiving 1700 again
                // changes nothing.
                long prefTime = ZSGlobleData.getInstance().getmSharePref().getLong("jsTime", 0L);
                try
                {
                    long jsTime = Long.parseLong(timeStr);
                    // 时间戳更新时清空缓存
                    if (jsTime > prefTime)
                    {
                        ZSGlobleData.getInstance().getmSharePref().setLong("jsTime", jsTime);
                        // Clearing runs before any download below is queued, so an outdated file
                        // with the same MD5 name cannot make the existence check skip the fresh
                        // copy.
                        FileUtils.deleteCache(ProprietaryConfig.cachePath + File.separator, true, false);
                    }
                }catch (NumberFormatException e){
                    CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
                }

            }
            if ("true".equals(isSuccess))
            {
                // 加载文件
                if (jdArray != null && jdArray.length() > 0)
                {
                    for (int i = 0; i < jdArray.length(); i++)
                    {
                        // optString yields an empty string for a missing or null entry, which
                        // preDownLoadJs ignores.
                        String jsUrlStr = jdArray.optString(i);
                        preDownLoadJs(jsUrlStr);
                    }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        super.onErrorResponse(error);
    }

    /**
     * 将js文件下载到本地
     *
     * @param jsUrlStr
     */
    private void preDownLoadJs(String jsUrlStr)
    {
        if (TextUtils.isEmpty(jsUrlStr))
            return;

        String jsName = jsUrlStr;
        // The cache name is the MD5 of the full URL plus ".js"; an existing file skips the
        // request, so a cached URL is not fetched again until the timestamp check empties the
        // cache.
        if (!new File(ProprietaryConfig.cachePath + File.separator + StringUtils.getMD5(jsName) + ".js").exists())
        {
            DownloadRequestData requestData = new DownloadRequestData(0, jsUrlStr, new DownloadInterceptor(new ProgressResponseBody.ProgressListener()
            {
                @Override
                public void currentProgress(long currentBytes, long totalBytes, boolean isDown, String msg)
                {
                }
            }),
                    ZSGlobleData.getInstance().mSharePref);
            ImageDownloadDispatcher dispatcher = new ImageDownloadDispatcher(null, null);
            CustomDownloadRequest downloadRequest = new CustomDownloadRequest(requestData, dispatcher);
            // The URL and the same MD5-based name that the existence check looks for are set on
            // the dispatcher before the request is queued.
            dispatcher.setUrl(jsUrlStr);
            dispatcher.setPicName(StringUtils.getMD5(jsName) + ".js");
            VolleyNetService.getInstance().addRequest(downloadRequest);
        }
    }

}
