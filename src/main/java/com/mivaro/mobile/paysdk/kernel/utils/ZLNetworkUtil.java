package com.mivaro.mobile.paysdk.kernel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Cookie expiry dates in the GMT form cookies carry them (Wed, 09 Jun 2021 10:18:14 GMT).
 */
public class ZLNetworkUtil {
    private static final String COOKIE_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    private static SimpleDateFormat cookieDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(COOKIE_DATE_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public static String formatCookieGMTDateToStr(Date date) {
        return cookieDateFormat().format(date);
    }

    /** null when the text is no such date. */
    public static Date formatCookieGMTStrToDate(String str) {
        try {
            return cookieDateFormat().parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
