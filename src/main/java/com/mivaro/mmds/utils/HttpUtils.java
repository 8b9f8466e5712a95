package com.mivaro.mmds.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtils {
    private static final int HTTP_TIME_OUT = 10 * 1000;

    /**
     * Posts the page table (activity class name to page id) as a JSON object to the url, on the
     * calling thread. Returns the answer when the server replies 200, else null.
     */
    public static String onHttpPost(String urlString, Map<String, Integer> pages) {
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            if (pages != null) {
                for (Map.Entry<String, Integer> entry : pages.entrySet()) {
                    body.put(entry.getKey(), entry.getValue());
                }
            }
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setUseCaches(false);
            conn.setConnectTimeout(HTTP_TIME_OUT);
            conn.setReadTimeout(HTTP_TIME_OUT);
            conn.connect();

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.write(body.toString().getBytes("UTF-8"));
            dos.close();

            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, length);
                }
                inputStream.close();
                bos.close();
                return new String(bos.toByteArray(), "UTF-8");
            }
        } catch (Exception e) {
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
}
