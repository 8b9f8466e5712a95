package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * 收银台页面共用的小工具：键盘、网络、屏幕、密码摘要、本地证书、网络失败统计
 */
public class FunctionUtils {

    private static final String TAG = "FunctionUtils";

    public static void hideSoftInputFromWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isNetConnect() {
        Context context = PayKernelApplication.getInstance();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 可分期的付款方式（信用付）
     */
    public static boolean isInstallmentPayType(String payTypeCode) {
        return "EPP_CREDITPAYMENT".equals(payTypeCode) || "EPP_CREDITPAYS".equals(payTypeCode);
    }

    /**
     * 支付密码的摘要，服务端按 MD5 校验时使用
     */
    public static String getMD5Str(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    public static String getCommonMD5Str(String str) {
        return getMD5Str(str);
    }

    /**
     * 服务端不按 MD5 校验时，密码用本次流程的会话密钥加密
     */
    public static String getEncryPwdStr(String pwd) {
        return SdkEncrypt.symEncrypt(pwd);
    }

    /**
     * @return 本机已装证书中序列号在服务端列表里的那一个（十六进制），没有时为 ""
     */
    public static String isLocalContainsSn(Context context, String[] snList) {
        if (snList == null || snList.length == 0) {
            return "";
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                Certificate cert = keyStore.getCertificate(aliases.nextElement());
                if (!(cert instanceof X509Certificate)) {
                    continue;
                }
                String sn = ((X509Certificate) cert).getSerialNumber().toString(16);
                for (String serverSn : snList) {
                    if (sn.equalsIgnoreCase(serverSn)) {
                        return serverSn;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "no local certificate: " + e.getMessage());
        }
        return "";
    }

    /**
     * 网络失败计入统计：接口地址、错误类型、错误信息
     */
    public static void uploadSysNetErr(String url, VolleyError error) {
        String code = error == null ? "" : error.getClass().getSimpleName();
        String detail = error == null ? "" : String.valueOf(error.getMessage());
        if (error != null && error.networkResponse != null) {
            code = code + ":" + error.networkResponse.statusCode;
        }
        SnStatisticUtils.fail("sysNetErr", url, code, detail);
    }
}
