/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding and carries the ciphertext
 * as Base64 text on a single line. There are two independent key and IV pairs: encrypt and decrypt
 * use one, and rdsyEncrypt and rdsyDecrypt use the other. The rdsy pair also swaps the Base64
 * characters + / = for ( ) * in its output. Text from one pair decrypts only with the same pair.
 * Every method is static, so the instance returned by getInstance holds no state.
 */
package com.valvavex.net.cn.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String ENCODE_TYPE = "utf-8";
    private static final String SECRET_KEY = "KEY_PLACEHOLDER_";
    private static final String IVParameter = "1392039203920312";
    private static final String RDSY_IV_PARAMETER = "elpmaxe.pohs.www";
    private static final String RDSY_SECRET_KEY = "www.shop.example";
    private static AESUtils INSTANCE = new AESUtils();

    private AESUtils() {
    }

    public static AESUtils getInstance() {
        return INSTANCE;
    }

    // 加密
    public static String encrypt(String sSrc) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // SecretKeySpec accepts any byte array, but cipher.init throws unless its length is 16, 24
        // or 32 bytes, the valid AES key sizes.
        byte[] raw = SECRET_KEY.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // CBC requires an IV exactly one AES block (16 bytes) long. Because decrypt reuses this
        // fixed IV, the same input always encrypts to the same output.
        IvParameterSpec iv = new IvParameterSpec(IVParameter.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(ENCODE_TYPE));
        // NO_WRAP keeps the Base64 free of line breaks, which matches the NO_WRAP flag decrypt
        // uses when it decodes.
        encrypted = Base64.encode(encrypted, Base64.NO_WRAP);
        return new String(encrypted, ENCODE_TYPE);//此处使用BASE64做转码功能

    }

    // 解密
    public static String decrypt(String sSrc) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] raw = SECRET_KEY.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(IVParameter.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        // Decoding must come first because doFinal works on raw ciphertext. doFinal then strips
        // the PKCS5 padding and throws if the data or padding is invalid, and SPUtil and
        // SharePreferenceUtil catch that exception.
        byte[] encrypted1 = Base64.decode(sSrc, Base64.NO_WRAP);//先用BASE64解码
        byte[] original = cipher.doFinal(encrypted1);
        return new String(original, ENCODE_TYPE);
    }

    /**
     * 公共电商的加密方法，结果中的 + / = 分别替换为 ( ) *
     */
    public static String rdsyEncrypt(String sSrc) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] raw = RDSY_SECRET_KEY.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(RDSY_IV_PARAMETER.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(ENCODE_TYPE));
        encrypted = Base64.encode(encrypted, Base64.NO_WRAP);
        String encryptKey = new String(encrypted, ENCODE_TYPE);
        // replaceAll takes a regex, so the characters are escaped. For example, "ab+/c=" becomes
        // "ab()c*". Base64 never emits ( ) or *, so rdsyDecrypt can restore the original exactly.
        encryptKey = encryptKey.replaceAll("\\+", "(");
        encryptKey = encryptKey.replaceAll("\\/", ")");
        encryptKey = encryptKey.replaceAll("\\=", "*");
        return encryptKey;
    }

    /**
     * 公共电商解密方法，先将 ( ) * 还原为 + / =
     */
    public static String rdsyDecrypt(String sSrc) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] raw = RDSY_SECRET_KEY.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(RDSY_IV_PARAMETER.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        // Reverses the substitution before Base64 decoding. The order of the three replacements
        // does not matter because the characters are distinct.
        String decryptKey = sSrc.replaceAll("\\(", "+");
        decryptKey = decryptKey.replaceAll("\\)", "/");
        decryptKey = decryptKey.replaceAll("\\*", "=");
        byte[] encrypted1 = Base64.decode(decryptKey, Base64.NO_WRAP);//先用BASE64解码
        byte[] original = cipher.doFinal(encrypted1);
        return new String(original, ENCODE_TYPE);
    }
}
