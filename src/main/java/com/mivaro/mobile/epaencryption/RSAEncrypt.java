package com.mivaro.mobile.epaencryption;

import android.util.Base64;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密（PKCS1 填充，结果 Base64 不换行）。FTIS 的公钥按环境放在 assets 里：
 * 生产 ftis_prd_public.pem，其它环境 ftis_pre_public.pem；读不到公钥时抛出异常
 */
public class RSAEncrypt {

    public static String encryptByFTISPublicKey(String source, boolean isPrd) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, readPublicKey(isPrd ? "ftis_prd_public.pem" : "ftis_pre_public.pem"));
        return Base64.encodeToString(cipher.doFinal(source.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static PublicKey readPublicKey(String pemName) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = EpaKitsApplication.getInstance().getAssets().open(pemName)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        String body = out.toString("UTF-8").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)));
    }
}
