package com.mivaro.proprietary.common.manager;

import android.app.NotificationManager;
import android.content.Context;

import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.manager.badge.BadgeUtils;
import com.mivaro.proprietary.common.utils.NotificationsUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.OkHttpStack;
import com.valvavex.net.cn.volley.VolleySSLBuilder;
import com.yxpush.lib.YxPushManager;
import com.yxpush.lib.bean.YxMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：应用启动时的初始化（推送、主进程信息），以及把登录数据同步给 Flutter 页面
 */
public class AppManager {

    /** Flutter 端接收数据的方法名（崩溃通道 FlutterCrashHandler.CRASH_CHANNEL 上） */
    public static final String METHOD_UPDATE_DATA = FlutterCrashHandler.CRASH_METHOD_UPDATE_COOKIE_AND_UA_TO_FLUTTER;
    public static final String METHOD_UPDATE_IP_ADDRESS = FlutterCrashHandler.CRASH_METHOD_UPDATE_IP_TO_FLUTTER;

    private static AppManager instance;
    private final Context mContext;

    private AppManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AppManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppManager(context);
        }
        return instance;
    }

    /**
     * 云信推送：到达的消息刷新角标数，点击通知按消息的跳转类型打开页面（NotificationsUtils）。
     * 推送 token 由注册结果回调保存（YxPushManager.getCurrentToken），上传见 MainModelImpl。
     */
    public void initYXPush() {
        YxPushManager.mMiPushMessageReceiver = new YxPushManager.PushMessageReceiver() {
            @Override
            public void onMessageReceive(Context context, YxMessage message) {
                BadgeUtils.queryPushCount(context);
            }

            @Override
            public void onNotificationClicked(Context context, YxMessage message) {
                NotificationsUtils.clickNotification(context, message);
            }
        };
    }

    /**
     * 主进程信息：网络请求队列（OkHttp 栈，登录 cookie 所在的偏好）、本地图片缓存目录与通知管理器。
     */
    public void initInfoInMainProcess() {
        VolleyNetService.getInstance().setHttpStack(new OkHttpStack(VolleySSLBuilder.getBuilder().build()));
        VolleyNetService.getInstance().initBaseTool(mContext, ZSGlobleData.getInstance().mSharePref);
        File cacheDir = new File(mContext.getCacheDir(), ProprietaryConfig.CACHE_LOCAL_PIC_FILE_PATH);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        ProprietaryConfig.cachePath = cacheDir.getAbsolutePath();
        BaseApplication.getInstance().mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 把登录 cookie（含城市）与会员号交给 Flutter；通道未建立时不发送。
     */
    public void updateDataToFlutter() {
        Map<String, Object> data = new HashMap<>();
        data.put("cookie", ZSGlobleData.getInstance().getmSharePref().getString("login_cookie", ""));
        data.put("user", ZSGlobleData.getInstance().getmSharePref().getString("user", ""));
        send(METHOD_UPDATE_DATA, data);
    }

    /** 网络诊断中设置的代理地址（ip:port，空串为不使用代理） */
    public void updateIPAddressToFlutter() {
        send(METHOD_UPDATE_IP_ADDRESS, ZSGlobleData.getInstance().getmSharePref().getString("ipAddress", ""));
    }

    private void send(String method, Object arguments) {
        if (BaseApplication.getInstance().dataChannel != null) {
            BaseApplication.getInstance().dataChannel.invokeMethod(method, arguments);
        }
    }
}
