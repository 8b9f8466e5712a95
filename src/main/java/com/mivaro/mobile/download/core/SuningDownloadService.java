package com.mivaro.mobile.download.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.widget.Toast;

import com.mivaro.mobile.download.DownloadManager;
import com.mivaro.mobile.download.utils.BroadcastUtil;
import com.mivaro.mobile.download.utils.DownloadUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;

/**
 * Runs the downloads DownloadManager asks for. Each intent carries the DownloadInfo and the
 * operation: 100 start, 101 pause, 102 continue, 103 pause or continue, 104 cancel. One
 * FileDownloader per file id; the service stops when none is left running.
 */
public class SuningDownloadService extends Service {
    private static final String TAG = "SuningDownloadService";
    private static final int OPERATION_START = 100;
    private static final int OPERATION_PAUSE = 101;
    private static final int OPERATION_CONTINUE = 102;
    private static final int OPERATION_PAUSE_OR_CONTINUE = 103;
    private static final int OPERATION_CANCEL = 104;
    private static final int MSG_STORAGE_ERROR = 11;

    private static DownloadSql mDownloadSql;
    private static Context sContext;

    private final SparseArray<FileDownloader> mDownloaders = new SparseArray<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_STORAGE_ERROR && msg.obj != null) {
                Toast.makeText(getApplicationContext(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private final DownloadProgressListener mListener = new DownloadProgressListener() {
        @Override
        public void onDownloadFinished(FileDownloader fileDownloader) {
            remove(fileDownloader.getmNewDownloadData().getPrivateFileId());
        }
    };

    public static DownloadSql getmDownloadSql() {
        return mDownloadSql;
    }

    public static boolean hasNetwork() {
        if (sContext == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        mDownloadSql = new DownloadSql(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        DownloadInfo info = intent.getParcelableExtra(DownloadManager.DOWNLOAD_DATA);
        int operation = intent.getIntExtra("download_operation", -1);
        if (info == null) {
            return START_NOT_STICKY;
        }
        SuningLog.d(TAG, "operation " + operation + " file " + info.getPrivateFileId());
        FileDownloader running = mDownloaders.get(info.getPrivateFileId());
        switch (operation) {
            case OPERATION_START:
                if (running == null || isStopped(running)) {
                    start(info);
                }
                break;
            case OPERATION_PAUSE:
                if (running != null) {
                    running.pause();
                }
                break;
            case OPERATION_CONTINUE:
                if (running == null || isStopped(running)) {
                    start(info);
                }
                break;
            case OPERATION_PAUSE_OR_CONTINUE:
                if (running != null && !isStopped(running)) {
                    running.pause();
                } else {
                    start(info);
                }
                break;
            case OPERATION_CANCEL:
                cancel(running, info);
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    private static boolean isStopped(FileDownloader downloader) {
        int status = downloader.getStatus();
        return status == DownloadInfo.STATUS_PAUSE || status == DownloadInfo.STATUS_FAIL
                || status == DownloadInfo.STATUS_NO_NETWORK || status == DownloadInfo.STATUS_CANCEL
                || status == DownloadInfo.STATUS_FINISH;
    }

    private void start(DownloadInfo info) {
        FileDownloader downloader = new FileDownloader(this, info, mListener, mHandler);
        mDownloaders.put(info.getPrivateFileId(), downloader);
        downloader.downloadFile();
    }

    private void cancel(FileDownloader running, DownloadInfo info) {
        if (running != null) {
            running.cancle();
            remove(info.getPrivateFileId());
            return;
        }
        // Nothing running: forget the stored record and the partial file.
        DownloadInfo stored = mDownloadSql.getDownloadData(info.getPrivateFileId());
        if (stored != null) {
            mDownloadSql.delete(stored);
            if (stored.getFiledir() != null && stored.getFileName() != null) {
                DownloadUtil.deleteFile(new File(stored.getFiledir(), stored.getFileName()));
            }
        }
        info.setStatus(DownloadInfo.STATUS_CANCEL);
        BroadcastUtil.sendDownloadStatusBroadcast(this, info);
    }

    private void remove(int privateFileId) {
        mDownloaders.remove(privateFileId);
        if (mDownloaders.size() == 0) {
            stopSelf();
        }
    }
}
