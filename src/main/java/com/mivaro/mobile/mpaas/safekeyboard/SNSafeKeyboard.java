/*
 * Sets up the secure keyboard's process-wide state and fetches its public key. A caller starts
 * with with(...), chains optional Builder setters, then calls Builder.init. That builds an
 * instance, checks the host and context, copies the settings into static fields read by the static
 * getters, and sends the first request. PublicKeyListener stores the decrypted key in publicKey on
 * success, while KeyExchangeErrorListener calls applyForRelatedData again on failure, sharing this
 * instance's requestTimes counter.
 */
package com.mivaro.mobile.mpaas.safekeyboard;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.mpaas.safekeyboard.antidebug.AntiDebugUtil;
import com.mivaro.mobile.mpaas.safekeyboard.callback.OnReceiveKeyboardError;
import com.mivaro.mobile.mpaas.safekeyboard.util.AppVersion;
import com.mivaro.mobile.mpaas.safekeyboard.util.ErrorReporter;
import com.mivaro.mobile.mpaas.safekeyboard.util.Logger;

import java.util.Map;

/**
 * 安全键盘 初始化
 */
public class SNSafeKeyboard {

    static {
        // A failed native-library load is only logged as a warning, so class initialisation still
        // completes.
        try
        {
            System.loadLibrary("native-lib");
        }
        catch (UnsatisfiedLinkError e)
        {
            Log.w("SNSafeKeyboard", e.getMessage() + ". Load so failed.");
        }
    }

    static final int MAX_RESUEST_TIMES = 3;
    /**
     * Starts at 0 for each instance and is raised before every send, so it equals the number of
     * attempts made so far.
     */
    int requestTimes;
    /**
     * Static and shared by all instances; it stays null until PublicKeyListener stores a decrypted
     * key.
     */
    static String publicKey;
    private static final String KEY = "YOUR_AES_KEY";
    private static final String METHOD_PATH = "/getSecureKeyBoardPublicKey";
    private static OnReceiveKeyboardError onReceiveKeyboardError;
    private static String title;
    private static int logoImageResID;
    private static int logLevel;
    private Builder builder;


    private void init() {

        if (TextUtils.isEmpty(builder.host)) throw new IllegalArgumentException("url不能为空");

        // The context must be the Application object itself, since the next line casts it and
        // hands it to NetKitApplication.
        if (!(builder.context instanceof Application))
            throw new IllegalArgumentException("content is not an instance of application");

        NetKitApplication.getInstance().setContext((Application) builder.context);
        logLevel = builder.logLevel;
        title = builder.title;
        logoImageResID = builder.logoImageResID;
        onReceiveKeyboardError = builder.onReceiveKeyboardError;
        // A debuggable app is reported with code "0009", but initialisation continues and the key
        // request is still sent.
        if (AntiDebugUtil.isDebuggable(builder.context)) {
            Logger.info("SNSafeKeyboard", "FLAG_DEBUGGABLE");
            ErrorReporter.report("0009", "调试状态");
        }
        applyForRelatedData(builder.host, builder.headers, builder.context);

    }

    /**
     * Builds the URL as base plus "/getSecureKeyBoardPublicKey?version=" plus the app version, so
     * base "H" and version "V" give "H/getSecureKeyBoardPublicKey?version=V". The error listener
     * receives the base url, not this full URL, so that a retry rebuilds it the same way.
     */
    final void applyForRelatedData(String url, Map<String, String> headers, Context context) {
        requestTimes++;
        Logger.info("SNSafeKeyboard", context.getApplicationInfo().packageName);
        StringBuffer sb = new StringBuffer(url);
        sb.append(METHOD_PATH);
        sb.append("?version=");
        sb.append(AppVersion.getVersion(context));
        String postUrl = sb.toString();
        Logger.debug("MyTEst", "requestUrl: " + postUrl);
        NetworkBeanRequest networkBeanRequest = new NetworkBeanRequest(postUrl, new PublicKeyListener(this, context), new KeyExchangeErrorListener(this, url, headers, context));
        networkBeanRequest.setHeaders(headers);
        VolleyRequestController.getInstance().addToRequestQueue(networkBeanRequest);
    }

    private SNSafeKeyboard(Builder builder) {
        this.builder = builder;
    }

    public static Builder with(Context context, String url, OnReceiveKeyboardError onReceiveKeyboardError) {
        return new Builder(context, url, onReceiveKeyboardError);
    }

    /**
     * Becomes true only after a success response has been handled asynchronously, not when init
     * returns.
     */
    public static boolean isInitialize() {
        return !TextUtils.isEmpty(publicKey);
    }

    public static String getPublicKey() {
        return publicKey;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static OnReceiveKeyboardError getOnReceiveKeyboardError() {
        return onReceiveKeyboardError;
    }

    public static int getLogoImageResID() {
        return logoImageResID;
    }

    public static String getTitle() {
        return title;
    }

    public static class Builder {

        private String title;
        private String host;
        private Context context;
        private Map<String, String> headers;
        private OnReceiveKeyboardError onReceiveKeyboardError;
        private int logLevel;
        private int logoImageResID;

        private Builder(Context context, String url, OnReceiveKeyboardError onReceiveKeyboardError) {
            this.context = context;
            this.host = url;
            this.onReceiveKeyboardError = onReceiveKeyboardError;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setHeader(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLogoImageResID(int logoImageResID) {
            this.logoImageResID = logoImageResID;
            return this;
        }

        private SNSafeKeyboard build() {
            return new SNSafeKeyboard(this);
        }

        /**
         * Each call builds a fresh instance, so the retry counter restarts at 0 and the static
         * settings are replaced with this builder's values.
         */
        public void init() {
            SNSafeKeyboard safeKeyboard = build();
            safeKeyboard.init();
        }
    }
}
