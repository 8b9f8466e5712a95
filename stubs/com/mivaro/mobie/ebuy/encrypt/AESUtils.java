// Stand-in for the maker's network SDK encryption helper (com.mivaro.mobie.ebuy.encrypt): AES
// (CBC, PKCS5 padding) with URL-safe Base64 text. The SDK's own key is the maker's and can't be
// had; this stand-in uses a key of its own, so what it encrypts it can decrypt again, but a real
// server could not read it.
package com.mivaro.mobie.ebuy.encrypt;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "stand-in-key-16b".getBytes();
    private static final byte[] IV = "stand-in-iv-16by".getBytes();
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    public static String encodeAESBase64UrlSafe(String source) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return Base64.encodeToString(cipher.doFinal(source.getBytes("UTF-8")), FLAGS);
    }

    /** The plain text, or null when the text is not something encodeAESBase64UrlSafe made. */
    public static String urlSafeDecodeBase64AES(String encoded) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return new String(cipher.doFinal(Base64.decode(encoded, FLAGS)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
