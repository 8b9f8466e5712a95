package com.mivaro.mobile.paysdk.kernel.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 请求报文的非对称加密：用收银台服务端的 RSA 公钥分段加密（每段不超过密钥长度减 11 字节），
 * 密文 Base64 后放进请求参数，服务端用私钥解开。
 */
public class PaySdkInitCoder {

    /**
     * 收银台服务端公钥（X.509，Base64）；私钥在后台替身的数据集里（cashierKey）
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyRec2I733W5Hq4sw5+z3NdC73HozbTgFAv97Ky++p4gCcy4e8CQ7R0FvAQmzOJjuQrtQsnI5A2C4a1wBlrUDWKUbOCn4IFgbDSoRyMyiim1DrSLuDnkgiMmbquz8rDpjbMZvPxGLhPSWIblCIcLMufAmZL54cppgCs+JXNs785Gna48F/z0kBpOui4iHWhNP4i9xbJd3Pf1YIRdPsBO3F+zU52OD9MxVK26bfegZ/Yu5nwGoeFRYGmcA8ZblJ3t7smHGimoKBq45O0KY5l8pdUDTo1a1LcKJtIswsUIZt07b59RURVzSWkKCLQmvhEu6ZH2v3SrDQWzlnoDqkZHlvQIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptByPublicKey(String source) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = source.getBytes("UTF-8");
        int block = cipher.getOutputSize(0) - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 把公钥加密后的报文放进请求参数
     */
    public static void getAsymMap(Map map, String data) {
        map.put("data", data);
        map.put("asymmetryDecryptType", "RSA");
    }
}
