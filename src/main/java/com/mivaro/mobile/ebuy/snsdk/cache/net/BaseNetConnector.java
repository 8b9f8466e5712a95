package com.mivaro.mobile.ebuy.snsdk.cache.net;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL (images of the cache) with a GET and hands back the status and body bytes.
 * Subclasses change the URL in {@link #connect(String)} or the connection in
 * {@link #createConnection(URL)}.
 */
public class BaseNetConnector {
    private static final int TIME_OUT_MS = 15 * 1000;

    public NetResult connect(String url) {
        HttpURLConnection connection = null;
        try {
            connection = createConnection(new URL(url));
            connection.setConnectTimeout(TIME_OUT_MS);
            connection.setReadTimeout(TIME_OUT_MS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new NetResult(code, null, null);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return new NetResult(code, out.toByteArray(), null);
        } catch (IOException e) {
            SuningLog.e("BaseNetConnector", e);
            return new NetResult(-1, null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    protected HttpURLConnection createConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
