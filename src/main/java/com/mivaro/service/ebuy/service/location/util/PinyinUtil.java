/*
 * Turns a Chinese string into a list of pinyin syllables with tone numbers, one entry per
 * character, using pinyin4j. getPinyinStr walks the string and calls getCharacterPinYin for each
 * character, which takes the library's first reading.
 */
package com.mivaro.service.ebuy.service.location.util;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 将汉字转换为拼音
 */
public class PinyinUtil {
    /**
     * 将汉字转换为全拼
     * @param srcStr
     */
    public static List<String> getPinyinStr(String srcStr) {
        List<String> destStrList = new ArrayList<String>();
        if (TextUtils.isEmpty(srcStr)) {
            return destStrList;
        }

        // Chongqing, with and without its final character, is hard-coded so it always gets the
        // chong2 reading instead of whatever first reading the per-character lookup returns.
        if ("重庆".equals(srcStr)) {
            destStrList.add("chong2");
            destStrList.add("qing4");
            return destStrList;
        }

        if ("重庆市".equals(srcStr)) {
            destStrList.add("chong2");
            destStrList.add("qing4");
            destStrList.add("shi4");
            return destStrList;
        }

        int length = srcStr.length();
        char curChar;
        String tempStr;
        for (int i = 0; i < length; i++) {
            curChar = srcStr.charAt(i);
            tempStr = getCharacterPinYin(curChar);
            // Characters without a reading, such as digits or Latin letters, are kept as
            // themselves, so the list length always equals the string length.
            if (TextUtils.isEmpty(tempStr)) {
                destStrList.add("" + curChar);
            } else {
                destStrList.add(tempStr);
            }
        }
        return destStrList;
    }

    /**
     * 汉字转换成拼音
     *
     * @param c
     * @return
     */
    public static String getCharacterPinYin(char c) {
        String pinyinStr[] = null;

        try {
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            // Tone numbers are appended, e.g. shi4. A character with several readings yields only
            // the first, and an exception or a missing reading returns an empty string.
            defaultFormat.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
            pinyinStr = PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat);
        } catch (Exception e) {
            SuningLog.e("PinyinUtil", e.getMessage());
        }

        if (pinyinStr == null || pinyinStr.length == 0) {
            return "";
        }
        return pinyinStr[0];
    }
}
