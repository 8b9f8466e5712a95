// Stand-in for the YunXin push library's manager (com.yxpush.lib). No vendor push service runs:
// the device checks read Build.MANUFACTURER, the current token is the one the last successful
// registration reported (empty before), and the default receivers log what arrives.
package com.yxpush.lib;

import android.content.Context;
import android.os.Build;

import com.yxpush.lib.bean.YxMessage;
import com.yxpush.lib.utils.YxLogUtils;

public class YxPushManager {
    private static final String TAG = "YxPushManager";
    private static String currentToken = "";

    public interface PushMessageReceiver {
        void onMessageReceive(Context context, YxMessage message);

        void onNotificationClicked(Context context, YxMessage message);
    }

    public interface PushRegisterResultReceiver {
        void onPushRegisterSuccess(String token);

        void onPushRegisterFailure(String errorCode, String errorMsg);
    }

    public static PushMessageReceiver mMiPushMessageReceiver = new PushMessageReceiver() {
        @Override
        public void onMessageReceive(Context context, YxMessage message) {
            YxLogUtils.d(TAG, "message received: " + message.getTitle());
        }

        @Override
        public void onNotificationClicked(Context context, YxMessage message) {
            YxLogUtils.d(TAG, "notification clicked: " + message.getTitle());
        }
    };

    public static PushRegisterResultReceiver mMiPushRegisterResultReceiver = new PushRegisterResultReceiver() {
        @Override
        public void onPushRegisterSuccess(String token) {
            currentToken = token;
        }

        @Override
        public void onPushRegisterFailure(String errorCode, String errorMsg) {
            YxLogUtils.w(TAG, "register failed: " + errorCode + " " + errorMsg);
        }
    };

    public static String getCurrentToken(Context context) {
        return currentToken;
    }

    public static boolean isHuaweiDevice() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiDevice() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizuDevice() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
