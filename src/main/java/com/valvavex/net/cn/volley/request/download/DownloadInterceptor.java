package com.valvavex.net.cn.volley.request.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp interceptor that wraps each answer's body so that the listener sees the download's
 * progress.
 */
public class DownloadInterceptor implements Interceptor {

    private final ProgressResponseBody.ProgressListener mListener;

    public DownloadInterceptor(ProgressResponseBody.ProgressListener listener) {
        mListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), mListener, chain.request().url().toString()))
                .build();
    }
}
