/*
 * Shows centered toasts through one shared static Toast, so a new message replaces the one on
 * screen. The public show overloads check the current thread and post to a Handler on the main
 * looper when needed. showString or showResId then cancel the previous toast and build the new
 * one.
 */
package com.mivaro.proprietary.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private static Toast mToast;

    /**
     * Bound to the main looper when the class loads, so posted work runs on the UI thread whatever
     * thread called show.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    // 私有的构造方法,使该类不可通过new方法初始化
    private ToastUtils() {

    }

    /**
     * Duration 0 selects Toast.LENGTH_SHORT in showString.
     */
    public static void show(final Context context, String msg) { // 显示通用系统Toast
        show(context, msg, 0);
    }

    public static void show(final Context context, int resId) { // 显示通用系统Toast
        show(context, resId, 0);
    }

    public static void show(final Context context, final int resId, final int duration) { // 显示通用系统Toast
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showResId(context, resId, duration);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showResId(context, resId, duration);
                }
            });
        }
    }

    public static void show(final Context context, final String msg, final int duration) { // 显示通用系统Toast
        // 当前线程不为主线程时，切换到主线程显示
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showString(context, msg, duration);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showString(context, msg, duration);
                }
            });
        }
    }

    private static void showString(final Context context, final String msg, final int duration) { // 显示通用系统Toast
        // 先取消上一个Toast
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        // Zero or below falls back to LENGTH_SHORT; positive values go straight to Toast, where
        // LENGTH_LONG is 1.
        if (duration <= 0) {
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            mToast = Toast.makeText(context, msg, duration);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    private static void showResId(final Context context, final int resId, final int duration) { // 显示通用系统Toast
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        if (duration <= 0) {
            mToast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        } else {
            mToast = Toast.makeText(context, resId, duration);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Runs on the calling thread without posting, unlike show, and clears the reference so the
     * next show starts fresh.
     */
    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = null;
    }
}
