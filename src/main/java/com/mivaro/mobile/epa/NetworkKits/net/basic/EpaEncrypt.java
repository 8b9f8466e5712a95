package com.mivaro.mobile.epa.NetworkKits.net.basic;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 报文的对称加密：一次请求一把随机密钥，AES（ECB，PKCS5 填充）加密后转成十六进制文本，
 * 应答用同一把密钥由 AESEncrypt.decryptHex 解开
 */
public class EpaEncrypt {

    private static final String KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** 16 位随机密钥 */
    public static String createRandomPass() {
        SecureRandom random = new SecureRandom();
        char[] key = new char[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length()));
        }
        return new String(key);
    }

    public static String encrypt(String key, String source) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        byte[] data = cipher.doFinal(source.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
