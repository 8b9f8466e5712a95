package com.valvavex.net.cn.okhttp3;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * onFailure covers requests that never completed. onResponse may itself throw IOException while
 * reading the response.
 */
public interface Callback {
    /**
     * Called when the request could not be executed.
     */
    void onFailure(Call call, IOException e);

    /**
     * Called when the HTTP response was returned by the remote server.
     */
    void onResponse(Call call, Response response) throws IOException;
}
