package com.valvavex.net.cn.volley.request.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Response body that reports the bytes read so far to a listener while the download runs.
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener {
        /**
         * @param currentBytesCount bytes read so far
         * @param totalBytesCount   length of the body, -1 when unknown
         * @param done              true once the body is read to its end
         * @param filePath          the url of the download
         */
        void currentProgress(long currentBytesCount, long totalBytesCount, boolean done, String filePath);
    }

    private final ResponseBody mResponseBody;

    private final ProgressListener mProgressListener;

    private final String mUrl;

    private BufferedSource mBufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener, String url) {
        mResponseBody = responseBody;
        mProgressListener = progressListener;
        mUrl = url;
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(source(mResponseBody.source()));
        }
        return mBufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (mProgressListener != null) {
                    mProgressListener.currentProgress(totalBytesRead, mResponseBody.contentLength(), bytesRead == -1, mUrl);
                }
                return bytesRead;
            }
        };
    }
}
