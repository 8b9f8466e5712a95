package com.mivaro.mobile.share.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times (milliseconds) as the share cards print them, and the page and scene parts of a
 * mini-program path ("pages/a/b?x=1&y=2": page "pages/a/b", scene "x=1&y=2").
 */
public class FormatUtil {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Start and end of a flash sale: "12月31日 20:00".
     */
    public static String getDateToString(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    /**
     * End of a special sale: "12.31 20:00".
     */
    public static String getDateToString2(long time) {
        return format("MM.dd HH:mm", time);
    }

    /**
     * End of a group buy: "12月31日20:00".
     */
    public static String getDateToString3(long time) {
        return format("MM月dd日HH:mm", time);
    }

    /**
     * Date on a mini-program card: "2026.12.31".
     */
    public static String getDateToString4(long time) {
        return format("yyyy.MM.dd", time);
    }

    /**
     * End time on the poster: "12月31日 20:00:00".
     */
    public static String getDateToStringNew(long time) {
        return format("MM月dd日 HH:mm:ss", time);
    }

    /**
     * The page path before "?".
     */
    public static String getPage(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.indexOf('?');
        return index < 0 ? path : path.substring(0, index);
    }

    /**
     * The parameters after "?", "" when there are none.
     */
    public static String getPageSecene(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.indexOf('?');
        return index < 0 ? "" : path.substring(index + 1);
    }

    /**
     * The mini-program page a wrapped link leads to: the path from its last "pages/" on; the path
     * itself when it holds none.
     */
    public static String getTargetPage(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf("pages/");
        return index < 0 ? path : path.substring(index);
    }
}
