/*
 * Notification listener that asks the server for the push count with queryPushCount each time a
 * notification from the package "com.mivaro.proprietary" is posted or removed. It runs only after
 * the user grants notification access.
 */
package com.mivaro.proprietary.common.manager.badge;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.mivaro.proprietary.ui.app.BaseApplication;

public class EMUIBadgeService extends NotificationListenerService {
    private final String PACKAGE_NAME = "com.mivaro.proprietary";

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Notifications from other packages are ignored, so only this app's own notifications
        // trigger a request.
        if (PACKAGE_NAME.equals(sbn.getPackageName())) {
            BadgeUtils.queryPushCount(BaseApplication.getInstance());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (PACKAGE_NAME.equals(sbn.getPackageName())) {
            BadgeUtils.queryPushCount(BaseApplication.getInstance());
        }
    }


}
