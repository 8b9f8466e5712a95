package com.mivaro.mobile.download.core;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the bytes startPos..endPos of the file (after the ones already saved) into the save
 * file, keeps the downloader's count and stored length up to date, stops on pause or cancel, and
 * tells the downloader when the file is complete or the transfer failed.
 */
public class DownloadThread extends Thread {
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final long SAVE_INTERVAL = 1000;
    private final FileDownloader mDownloader;
    private final URL mUrl;
    private final File mSaveFile;
    private final long mStartPos;
    private final long mEndPos;
    private final int mDownloaded;

    public DownloadThread(FileDownloader downloader, URL url, File saveFile, long startPos, long endPos,
                          int downloaded) {
        mDownloader = downloader;
        mUrl = url;
        mSaveFile = saveFile;
        mStartPos = startPos;
        mEndPos = endPos;
        mDownloaded = downloaded;
    }

    private boolean isStopped() {
        return mDownloader.isCancleFlag() || mDownloader.getStatus() == DownloadInfo.STATUS_PAUSE;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                SuningLog.e(FileDownloader.TAG, e);
            }
        }
    }

    @Override
    public void run() {
        long from = mStartPos + mDownloaded;
        HttpURLConnection conn = null;
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            conn = HttpConnectionUtils.openConnection(mUrl.toString());
            conn.setRequestProperty("Range", "bytes=" + from + "-" + mEndPos);
            conn.setReadTimeout(15000);
            in = conn.getInputStream();
            // 200 means the whole file is sent, so writing and counting start again from the beginning.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK && mDownloaded > 0) {
                mDownloader.appendDownloadSize(-mDownloaded);
                from = mStartPos;
            }
            out = new RandomAccessFile(mSaveFile, "rwd");
            out.seek(from);
            mDownloader.updateStatus(DownloadInfo.STATUS_DOWNLOADING);
            byte[] buffer = new byte[BUFFER_SIZE];
            long lastSave = System.currentTimeMillis();
            int read;
            while (!isStopped() && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                mDownloader.appendDownloadSize(read);
                if (System.currentTimeMillis() - lastSave > SAVE_INTERVAL) {
                    lastSave = System.currentTimeMillis();
                    mDownloader.saveLogFile();
                    mDownloader.noticeDownloadResult();
                }
            }
            out.close();
            in.close();
            if (mDownloader.isCancleFlag()) {
                return;
            }
            mDownloader.saveLogFile();
            if (mDownloader.getDownloadSize() >= mDownloader.getmFileSize()) {
                mDownloader.downloadFinish();
            }
        } catch (IOException e) {
            SuningLog.e(FileDownloader.TAG, e);
            if (!isStopped()) {
                mDownloader.saveLogFile();
                mDownloader.updateStatus(SuningDownloadService.hasNetwork()
                        ? DownloadInfo.STATUS_FAIL : DownloadInfo.STATUS_NO_NETWORK);
            }
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
