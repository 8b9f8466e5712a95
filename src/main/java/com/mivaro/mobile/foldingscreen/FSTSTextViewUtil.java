/*
 * Text helpers for price display. subZeroAndDot trims trailing zeros after a decimal point, and
 * setPriceView returns a SpannableString that sizes the first character and the remaining parts
 * with two sp sizes converted by DimenUtils.
 */
package com.mivaro.mobile.foldingscreen;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * @desp textView特殊处理工具类
 */
public class FSTSTextViewUtil {

    /**
     * 0小数点处理
     * @param value 默认为字符串
     */
    public static String subZeroAndDot(String value) {
        // Null or empty input gives "0". Only values whose dot sits past index 0 are trimmed:
        // "12.500" becomes "12.5", and "12.000" becomes "12" once the second regex drops the bare
        // dot. "100" keeps its zeros because it has no dot.
        if (TextUtils.isEmpty(value)) {
            return "0";
        } else {
            if (value.indexOf(".") > 0) {
                value = value.replaceAll("0+?$", "");
                value = value.replaceAll("[.]$", "");
            }
            return value;
        }
    }

    /**
     * 价格设置大小,小数点时
     */
    public static SpannableString setPriceView(Context context, String priceStr, int sBigMode, int sSmallMode) {
        // priceStr must be non-null, and a string of length 0 or 1 gets no spans. The first
        // character gets sBigMode. With a dot after index 1, as in "¥12.50" (dot at 3), characters
        // 1–3 get sSmallMode and 3–6 get sBigMode. Otherwise everything after the first character
        // gets sSmallMode.
        int length = priceStr.length();
        SpannableString sp = new SpannableString(priceStr);
        if (length > 1) {
            sp.setSpan(new AbsoluteSizeSpan(DimenUtils.sp2px(context, sBigMode)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (priceStr.contains(".")) {

                int index = priceStr.indexOf(".");
                if (index > 1) {
                    sp.setSpan(new AbsoluteSizeSpan(DimenUtils.sp2px(context, sSmallMode)), 1, index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new AbsoluteSizeSpan(DimenUtils.sp2px(context, sBigMode)), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sp.setSpan(new AbsoluteSizeSpan(DimenUtils.sp2px(context, sSmallMode)), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                sp.setSpan(new AbsoluteSizeSpan(DimenUtils.sp2px(context, sSmallMode)), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }


}
