/*
 * Small date helpers: one clears the time of day on a Calendar, and two wrap SimpleDateFormat in
 * the default locale, turning any exception into null or an empty string.
 */
package com.mivaro.mobile.yunxin.calendar.view;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描  述: 时间工具
 */
public class DateUtils {

    /**
     * Mutates and returns the same Calendar, so a caller that needs the original time must pass a
     * copy.
     */
    public static Calendar trimToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 时间解析
     *
     * @param pattern
     * @param text
     * @return
     */
    public static Date parse(String pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Date date = null;
        try {
            // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
            // An unparseable text or a bad pattern leaves date null.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            date = format.parse(text);
        } catch (Exception ignore) {
        }
        return date;
    }

    /**
     * 日期处理
     *
     * @param pattern
     * @param date
     */
    public static String format(String pattern, long date) {
        String ret = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // SimpleDateFormat accepts a Number here and treats it as epoch milliseconds, and a
            // bad pattern yields "".
            ret = format.format(date);
        } catch (Exception ignore) {
        }
        return ret;
    }

}
