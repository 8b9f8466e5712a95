/*
 * Builds short links for callers. creatShortUrl rewrites the long URL through the network layer's
 * URL filter, URL-encodes it and runs a CreatShortUrlTask. The outcome is then reported to a
 * CreateShortUrlListener.
 */
package com.mivaro.mobile.manager.switchurl;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.URL;
import java.net.URLEncoder;

public class SwitchUrlManager {
    //长链生成短链回调
    public interface CreateShortUrlListener {
        void onResult(String httpUrl, boolean isSuccess);
    }

    //长链生成短链，生成前先经过域名过滤器转换长链
    public static void creatShortUrl(String longUrl, String bizCode, CreateShortUrlListener listener) {
        URL subSwitchURL = null;
        SuningCaller caller = SuningCaller.getInstance();
        SuningHurlStack.UrlFilter urlFilter = caller.getTaskUrlFilter();

        // The filtered URL is used only if a filter exists, the input is non-empty, the call does
        // not throw, and the result is a non-empty URL. Otherwise the original is kept, with null
        // turned into "". A malformed URL is logged and not rethrown.
        if (urlFilter != null) {
            try {
                if (!TextUtils.isEmpty(longUrl)) {
                    subSwitchURL = urlFilter.performFiltering(new URL(longUrl));
                }
            } catch (Exception ex) {
                SuningLog.e("SwitchUrlManager", ex);
            }
        }

        if (subSwitchURL != null && !TextUtils.isEmpty(subSwitchURL.toString())) {
            longUrl = subSwitchURL.toString();
        } else {
            longUrl = TextUtils.isEmpty(longUrl) ? "" : longUrl;
        }
        longUrl = URLEncoder.encode(longUrl);

        CreatShortUrlTask task = new CreatShortUrlTask(longUrl, bizCode);
        task.setLoadingType(0);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // A null result, a failed result or non-String data all report ("", false); a null
                // listener is skipped.
                if (result == null || !result.isSuccess() || !(result.getData() instanceof String)) {
                    if (listener != null) {
                        listener.onResult("", false);
                    }
                    return;
                }

                String url = (String) result.getData();
                if (listener != null) {
                    listener.onResult(url, true);
                }
            }
        });
        task.execute();
    }

}
