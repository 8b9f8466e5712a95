package com.mivaro.mobile.ebuy.poiaddress.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Colours the searched word inside a search result title.
 */
public class KeyWordUtil {

    /**
     * @return the title with each occurrence of the keyword (ignoring case) in the colour, or
     * null when there is no title
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString s = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        String lowerText = text.toLowerCase(Locale.ENGLISH);
        String lowerKey = keyword.toLowerCase(Locale.ENGLISH);
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            s.setSpan(new ForegroundColorSpan(color), start, start + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerKey, start + lowerKey.length());
        }
        return s;
    }
}
