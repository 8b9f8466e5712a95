/*
 * Keeps per-day popup counters in a private preference file, keyed by today's date in "yyyy-MM-dd"
 * form in the device's default time zone. add reads today's JSON entry and raises each counter
 * whose flag is the string "1", then stores it back. When today has no entry yet, add first wipes
 * the whole file, so only the current day's counts survive. get returns today's counts, and clear
 * wipes everything. The singleton holds no state of its own; all data lives in the preference
 * file.
 */
package com.mivaro.mobile.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.bean.shop.CarrefourWindowsCntBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CarrefourWindowCountUtil {
    private static volatile CarrefourWindowCountUtil instance;

    private CarrefourWindowCountUtil() {}

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static CarrefourWindowCountUtil getInstance() {
        if (instance == null) {
            synchronized (CarrefourWindowCountUtil.class) {
                if (instance == null) {
                    instance = new CarrefourWindowCountUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Only the exact string "1" counts as a hit; any other value, including null, leaves that
     * counter unchanged. For example, if today stores window 2, ok 1, cancel 0, then add(ctx, "1",
     * "0", "1") saves window 3, ok 1, cancel 1.
     */
    public void add(Context context, String windows, String ok, String cancel) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("shop_one_hour_window_cnt", Context.MODE_PRIVATE);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String key = sdf.format(date);
        String jsonStr = preferences.getString(key, "");
        CarrefourWindowsCntBean cntBean;
        if (TextUtils.isEmpty(jsonStr)) {
            // The first add of a new day drops earlier days' entries. commit writes the wipe
            // synchronously before the new entry is queued with apply below.
            preferences.edit().clear().commit();
            cntBean = new CarrefourWindowsCntBean("");
        } else {
            cntBean = new CarrefourWindowsCntBean(jsonStr);
        }
        if ("1".equals(windows)) {
            cntBean.window++;
        }
        if ("1".equals(ok)) {
            cntBean.ok++;
        }
        if ("1".equals(cancel)) {
            cntBean.cancel++;
        }
        preferences.edit().putString(key, cntBean.toJsonString()).apply();
    }

    public CarrefourWindowsCntBean get(Context context) {
        if (context == null) {
            // A null context gives the bean built from an empty string, the same as a day with no
            // entry.
            return new CarrefourWindowsCntBean("");
        }
        SharedPreferences preferences = context.getSharedPreferences("shop_one_hour_window_cnt", Context.MODE_PRIVATE);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String key = sdf.format(date);
        String jsonStr = preferences.getString(key, "");
        return new CarrefourWindowsCntBean(jsonStr);
    }

    public void clear(Context context) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences("shop_one_hour_window_cnt", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
