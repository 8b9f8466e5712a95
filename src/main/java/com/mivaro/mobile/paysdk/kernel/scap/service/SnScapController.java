package com.mivaro.mobile.paysdk.kernel.scap.service;

import android.content.Context;
import android.util.Base64;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import cfca.mobile.constant.CFCAPublicConstant;

/**
 * 数字证书支付：为支付单生成待签数据，用本机证书（序列号与服务端下发的一致，见
 * FunctionUtils.isLocalContainsSn）对其签名
 */
public class SnScapController {

    private static final String TAG = "SnScapController";

    private static SnScapController instance;

    public static synchronized SnScapController getInstance() {
        if (instance == null) {
            instance = new SnScapController();
        }
        return instance;
    }

    /**
     * 待签数据：支付单号加签名时间
     */
    public String createSignData(String payOrderId) {
        return payOrderId + "|" + System.currentTimeMillis();
    }

    /**
     * @param pin        证书口令；系统密钥库中的证书不需要
     * @param signData   待签数据
     * @param sn         证书序列号（十六进制）
     * @return Base64 的签名值；找不到证书、算法或格式不支持时为空串
     */
    public String signHash(Context context, String pin, String signData, String sn,
                           CFCAPublicConstant.HASH_TYPE hashType, CFCAPublicConstant.SIGN_FORMAT signFormat) {
        if (signFormat != CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1) {
            LogUtils.d(TAG, "unsupported sign format:" + signFormat);
            return "";
        }
        String algorithm;
        if (hashType == CFCAPublicConstant.HASH_TYPE.HASH_SHA1) {
            algorithm = "SHA1withRSA";
        } else if (hashType == CFCAPublicConstant.HASH_TYPE.HASH_SHA256) {
            algorithm = "SHA256withRSA";
        } else {
            LogUtils.d(TAG, "unsupported hash type:" + hashType);
            return "";
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Certificate cert = keyStore.getCertificate(alias);
                if (!(cert instanceof X509Certificate)
                        || !((X509Certificate) cert).getSerialNumber().toString(16).equalsIgnoreCase(sn)) {
                    continue;
                }
                Signature signature = Signature.getInstance(algorithm);
                signature.initSign((PrivateKey) keyStore.getKey(alias, null));
                signature.update(signData.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "sign failed: " + e.getMessage());
        }
        return "";
    }
}
