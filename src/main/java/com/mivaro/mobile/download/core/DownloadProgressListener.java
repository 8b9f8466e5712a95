package com.mivaro.mobile.download.core;

/**
 * Told when a FileDownloader has the whole file.
 */
public interface DownloadProgressListener {

    void onDownloadFinished(FileDownloader fileDownloader);
}
