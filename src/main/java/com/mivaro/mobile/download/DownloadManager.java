/*
 * Turns download requests into Intents for the download service. getInstance keeps one shared
 * instance whose only state is the database helper, which DownloadSql later fetches from it. The
 * static start methods check the caller's bean, copy it into a new DownloadInfo marked as warming
 * up, broadcast that status when asked, and start the service with operation code 100. The pause,
 * continue, pause-or-continue and cancel helpers wrap an existing DownloadInfo under the same
 * bundle key, with codes 101, 102, 103 and 104.
 */
package com.mivaro.mobile.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.download.bean.AppDownloadInfo;
import com.mivaro.mobile.download.bean.BaseDownloadInfo;
import com.mivaro.mobile.download.bean.ComDownloadInfo;
import com.mivaro.mobile.download.core.DownloadInfo;
import com.mivaro.mobile.download.core.SuningDownloadService;
import com.mivaro.mobile.download.utils.BroadcastUtil;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class DownloadManager {
    /**
     * Bundle key under which every Intent built here carries its DownloadInfo parcel; it is public
     * and not final, so reassigning it changes the key for all later Intents.
     */
    public static String DOWNLOAD_DATA = "downloadData";

    private SuningDBHelper mDbHelper;

    /**
     * Created by the first getInstance call and reused for every later call.
     */
    private static DownloadManager mDownloadManager;

    public static DownloadManager getInstance() {
        if (mDownloadManager == null) {
            mDownloadManager = new DownloadManager();
        }
        return mDownloadManager;
    }

    /**
     * Must be called before any DownloadSql is constructed, because that constructor gets its DAO
     * from the helper stored here; until then getSuningDBHelper returns null.
     */
    public void setSuningDBHelper(SuningDBHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    public SuningDBHelper getSuningDBHelper() {
        return mDbHelper;
    }

    /**
     * 下载comfile的接口
     */
    public static void startDownloadComFile(Context context, ComDownloadInfo downloadData, String intentActionName) {
        startDownload(context, downloadData, intentActionName, false);
    }

    /**
     * 下载APK的接口
     */
    public static void startDownloadApk(Context context, AppDownloadInfo downloadData, String intentActionName) {
        startDownload(context, downloadData, intentActionName, true);
    }

    /**
     * 暂停下载
     */
    public static void pauseDownload(Context context, DownloadInfo downloadData) {
        // Any exception from startService is swallowed, so the caller gets no sign that the
        // request did not reach the service.
        Intent intent = intentPauseDownload(context, downloadData);
        try {
            context.startService(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the Intent without starting anything, for callers that need the Intent itself; the
     * builders in this class differ only in the code stored under download_operation.
     */
    public static Intent intentPauseDownload(Context context, DownloadInfo downloadData) {
        Intent intent = new Intent(context, SuningDownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(DOWNLOAD_DATA, downloadData);
        bundle.putInt("download_operation", 101);
        intent.putExtras(bundle);
        return intent;

    }

    /**
     * 取消下载
     */
    public static void cancelDownload(Context context, DownloadInfo downloadData) {
        Intent intent = intentCancelDownload(context, downloadData);
        try {
            context.startService(intent);
        } catch (Exception e) {

        }
    }

    public static Intent intentCancelDownload(Context context, DownloadInfo downloadData) {
        Intent intent = new Intent(context, SuningDownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(DOWNLOAD_DATA, downloadData);
        bundle.putInt("download_operation", 104);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 暂停或继续下载
     */
    public static void pauseOrContinueDownload(Context context, DownloadInfo downloadData) {
        // Unlike pauseDownload and cancelDownload, this does not catch exceptions, so a failure
        // from startService reaches the caller; continueDownload behaves the same way.
        context.startService(intentPauseOrContinueDownload(context, downloadData));
    }

    public static Intent intentPauseOrContinueDownload(Context context, DownloadInfo downloadData) {
        Intent intent = new Intent(context, SuningDownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(DOWNLOAD_DATA, downloadData);
        bundle.putInt("download_operation", 103);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 继续下载
     */
    public static void continueDownload(Context context, DownloadInfo downloadData) {
        context.startService(intentContinueDownload(context, downloadData));
    }

    public static Intent intentContinueDownload(Context context, DownloadInfo downloadData) {
        Intent intent = new Intent(context, SuningDownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(DOWNLOAD_DATA, downloadData);
        bundle.putInt("download_operation", 102);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The APK flag is taken from isDownloadAPKFile, not from the bean's runtime type. Only
     * AppDownloadInfo and ComDownloadInfo supply a URL; for any other BaseDownloadInfo subtype
     * downLoadUrl stays null and the method returns at the empty-URL check.
     */
    private static void startDownload(Context context, BaseDownloadInfo baseDownloadData, String intentActionName, boolean isDownloadAPKFile) {
        // 1,下载数据不能为空
        // 2,context不能为空
        // 3,intentActionName不能为空
        if (baseDownloadData == null || context == null || TextUtils.isEmpty(intentActionName)) {
            // Invalid input is dropped silently: no broadcast is sent and the service is not
            // started.
            return;
        }

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setNoticeAction(intentActionName);
        downloadInfo.setAPKFile(isDownloadAPKFile);
        String downLoadUrl = null;
        String fileSaveName = null;
        String version = null;
        // 数据解析
        if (baseDownloadData instanceof AppDownloadInfo) {
            // Only the app bean supplies appname and packageName; for a ComDownloadInfo those
            // fields stay null in the new DownloadInfo.
            AppDownloadInfo appDownloadData = (AppDownloadInfo) baseDownloadData;
            downLoadUrl = appDownloadData.getDownloadURL();
            downloadInfo.setAppname(appDownloadData.getAppName());
            downloadInfo.setPackageName(appDownloadData.getPackName());
            fileSaveName = appDownloadData.getFileName();
            version = appDownloadData.getVersion();
        } else if (baseDownloadData instanceof ComDownloadInfo) {
            ComDownloadInfo comDownloadData = (ComDownloadInfo) baseDownloadData;
            downLoadUrl = comDownloadData.getDownloadURL();
            fileSaveName = comDownloadData.getFileName();
            version = comDownloadData.getVersion();
        }
        // Example: an AppDownloadInfo whose getDownloadURL returns an empty string passes the
        // earlier checks but stops here, before any status broadcast or service start.
        if (TextUtils.isEmpty(downLoadUrl)) {
            return;
        }
        // These values come from the base type, so they are copied for both bean kinds;
        // privateFileId becomes the task's primary key in the download table.
        int privateFileId = baseDownloadData.getPrivateFileId();
        String downloadFileDir = baseDownloadData.getDownloadFileDir();
        boolean isNoticeDownloading = baseDownloadData.isNoticeDownloading();
        downloadInfo.setMobileDownloadType(baseDownloadData.getMobileDownloadType());
        downloadInfo.setFiledir(downloadFileDir);
        downloadInfo.setNonWifiDownload(baseDownloadData.isNonWifiDownload());
        downloadInfo.setDownloadpath(downLoadUrl);
        downloadInfo.setPrivateFileId(privateFileId);
        downloadInfo.setFileName(fileSaveName);
        downloadInfo.setVerison(version);
        downloadInfo.setNoticeDownloading(isNoticeDownloading);
        downloadInfo.setVcode(baseDownloadData.getVCode());
        downloadInfo.setMd5(baseDownloadData.getMd5());

        if (SuningLog.logEnabled) {
            SuningLog.i("Nolan", "---startDownloadApk--action_start_download");
        }
        // Status is set to STATUS_WARM_UP (0) before the broadcast, so listeners receive that
        // state in the first notice.
        downloadInfo.setStatus(DownloadInfo.STATUS_WARM_UP);
        // 发送下载状态广播
        if (isNoticeDownloading) {
            // Sent only when the bean asks for download notices, and always before the service is
            // started.
            BroadcastUtil.sendDownloadStatusBroadcast(context, downloadInfo);
        }

        // 开启服务，进行下载。
        Intent intent = new Intent(context, SuningDownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(DOWNLOAD_DATA, downloadInfo);
        // 100 is the start code; the other builders use the same DOWNLOAD_DATA key with codes 101
        // to 104.
        bundle.putInt("download_operation", 100);
        intent.putExtras(bundle);
        try {
            context.startService(intent);
        } catch (Exception e) {

        }
    }

}
