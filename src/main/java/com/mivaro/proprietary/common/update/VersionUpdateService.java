/*
 * Downloads an update APK inside a foreground service and hands the finished file to the system
 * installer. A download starts in one of two ways: onStartCommand reads the intent extras, builds
 * an UpdateNotification and starts at once, while onBind reads the same extras and waits until
 * VersionBinder.setInitialVersionUpdate supplies a callback. ApkDownloadThread runs on a thread
 * pool and reports through listener, which turns each report into a message code for mHandler.
 * mHandler then sends progress, completion and failure either to the bound callback or to the
 * notification. The resume offset comes from a DownloadDto row keyed by the URL, and after a
 * network failure a receiver restarts the download once a connection is back.
 */
package com.mivaro.proprietary.common.update;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.db.db.bean.DownloadDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.greendao.gen.DownloadDtoDao;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.flweb.FlWebViewActivity;
import com.mivaro.proprietary.ui.main.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VersionUpdateService extends Service {
    /**
     * Message codes that listener posts and mHandler switches on; each value picks one branch in
     * handleMessage.
     */
    private static final int DOWN_APK_UPDATE = 1;
    private static final int DOWN_APK_OVER = 4;
    private static final int DOWN_APK_FAIL = 5;
    private static final int DOWN_APK_NET_OUT = 7;

    /**
     * Created only in onStartCommand, so on the bound path it stays null and only the
     * mVersionUpdate branches of mHandler touch progress state.
     */
    private UpdateNotification updateNotification;
    /**
     * Written by listener on the download thread and read later by mHandler, so a posted update
     * shows the newest percent, not the one current when it was posted.
     */
    private int lastPercent;                            // 保存最后的进度
    private long currentTime;                           // 保存当前时间
    private boolean isAuto;                             // 是否需要自动升级

    /**
     * Sentinel values that ApkDownloadThread passes as the total argument of update instead of a
     * real size.
     */
    public static final long DOWN_FAILURE_BY_NET = -1;      // 下载失败的原因是网络错误
    public static final long DOWN_FAILURE_BY_OTHER = -2;    // 下载失败的原因是其他原因
    private static final String APK_DOWNLOAD_NAME = "ZsAppUpdate";
    /**
     * Fixed when the service is constructed, so later changes to ProprietaryConfig.cachePath do
     * not move an already running service's files.
     */
    private String savePath = ProprietaryConfig.cachePath + "/" + APK_DOWNLOAD_NAME;   // apk保存路径
    private String saveFileName;                        // apk保存全路径

    private Intent updateIntent = null;
    private PendingIntent updatePendingIntent = null;

    private String apkUrl;
    private int isForced;
    private String appVersion;

    private VersionBinder versionBinder = new VersionBinder();// 底部版本更新的Binder对象
    private InitialVersionUpdate mVersionUpdate;              // 底部版本更新的Interface对象
    private final long UPDATE_PERIOD = 2000;                  // 隔两秒更新一次通知栏进度条

    /**
     * Maps each report to a message: the two sentinels become failure codes, and real sizes become
     * a percent, for example 512 of 2048 bytes gives 25. Below 100, an update is posted only when
     * more than UPDATE_PERIOD ms have passed since the last post and the percent differs from the
     * previous report.
     */
    private ApkDownloadThread.ProgressListener listener = new ApkDownloadThread.ProgressListener() {
        @Override
        public void update(long total, long downloadSize) {
            if (total == DOWN_FAILURE_BY_NET) { // 网络出错
                mHandler.sendEmptyMessage(DOWN_APK_NET_OUT);
                return;
            }
            if (total == DOWN_FAILURE_BY_OTHER) { // 其他原因导致
                mHandler.sendEmptyMessage(DOWN_APK_FAIL);
                return;
            }
            int percent = (int) (downloadSize * 100 / total);
            if (percent >= 100) { // 完成
                lastPercent = 100;
                mHandler.sendEmptyMessage(DOWN_APK_OVER);
            } else {
                long temp = System.currentTimeMillis();
                if (((temp - currentTime) > UPDATE_PERIOD) && lastPercent != percent) {
                    mHandler.sendEmptyMessage(DOWN_APK_UPDATE);
                    currentTime = temp;
                }
                // Stored on every report, even unposted ones, so the next posted update reads the
                // latest value.
                lastPercent = percent;
            }
        }
    };

    /**
     * Created while the service is constructed on the main thread, so every callback and
     * notification change below runs there rather than on the download thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_APK_UPDATE: // 更新进度条
                    if (null != mVersionUpdate) {
                        mVersionUpdate.progress(lastPercent);
                    } else {
                        // At 100 the DOWN_APK_OVER branch draws the final state, so a late
                        // progress message cannot draw over it.
                        if (lastPercent < 100) {
                            updateNotification.showCustomizeNotification(R.mipmap.ic_launcher, R.layout.activity_update_progress_customer, lastPercent);
                        }
                    }
                    break;
                case DOWN_APK_OVER:
                    if (null != mVersionUpdate) {
                        // installApk runs before over(); on the bound path it also unbinds the
                        // global update connection.
                        installApk();
                        mVersionUpdate.over();
                    } else {
                        updateNotification.showCustomizeNotification(R.mipmap.ic_launcher, R.layout.activity_update_progress_customer, 100);
                        installApk();
                        // Only the notification path ends the service itself after installing.
                        stopCurrentService();
                    }
                    break;
                case DOWN_APK_FAIL:
                    if (null != mVersionUpdate) {
                        // Every failure branch restarts the download at once from the saved
                        // offset; the notification path passes -3 or -2 depending on isForced.
                        mVersionUpdate.fail(R.string.try_to_recreate_connection_wait);
                        downloadApk();
                    } else {
                        if (isForced == 1) {
                            updateNotification.showCustomizeNotification(R.mipmap.ic_launcher, R.layout.activity_update_progress_customer, -3);
                            downloadApk();
                        } else {
                            updateNotification.showCustomizeNotification(R.mipmap.ic_launcher, R.layout.activity_update_progress_customer, -2);
                            downloadApk();
                        }
                    }
                    break;
                case DOWN_APK_NET_OUT: // 网络中断
                    try {
                        if (null != mVersionUpdate) {
                            mVersionUpdate.fail(R.string.net_error_check_net);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            PendingIntent pendingIntent = PendingIntent.getActivity(
                                    VersionUpdateService.this, 0, intent, 0, null);
                            updateNotification.showCustomizeNotification(R.mipmap.ic_launcher, R.layout.activity_update_progress_customer, -1);
                            updateNotification.changeContentIntent(pendingIntent);
                        }
                        //注册广播
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(ACTION_CONNECTIVITY_CHANGE);
                        filter.addAction(ACTION_WIFI_STATE_CHANGED);
                        filter.addAction(ACTION_STATE_CHANGE);
                        // Registration happens on each network failure; hasRegister lets onDestroy
                        // unregister only when a registration is still live.
                        registerReceiver(receiver, filter);
                        hasRegister = true;
                    } catch (Exception e) {
                        CommonUtils.setExceptionData(e);
                    }
                    break;
            }
            return true;
        }
    });

    private boolean hasRegister;
    private final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    private final String ACTION_WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";
    private final String ACTION_STATE_CHANGE = "android.net.wifi.STATE_CHANGE";
    private final String ACTION_WIFI_SETTING = "android.settings.WIFI_SETTINGS";
    // 定义广播接收器，接收系统网络变化的广播
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //当手动更新的时候才进行该操作
            if (ZSGlobleData.getInstance().mSharePref.getBoolean("manualUpdate", false)) {
                // 网络切换
                if (ACTION_CONNECTIVITY_CHANGE.equals(intent.getAction())) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        // Unregistered before restarting, so one reconnect triggers one restart
                        // rather than one per later network broadcast.
                        unregisterReceiver(receiver);
                        hasRegister = false;
                        if (null != mVersionUpdate) {
                            mVersionUpdate.fail(R.string.try_to_recreate_connection_wait);
                        } else {
                            PendingIntent pendingIntent = PendingIntent.getActivity(
                                    VersionUpdateService.this, 0,
                                    new Intent(VersionUpdateService.this, MainActivity.class), 0, null);
                            updateNotification.showCustomizeNotification(R.mipmap.ic_launcher, R.layout.activity_update_progress_customer, -3);
                            updateNotification.changeContentIntent(pendingIntent);
                        }
                        // Resumes through downloadApk, which takes its offset from the DownloadDto
                        // row for apkUrl.
                        downloadApk();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (hasRegister && null != receiver) {
            unregisterReceiver(receiver);
        }
        stopCurrentService();
    }

    private void stopCurrentService() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Passing true also removes the foreground notification before the service stops.
                stopForeground(true);
                stopSelf();
            } else {
                stopSelf();
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotes the service to the foreground as soon as it is created; onStartCommand repeats
        // the call for each start request.
        CommonUtils.startForeService(this, "updateApp", "updateApp", 1002);
    }

    /**
     * 通过开启服务的方式下载
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            CommonUtils.startForeService(this, "updateApp", "updateApp", 1002);
            // Missing extras fall back to isForced 0 and isAuto false; without apkUrl the method
            // returns before any notification or download.
            isForced = intent.getIntExtra("isForced", 0);
            apkUrl = intent.getStringExtra("apkUrl");
            appVersion = intent.getStringExtra("apkVersion");
            saveFileName = apkFilePath(appVersion);
            isAuto = intent.getBooleanExtra("isAuto", false);
            if (null == apkUrl) {
                return super.onStartCommand(intent, flags, startId);
            }
            String loginType = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_LOGIN_TYPE, "");
            // Login type "1" makes a notification tap open MainActivity; any other value opens
            // FlWebViewActivity with the page URL as an extra.
            if (!TextUtils.isEmpty(loginType) && "1".equals(loginType)) {
                updateIntent = new Intent(this, MainActivity.class);
            } else {
                updateIntent = new Intent(this, FlWebViewActivity.class);
                updateIntent.putExtra("fromFl", true);
                updateIntent.putExtra("background", SuningUrl.getInstance().mFlPageUrl);
            }
            updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
            updateNotification = new UpdateNotification(this, updatePendingIntent, isForced, isAuto);
            // The notification is shown before the download starts, so listener messages always
            // find updateNotification set on this path.
            updateNotification.showCustomizeNotification(R.mipmap.ic_launcher, R.layout.activity_update_progress_customer);
            downloadApk();
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 底部版本更新下载地址bind到服务上
     * 启动更新和更新进度回调由bind的VersionBinder对象完成
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Only stores the target; nothing is downloaded until the client calls
        // setInitialVersionUpdate on the returned binder.
        isForced = intent.getIntExtra("isForced", 0);
        apkUrl = intent.getStringExtra("apkUrl");
        appVersion = intent.getStringExtra("apkVersion");
        saveFileName = apkFilePath(appVersion);
        return versionBinder;
    }

    /**
     * 根据版本号生成apk保存全路径，文件名只取最后一级，保证文件位于保存目录内
     */
    private String apkFilePath(String version) {
        // getName keeps only the last path segment, so version "a/b/3.1" is saved as
        // savePath/3.1.apk; a null version yields "null.apk" by string concatenation.
        return savePath + "/" + new File(version + ".apk").getName();
    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        // Reuses a partial file and its saved offset when both exist, and otherwise starts a new
        // task from offset 0.
        File downloadPath = new File(savePath);
        if (!downloadPath.exists()) {
            downloadPath.mkdirs();
        }
        //更新过程中加入数据库管理，防止网络切换，进程被杀掉问题
        DownloadDtoDao downloadDtoDao = ZSGlobleData.getInstance().getDaoSession().getDownloadDtoDao();
        //获取数据库内容
        List<DownloadDto> downloadDtoList = downloadDtoDao.queryBuilder().where(DownloadDtoDao.Properties.DownloadUrl.eq(apkUrl)).list();
        // Reset here so the first progress post of each attempt waits at least UPDATE_PERIOD.
        currentTime = System.currentTimeMillis();
        File file_apk = new File(saveFileName);
        if (downloadDtoList != null && !downloadDtoList.isEmpty()) {
            DownloadDto downloadDto = downloadDtoList.get(0);
            LogUtils.e("result", "downloadDto.getStartPos()=" + downloadDto.getStartPos() + "   downloadDto.getEndPos()=" + downloadDto.getEndPos());
            // A row whose start position has reached its end, for example 5000 and 5000, is taken
            // as used up: the row and the local file are both removed.
            if (downloadDto.getStartPos() >= downloadDto.getEndPos()) {
                downloadDtoDao.delete(downloadDto);
                if (file_apk.exists()) {
                    file_apk.delete();
                }
            }
        }
        // A missing file is created empty first; apart from that step, both branches hand the same
        // arguments to ApkDownloadThread.
        if (!file_apk.exists()) {
            try {
                file_apk.createNewFile();
                if (downloadDtoList != null && !downloadDtoList.isEmpty()) {
                    DownloadDto downloadDto = downloadDtoList.get(0);
                    // Only the first matching row is used for the resume offset, even when several
                    // rows share the URL.
                    ThreadPoolManager.getInstance().addExecuteTask(new ApkDownloadThread(apkUrl, saveFileName, downloadDtoDao, listener, downloadDto.getHasDownSize()));
                } else {
                    ThreadPoolManager.getInstance().addExecuteTask(new ApkDownloadThread(apkUrl, saveFileName, downloadDtoDao, listener, 0));
                }
            } catch (IOException e) {
                CommonUtils.setExceptionData(e);
            }
        } else {
            if (downloadDtoList != null && !downloadDtoList.isEmpty()) {
                DownloadDto downloadDto = downloadDtoList.get(0);
                ThreadPoolManager.getInstance().addExecuteTask(new ApkDownloadThread(apkUrl, saveFileName, downloadDtoDao, listener, downloadDto.getHasDownSize()));
            } else {
                ThreadPoolManager.getInstance().addExecuteTask(new ApkDownloadThread(apkUrl, saveFileName, downloadDtoDao, listener, 0));
            }
        }
    }

    /**
     * 删除下载失败的本地文件
     *
     * @param filePath
     */
    @SuppressWarnings("unused")
    private void deleteDownload(File filePath) {
        if (filePath.exists()) {
            filePath.delete(); // 删除保存的apk文件
        }
        List<DownloadDto> downloadDtoList = ZSGlobleData.getInstance().getDaoSession()
                .getDownloadDtoDao().queryBuilder()
                .where(DownloadDtoDao.Properties.DownloadUrl.eq(apkUrl)).list();
        if (downloadDtoList != null && !downloadDtoList.isEmpty()) {
            DownloadDto downloadDto = downloadDtoList.get(0);
            ZSGlobleData.getInstance().getDaoSession().getDownloadDtoDao().delete(downloadDto);
        }
    }

    /**
     * 安装apk
     */
    public void installApk() {
        try {
            if (null != mVersionUpdate) {
                if (ZSGlobleData.getInstance().mUpdateConnection != null) {
                    BaseApplication.getInstance().unbindService(ZSGlobleData.getInstance().mUpdateConnection);
                    ZSGlobleData.getInstance().mUpdateConnection = null;
                }
            }
            if (updateNotification != null) {
                updateNotification.removeNotification();
            }
            File file_apk = new File(saveFileName);
            if (!file_apk.exists()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                updateIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Uri apkUri = FileProvider.getUriForFile(this, "com.mivaro.proprietary.provider", file_apk);
                updateIntent.setData(apkUri);
                updateIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Older releases accept a plain file URI, with the APK MIME type set so the
                // package installer handles it.
                updateIntent = new Intent(Intent.ACTION_VIEW);
                updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); // 打开新的窗口,结束原来的窗口
                Uri uriForFile = Uri.fromFile(file_apk);
                updateIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive"); // 安装APK
            }
            // Called from a Service context, which is why FLAG_ACTIVITY_NEW_TASK is set on both
            // branches.
            startActivity(updateIntent);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 绑定服务时才会调用，主线程更新进度条与apk下载完成的状态
     *
     */
    public class VersionBinder extends Binder {
        public VersionUpdateService getService(){
            return VersionUpdateService.this;
        }

        /**
         * Each call starts a new download task, so a client should call it once per binding.
         */
        public void setInitialVersionUpdate(InitialVersionUpdate versionUpdate) {
            mVersionUpdate = versionUpdate;
            //将下载地址绑定到底部版本更新以后开始下载
            downloadApk();
        }
    }

    /**
     * Callbacks for a bound client, always invoked from mHandler: progress gets a percent, over
     * comes after the installer is launched, and fail gets a string resource id.
     */
    public interface InitialVersionUpdate {
        /**
         * 更新进度条，自定义更新进度条的状况
         *
         * @param progress
         *          新的进度值
         */
        void progress(int progress);

        /**
         * 下载完成,可以进行相关的操作
         */
        void over();

        /**
         * 下载失败，进行错误信息的展示
         *
         * @param strRes
         *           错误信息
         */
        void fail(int strRes);
    }
}
