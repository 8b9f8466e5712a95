package com.mivaro.mobile.ebuy.snsdk.cache.net;

/**
 * Outcome of one {@link BaseNetConnector#connect(String)}: the HTTP status and the body bytes, or
 * the exception that stopped the download (status -1, no data).
 */
public class NetResult {
    public final int responseCode;
    public final byte[] data;
    public final Exception exception;

    public NetResult(int responseCode, byte[] data, Exception exception) {
        this.responseCode = responseCode;
        this.data = data;
        this.exception = exception;
    }
}
