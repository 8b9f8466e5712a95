package com.valvavex.net.cn.volley.request.upload;

import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Request body that reports the bytes written so far to a listener while the upload runs.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody mRequestBody;

    private final ProgressResponseBody.ProgressListener mListener;

    private final String mUrl;

    public ProgressRequestBody(RequestBody requestBody, ProgressResponseBody.ProgressListener listener, String url) {
        mRequestBody = requestBody;
        mListener = listener;
        mUrl = url;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (mListener != null) {
                    mListener.currentProgress(written, total, written == total, mUrl);
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(counting);
        mRequestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
