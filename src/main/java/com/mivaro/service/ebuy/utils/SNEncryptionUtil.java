package com.mivaro.service.ebuy.utils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helpers of the request signatures.
 */
public class SNEncryptionUtil {

    /**
     * The MD5 digest of the text's UTF-8 bytes in lower-case hex; "" for null.
     */
    public static String getMD5Str(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            SuningLog.e("SNEncryptionUtil", e);
            return "";
        }
    }
}
