package com.mivaro.mobile.download.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.download.DownloadManager;
import com.mivaro.mobile.download.core.DownloadInfo;

/**
 * Announces a download's state to the caller that started it, on the action it named.
 */
public class BroadcastUtil {

    public static void sendDownloadStatusBroadcast(Context context, DownloadInfo downloadInfo) {
        if (context == null || downloadInfo == null || TextUtils.isEmpty(downloadInfo.getNoticeAction())) {
            return;
        }
        Intent intent = new Intent(downloadInfo.getNoticeAction());
        intent.setPackage(context.getPackageName());
        intent.putExtra(DownloadManager.DOWNLOAD_DATA, downloadInfo);
        context.sendBroadcast(intent);
    }
}
