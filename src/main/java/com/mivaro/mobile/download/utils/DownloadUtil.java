package com.mivaro.mobile.download.utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * File and address helpers of the downloads.
 */
public class DownloadUtil {

    /** The address with every character outside ASCII written as its UTF-8 %XX bytes. */
    public static String toUtf8String(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c < 0x80) {
                sb.append(c);
            } else {
                try {
                    sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
