package com.mivaro.mobile.paysdk.kernel.utils;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求报文的对称加密：每次支付流程一把随机 AES 会话密钥，clear() 后重新生成
 */
public class SdkEncrypt {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static String sessionKey;

    public static String createRandomPass() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    private static synchronized String getSessionKey() {
        if (sessionKey == null) {
            sessionKey = createRandomPass();
        }
        return sessionKey;
    }

    public static String symEncrypt(String source) {
        return symEncrypt(source, Base64.NO_WRAP);
    }

    /**
     * @param flags Base64 的输出方式
     */
    public static String symEncrypt(String source, int flags) {
        if (source == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getSessionKey().getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(source.getBytes("UTF-8")), flags);
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * 把加密后的报文和解密所需的密钥信息放进请求参数
     */
    public static void getSymMap(Map map, String data) {
        map.put("data", data);
        map.put("symmetryKey", getSessionKey());
        map.put("symmetryDecryptType", "AES");
    }

    public static synchronized void clear() {
        sessionKey = null;
    }
}
