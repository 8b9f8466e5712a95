package com.mivaro.service.ebuy.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based encryption of values kept in the preferences (the stored receivers): the stored
 * text is Base64 of an 8-byte salt followed by the PBEWithMD5AndDES cipher text.
 */
public class PBECoder {

    private static final String ALGORITHM = "PBEWithMD5AndDES";

    private static final int ITERATION_COUNT = 100;

    public static String decrypty(String password, String data) throws Exception {
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        byte[] salt = Arrays.copyOfRange(bytes, 0, 8);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(password.toCharArray())),
                new PBEParameterSpec(salt, ITERATION_COUNT));
        return new String(cipher.doFinal(bytes, 8, bytes.length - 8), "UTF-8");
    }
}
