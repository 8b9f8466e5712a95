package com.mivaro.proprietary.common.utils.secret;

import android.util.Base64;

import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 功能：RSA 加密（公钥为 assets 中的 PEM 文件）与解密（PKCS#8 私钥，Base64 文本）
 */
public class RSAUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtil() {
    }

    /**
     * 用 assets 中 pemName 的公钥加密 data，返回 Base64（无换行）；失败时返回空串。
     */
    public static String encryption(String data, String pemName) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, readPublicKey(pemName));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("RSAUtil", e.toString());
            return "";
        }
    }

    /** 用 Base64 文本形式的 PKCS#8 私钥解密 */
    public static byte[] decryptBundleData(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base64.decode(pemBody(privateKey), Base64.DEFAULT);
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    private static PublicKey readPublicKey(String pemName) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = BaseApplication.getInstance().getAssets().open(pemName)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        byte[] keyBytes = Base64.decode(pemBody(out.toString("UTF-8")), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /** PEM 文本去掉 -----BEGIN/END----- 行 */
    private static String pemBody(String pem) {
        return pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    }
}
