/*
 * Keeps one custom progress notification for the update download. The RemoteViews layout is built
 * once and reused, while each call builds a new Notification around it. The three-argument
 * showCustomizeNotification turns a percent value into a status: 100 means success, -1 network
 * error, -2 failure, -3 reconnecting, and any other value is drawn as progress. Flags stop each
 * toast from repeating until an ordinary progress update resets them, and toasts appear only for
 * downloads that were not automatic. changeContentIntent needs an earlier show call because it
 * writes into the built notification.
 */
package com.mivaro.proprietary.common.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;

public class UpdateNotification {
    private NotificationManager nm;
    private Context mContext;
    private Notification notification;
    /**
     * Set once at construction, so every rebuilt notification shows the same timestamp.
     */
    private long when = System.currentTimeMillis();
    private RemoteViews remoteView = null;
    private PendingIntent contentIntent;
    private int notificationID;
    private int isForced;
    private boolean isAuto;

    /**
     * Channel id; creating a channel that already exists with the same values does nothing, so
     * each call can safely repeat the creation.
     */
    private final String CHANNEL_ID = "update";
    private boolean hasToastSuccess = false;
    private boolean hasToastFailure = false;
    private boolean hasToastOutNet = false;

    public UpdateNotification(Context context, PendingIntent pendingIntent, int isForced, boolean isAuto) {
        mContext = context;
        contentIntent = pendingIntent;
        this.isAuto = isAuto;
        this.isForced = isForced;
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Posts the initial "start download" state and resets the success and failure toast flags; the
     * network-error flag is left unchanged.
     */
    public void showCustomizeNotification(int iconId, int layoutId) {
        try {
            Notification.Builder builder = new Notification.Builder(mContext);
            builder.setSmallIcon(R.drawable.icon_home);
            builder.setWhen(when);
            builder.setTicker("");
            NotificationChannel notificationChannel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannel = new NotificationChannel(CHANNEL_ID, "zs", NotificationManager.IMPORTANCE_DEFAULT);
                nm.createNotificationChannel(notificationChannel);
                builder.setChannelId(CHANNEL_ID);
            }
            notification = builder.build();
            // ONLY_ALERT_ONCE keeps repeated updates from alerting again; NO_CLEAR keeps the
            // notification from being cleared by the user.
            notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.contentIntent = contentIntent;
            hasToastSuccess = false;
            hasToastFailure = false;
            // The layout is built on the first call only; later calls reuse its current text and
            // progress.
            if (remoteView == null) {
                remoteView = new RemoteViews(mContext.getPackageName(), layoutId);
                remoteView.setImageViewResource(R.id.ivNotification, iconId);
                remoteView.setTextViewText(R.id.tvTip, mContext.getString(R.string.start_download));
                remoteView.setProgressBar(R.id.pbNotification, 100, 0, false);
                notification.contentView = remoteView;
                notification.contentView.setTextColor(R.id.tvTip, ContextCompat.getColor(mContext, R.color.zsapp_color_666666));
            }
            notification.contentView = remoteView;
            nm.notify(notificationID, notification);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    public void showCustomizeNotification(int iconId, int layoutId, int precent) {
        try {
            Notification.Builder builder = new Notification.Builder(mContext);
            builder.setSmallIcon(R.drawable.icon_home);
            builder.setWhen(when);
            builder.setTicker("");
            NotificationChannel notificationChannel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannel = new NotificationChannel(CHANNEL_ID, "zs", NotificationManager.IMPORTANCE_DEFAULT);
                nm.createNotificationChannel(notificationChannel);
                builder.setChannelId(CHANNEL_ID);
            }
            notification = builder.build();
            notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.contentIntent = contentIntent;
            if (remoteView == null) {
                remoteView = new RemoteViews(mContext.getPackageName(), layoutId);
                remoteView.setImageViewResource(R.id.ivNotification, iconId);
                remoteView.setTextViewText(R.id.tvTip, mContext.getString(R.string.start_download));
                remoteView.setProgressBar(R.id.pbNotification, 100, 0, false);
                remoteView.setTextColor(R.id.tvTip, ContextCompat.getColor(mContext, R.color.zsapp_color_666666));
            }
            notification.contentView = remoteView;
            notification.contentView.setTextColor(R.id.tvTip, ContextCompat.getColor(mContext, R.color.zsapp_color_666666));
            // Forced update: text and bar are set on the shared layout, but the notification is
            // cancelled and not posted again. Otherwise the success text stays visible, and the
            // toast is shown at most once.
            if (precent == 100) {
                if (isForced == 1) {
                    notification.contentView.setTextViewText(R.id.tvTip, mContext.getString(R.string.newversion_download_success));
                    notification.contentView.setProgressBar(R.id.pbNotification, 100, precent, false);
                    nm.cancel(notificationID);
                    return;
                } else {
                    notification.contentView.setTextViewText(R.id.tvTip, mContext.getString(R.string.newversion_download_success_click_to_install));
                    notification.contentView.setProgressBar(R.id.pbNotification, 100, precent, false);
                    if (!hasToastSuccess && !isAuto) {
                        hasToastSuccess = true;
                        ToastUtils.show(mContext, mContext.getString(R.string.newversion_download_success_click_to_install));
                    }
                }
            } else if (precent == -3) {
                notification.contentView.setTextViewText(R.id.tvTip, mContext.getString(R.string.try_to_recreate_connection_wait));
                notification.contentView.setProgressBar(R.id.pbNotification, 100, 0, false);
            } else if (precent == -2) {
                notification.contentView.setTextViewText(R.id.tvTip, mContext.getString(R.string.download_failed_tryagain));
                notification.contentView.setProgressBar(R.id.pbNotification, 100, 0, false);
                if (!hasToastFailure && !isAuto) {
                    hasToastFailure = true;
                    ToastUtils.show(mContext, mContext.getString(R.string.download_failed_server_error_tryagain));
                }
            } else if (precent == -1) {
                notification.contentView.setTextViewText(R.id.tvTip, mContext.getString(R.string.net_error_check_net));
                notification.contentView.setProgressBar(R.id.pbNotification, 100, 0, false);
                if (!hasToastOutNet && !isAuto) {
                    hasToastOutNet = true;
                    ToastUtils.show(mContext, mContext.getString(R.string.download_failed_net_error_trycheckagain));
                }
            } else {
                // Any ordinary value rearms all three toasts, so a later failure toasts again. For
                // example, 45 shows "下载进度(45%) : " with the bar at 45.
                hasToastFailure = false;
                hasToastSuccess = false;
                hasToastOutNet = false;
                notification.contentView.setTextViewText(R.id.tvTip, "下载进度(" + precent + "%) : ");
                notification.contentView.setProgressBar(R.id.pbNotification, 100, precent, false);
            }
            nm.notify(notificationID, notification);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * Needs a notification built by an earlier show call; the new intent appears after the next
     * notify.
     */
    public void changeContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        notification.contentIntent = contentIntent;
    }

    public void changeNotificationText(String text) {
        synchronized (nm) {
            nm.notify();
        }
    }


    /**
     * Cancels by the same id used to post it.
     */
    public void removeNotification() {
        nm.cancel(notificationID);
    }
}
