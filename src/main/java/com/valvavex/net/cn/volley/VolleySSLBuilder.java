package com.valvavex.net.cn.volley;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client of the Volley stack: the platform's TLS set-up, the timeouts of the
 * network layer, redirects left to the caller.
 */
public class VolleySSLBuilder {

    private static final int TIMEOUT_SECONDS = 15;

    public static OkHttpClient.Builder getBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false);
    }
}
