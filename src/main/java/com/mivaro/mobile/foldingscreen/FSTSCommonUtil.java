/*
 * Static helpers for the folding-screen pages. They colour parts of a TextView's text with
 * ForegroundColorSpan, parse numbers leniently to zero, build image URLs, set plain or HTML text,
 * read string resources through BaseModule's application, convert dp to pixels and read the folder
 * switch. All three image-URL builders choose their size through isGetHighQuality, which reads
 * network type and image mode from BaseModule's services, so those services must be obtainable
 * whenever a URL is built. The class keeps no state, so each call stands alone.
 */
package com.mivaro.mobile.foldingscreen;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.Map;

/**
 * 工具类
 *
 */
public class FSTSCommonUtil {
    private static final String TAG = "FSTSCommonUtil";

    public FSTSCommonUtil() {
    }

    /**
     * Colours only the first occurrence of specialString, and if it is absent the plain text is
     * still set. When either string is null or empty nothing is set and the TextView keeps its old
     * text. Example: "Total 30" with "30" gives start 6 and end 8.
     */
    public static void setTextColor(String originString, final TextView tv, final String specialString, final int color) {
        if (!TextUtils.isEmpty(originString) && !TextUtils.isEmpty(specialString)) {
            int start = originString.indexOf(specialString);
            int end = start + specialString.length();
            SpannableStringBuilder ss = new SpannableStringBuilder(originString);
            if (start >= 0) {
                ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(ss);
        }
    }

    /**
     * Both markers must be non-empty, otherwise the TextView is left untouched. Each marker
     * colours only its first occurrence, and a missing marker is skipped while the other is still
     * applied. originString has no emptiness check, so it must be non-null.
     */
    public static void setTextColor(String originString, final TextView tv, final String specialStringOne, final int colorOne, final String specialStringTwo, final int colorTwo) {
        if (!TextUtils.isEmpty(specialStringOne) && !TextUtils.isEmpty(specialStringTwo)) {
            int start = originString.indexOf(specialStringOne);
            int end = start + specialStringOne.length();
            SpannableStringBuilder ss = new SpannableStringBuilder(originString);
            if (start >= 0) {
                ss.setSpan(new ForegroundColorSpan(colorOne), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The start and end indices are reused for the second marker. If the two occurrences
            // overlap, both spans cover the shared characters.
            start = originString.indexOf(specialStringTwo);
            end = start + specialStringTwo.length();
            if (start >= 0) {
                ss.setSpan(new ForegroundColorSpan(colorTwo), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(ss);
        }
    }

    /**
     * Each map key is found by its first occurrence in text and coloured with its value, and keys
     * that are not found are skipped. A null or empty map leaves the TextView untouched. Spans are
     * added in the map's own iteration order.
     */
    public static void setTextColor(String text, final TextView tv, Map<String, Integer> uriMap) {
        if (uriMap != null && uriMap.size() > 0) {
            SpannableStringBuilder ss = new SpannableStringBuilder(text);

            for (Map.Entry<String, Integer> next : uriMap.entrySet()) {
                String key = next.getKey();
                // Unboxing here requires every map value to be non-null.
                int color = next.getValue();
                int start = text.indexOf(key);
                int end = start + key.length();
                if (start >= 0) {
                    ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            tv.setText(ss);
        }

    }

    /**
     * Colours the fixed range from start to end, with end exclusive. The caller must keep 0 <=
     * start <= end <= text.length(), because setSpan rejects ranges outside the text.
     */
    public static void setTextColor(String text, final TextView tv, int start, int end, int color) {
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder ss = new SpannableStringBuilder(text);
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ss);
        }
    }

    /**
     * Returns 0.0 for null, empty or unparseable input and logs the parse error, so a result of
     * 0.0 cannot tell "0" apart from bad input. Double.parseDouble ignores surrounding whitespace,
     * so " 2.5" gives 2.5.
     */
    public static double parserDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0.0;
        } else {
            double d = 0.0;

            try {
                d = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                SuningLog.e("FSTSCommonUtil", e.getMessage());
            }

            return d;
        }
    }

    /**
     * Follows the same contract as parserDouble but uses Integer.parseInt, which neither trims nor
     * accepts decimals. "12" gives 12, while "12.0", " 12" or a value beyond int range all give 0.
     */
    public static int parserInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        } else {
            int i = 0;

            try {
                i = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                SuningLog.e("FSTSCommonUtil", e.getMessage());
            }

            return i;
        }
    }

    /**
     * Picks size 400 or 200 from isGetHighQuality, then delegates to ImageUrlBuilder. With no size
     * it calls buildImgURI(uri, 1, imgSize); otherwise it calls buildImgMoreURI and passes size
     * through.
     */
    public static String getUrl(String size, String uri) {
        String imgUri = "";
        int imgSize;
        if (TextUtils.isEmpty(size)) {
            if (isGetHighQuality()) {
                imgSize = 400;
            } else {
                imgSize = 200;
            }

            imgUri = ImageUrlBuilder.buildImgURI(uri, 1, imgSize);
        } else {
            if (isGetHighQuality()) {
                imgSize = 400;
            } else {
                imgSize = 200;
            }

            imgUri = ImageUrlBuilder.buildImgMoreURI(uri, size, 1, imgSize);
        }

        return imgUri;
    }

    /**
     * Makes the same size choice as getUrl(size, uri) and forwards format to the matching
     * ImageUrlBuilder overload.
     */
    public static String getUrl(String size, String uri, String format) {
        String imgUri = "";
        int imgSize;
        if (TextUtils.isEmpty(size)) {
            if (isGetHighQuality()) {
                imgSize = 400;
            } else {
                imgSize = 200;
            }

            imgUri = ImageUrlBuilder.buildImgURI(uri, 1, imgSize, format);
        } else {
            if (isGetHighQuality()) {
                imgSize = 400;
            } else {
                imgSize = 200;
            }

            imgUri = ImageUrlBuilder.buildImgMoreURI(uri, size, 1, imgSize, format);
        }

        return imgUri;
    }

    /**
     * Adds a leading "//" when missing and appends a fixed size-and-format suffix. For example,
     * "a/b.jpg" becomes "//a/b.jpg_400w_400h_4e_85Q.webp" in high quality, and gets 200 in both
     * size fields otherwise. Null or empty input returns "".
     */
    public static String getUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!url.startsWith("//")) {
                stringBuilder.append("//");
            }

            stringBuilder.append(url);
            if (isGetHighQuality()) {
                stringBuilder.append("_400w_400h_4e_85Q.webp");
            } else {
                stringBuilder.append("_200w_200h_4e_85Q.webp");
            }

            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Returns true unless both checks pass: network type equals 2 (the flag named isWifi) and
     * image mode is 1 or 2. For example, network type 2 with image mode 1 gives false and the 200
     * size, while any other network type gives true and 400.
     */
    public static boolean isGetHighQuality() {
        boolean isHigh = false;
        NetConnectService net = BaseModule.getNetConnectService();
        DeviceInfoService deviceInfo = BaseModule.getDeviceInfoService();
        boolean isWifi = net.getNetworkType() == 2;
        boolean isNetImg = deviceInfo.getImageMode() == 2 || deviceInfo.getImageMode() == 1;
        if (!isWifi || !isNetImg) {
            isHigh = true;
        }

        return isHigh;
    }

    /**
     * Null or empty text returns early and leaves the previous text on screen. Text containing a
     * closing font tag is rendered through Html.fromHtml; anything else is set literally.
     */
    public static void setText(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (text.contains("</font>")) {
            tv.setText(Html.fromHtml(text));
        } else {
            tv.setText(text);
        }

    }

    /**
     * Resolves resources against BaseModule's application context, so callers need no Context of
     * their own.
     */
    public static String getString(int resId) {
        return BaseModule.getApplication().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return BaseModule.getApplication().getString(resId, formatArgs);
    }

    /**
     * applyDimension multiplies dpValue by the display density, and the cast then truncates toward
     * zero. For example, 10 dp at density 2.75 is 27.5 and returns 27.
     */
    public static int dp2px(Context context, float dpValue) {
        Resources r = context.getResources();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, r.getDisplayMetrics());
    }

    /**
     * True only when the "folder" switch value is exactly "1". Because "1" is also passed as the
     * default, the switch counts as on when no value is supplied.
     */
    public static boolean openFolderSwitch(Context context){
        return "1".equals(SwitchManager.getInstance(context).getSwitchValue("folder", "1"));
    }
}
