package com.mivaro.mobile.yunxin.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import imserver.YunXinImServer;

/**
 * IM session of the app, started by YunXinUtils.login / logout (extra "source"): signed in to the
 * IM server with the chat token and secret key (YunXinConfig) of the user (YXUserService); the chat
 * screen sends over it and reads the conversation back.
 */
public class YXBaseChatService extends Service {

    private static final String TAG = "YXBaseChatService";

    /**
     * 1: reminders and the robot ball show DM_SHOW_TIME ms after a message arrives; 0: at once.
     */
    public static int mReminderFlag = 0;

    public static final int DM_SHOW_TIME = 3000;

    private static YunXinImServer.Session sSession;

    public static boolean isLogin() {
        return sSession != null;
    }

    /** The signed-in session, or null. */
    public static YunXinImServer.Session getSession() {
        return sSession;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String source = intent == null ? null : intent.getStringExtra("source");
        SuningLog.i(TAG, "source = " + source);
        if ("login".equals(source)) {
            sSession = YunXinImServer.login(YunXinConfig.getInstance().getThirdToken(), YunXinConfig.getInstance().getSecretKey(),
                    YXUserService.getInstance().getCustNum());
        } else if ("logout".equals(source)) {
            sSession = null;
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sSession = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
