/*
 * Keeps the launcher icon badge and the server-side push count in step with unread pushes. On
 * Xiaomi devices the badge comes from a posted notification that carries the count. The count is
 * set through setNumber and, by reflection, through a vendor field. On Huawei devices the count
 * goes to the launcher's content provider. The server count is queried or reset by queued Volley
 * requests that carry the device token saved in shared preferences. The remaining helpers check
 * and open notification-access settings and rebind EMUIBadgeService, whose callbacks call
 * queryPushCount.
 */
package com.mivaro.proprietary.common.manager.badge;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.response.home.QueryPushResponse;
import com.mivaro.proprietary.response.home.UpdatePushResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.yxpush.lib.YxPushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：角标工具
 */
public class BadgeUtils {
    /**
     * Settings.Secure key whose value is a colon-separated list of flattened component names, one
     * for each enabled notification listener.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    /**
     * Fetched from the application context of the first context passed to setMIUIBadageNum and
     * reused on every later call.
     */
    private static NotificationManager notificationManager;
    /**
     * Post-incremented on each badge post, so ids run 0, 1, 2 and earlier badge notifications are
     * never replaced, only added to; they are removed together by cancelAll.
     */
    private static int notificationId;

    /**
     * 设置 MIUI 的桌面角标
     *
     * @param context
     * @param badgeCount
     */
    public static void setMIUIBadageNum(Context context, int badgeCount) {
        // The application context is used so the cached static manager does not keep the caller's
        // activity alive.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // A zero or negative count cancels every notification this app has posted, not just badge
        // ones; clearBadge relies on this by passing 0.
        if (badgeCount <= 0) {
            notificationManager.cancelAll();
            return;
        }
        // "badge" serves as both the channel id and its visible name.
        String TAG = "badge";
        //如果系统版本大于等于8.0则创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset its importance, so
            // repeating this on every call is harmless.
            NotificationChannel channel = new NotificationChannel(TAG, TAG,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);//设置开启角标
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent displayIntent = PendingIntent.getActivity(context, 0, intent, 0);
        // For badgeCount 5, the text is miui_new_msg_count formatted with 5, and setNumber(5)
        // gives launchers that read the notification number the same value.
        Notification smallNotify = new NotificationCompat.Builder(context, TAG)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(String.format(context.getString(R.string.miui_new_msg_count), badgeCount))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setAutoCancel(true)
                .setContentIntent(displayIntent)
                .setChannelId(TAG)
                .setNumber(badgeCount)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .build();
        try {
            // Reads the extraNotification field of the built Notification and calls its
            // setMessageCount(int). Where that field or method does not exist, the exception is
            // logged and the notification is still posted below.
            Object miuiNotification = smallNotify.getClass().getDeclaredField("extraNotification").get(smallNotify);
            miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(miuiNotification, badgeCount);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        notificationManager.notify(notificationId++, smallNotify);
    }

    /**
     * 设置 华为的桌面角标
     *
     * @param context
     * @param badgeCount
     */
    public static void setEMUIBadageNum(Context context, int badgeCount) {
        try {
            // A negative count is clamped, so -3 is sent as 0, which clears the badge.
            if (badgeCount < 0) {
                badgeCount = 0;
            }
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());//要改变角标的应用包名
            // If the package has no launch intent, getComponent runs on null and the resulting
            // exception is caught below, so no badge is set.
            bundle.putString("class", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    .getComponent().getClassName());//应用入口activity
            bundle.putInt("badgenumber", badgeCount);
            // Calls the launcher provider's change_badge method with package, entry-activity class
            // and count. On launchers without this provider the call throws and is only logged.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * Sends the device token to the update-count URL; it is called only from clearBadge, after the
     * stored badge number has been reset.
     */
    private static void updatePushCount(Context context) {
        String deviceToken;
        try {
            deviceToken = ZSGlobleData.getInstance().mSharePref.getString("deviceToken", "");
            // Without a stored token no request is made and the method returns silently.
            if (TextUtils.isEmpty(deviceToken)) {
                return;
            }
            Map<String, String> m_Params = new HashMap<>();
            // The token is percent-encoded; UTF-8 is always available, so the catch below is not
            // reached in practice.
            m_Params.put("deviceToken", URLEncoder.encode(deviceToken, "utf-8"));
            BaseCookieRequestData request = new BaseCookieRequestData<>(context, m_Params,
                    SuningUrl.getInstance().mUpdatePushCntUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
            UpdatePushResponse response = new UpdatePushResponse(null, request);
            CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
            // Queued under the tag "updatePush"; the request runs asynchronously and
            // UpdatePushResponse handles the reply after this method has returned.
            VolleyNetService.getInstance().addRequest(gsonRequest, "updatePush");
        } catch (UnsupportedEncodingException e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * Same request shape as updatePushCount, but sent to the query-count URL, with the reply
     * handled by QueryPushResponse; EMUIBadgeService calls this on each of its notifications.
     */
    public static void queryPushCount(Context context) {
        String deviceToken;
        try {
            deviceToken = ZSGlobleData.getInstance().mSharePref.getString("deviceToken", "");
            if (TextUtils.isEmpty(deviceToken)) {
                return;
            }
            Map<String, String> m_Params = new HashMap<>();
            m_Params.put("deviceToken", URLEncoder.encode(deviceToken, "utf-8"));
            BaseCookieRequestData request = new BaseCookieRequestData<>(context, m_Params,
                    SuningUrl.getInstance().mQueryPushCntUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
            QueryPushResponse response = new QueryPushResponse(null, request);
            CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
            VolleyNetService.getInstance().addRequest(gsonRequest, "queryPush");
        } catch (UnsupportedEncodingException e) {
            CommonUtils.setExceptionData(e);
        }
    }


    public static void clearBadge(Activity activity) {
        // Works only when the stored count is positive, so repeated calls after a clear send no
        // request. The order is: reset the preference, notify the server, then clear the vendor
        // badge; other devices get only the first two steps.
        if (ZSGlobleData.getInstance().mSharePref.getInt("badgeNumber", 0) > 0) {
            ZSGlobleData.getInstance().mSharePref.setInt("badgeNumber", 0);
            updatePushCount(activity.getApplicationContext());
            if (YxPushManager.isMiDevice()) {
                BadgeUtils.setMIUIBadageNum(activity, 0);
            } else if (YxPushManager.isHuaweiDevice()) {
                BadgeUtils.setEMUIBadageNum(activity, 0);
            }
        }
    }

    /**
     * 判断通知读取权限是否已开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isNotificationListenersEnabled(Context context) {
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            // Each entry is unflattened, and a match is by package alone, so any enabled listener
            // component from this app counts as access granted.
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                // Entries that do not parse into a component name come back null and are skipped.
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /***
     * 跳转读取通知权限界面
     */
    public static boolean gotoNotificationAccessSetting(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // NEW_TASK is required because the context may be an application or service context
            // rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                // Fallback when the standard settings action has no handler: it targets the
                // settings app's notification-access activity and fragment directly.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                context.startActivity(intent);
                return true;
            } catch (Exception e2) {
                CommonUtils.setExceptionData(e2);
                // When both attempts fail, a toast is shown and false is returned; the printed
                // stack trace is the first failure, e.
                ToastUtils.show(context, R.string.sorry_to_set_notification);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 先停用再启用 EMUIBadgeService，使通知监听服务重新绑定
     *
     * @param context
     */
    public static void toggleNotificationListenerService(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Disabling and then re-enabling the listener component makes the system unbind and
            // bind it again; DONT_KILL_APP keeps the app process running during the switch.
            packageManager.setComponentEnabledSetting(new ComponentName(context, EMUIBadgeService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(context, EMUIBadgeService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }

    }
}
