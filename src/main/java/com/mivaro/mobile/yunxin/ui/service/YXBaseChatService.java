package com.mivaro.mobile.yunxin.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * IM session of the app, started by YunXinUtils.login / logout (extra "source"). The IM socket
 * server is outside this app: the service keeps who is logged in to the chat, which the chat
 * screen reads.
 */
public class YXBaseChatService extends Service {

    private static final String TAG = "YXBaseChatService";

    /**
     * 1: reminders and the robot ball show DM_SHOW_TIME ms after a message arrives; 0: at once.
     */
    public static int mReminderFlag = 0;

    public static final int DM_SHOW_TIME = 3000;

    private static boolean sLogin;

    public static boolean isLogin() {
        return sLogin;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String source = intent == null ? null : intent.getStringExtra("source");
        SuningLog.i(TAG, "source = " + source);
        if ("login".equals(source)) {
            sLogin = true;
        } else if ("logout".equals(source)) {
            sLogin = false;
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
