package com.mivaro.mobile.download.core;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The pool the downloads run in: a few at once, the others wait in line.
 */
public class FileDownloadManage {
    private static final int MAX_DOWNLOADS = 3;
    private static ThreadPoolExecutor sExecutor;

    public static synchronized ThreadPoolExecutor getThreadPoolExecutor(Context context) {
        if (sExecutor == null) {
            sExecutor = new ThreadPoolExecutor(MAX_DOWNLOADS, MAX_DOWNLOADS, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            sExecutor.allowCoreThreadTimeOut(true);
        }
        return sExecutor;
    }
}
